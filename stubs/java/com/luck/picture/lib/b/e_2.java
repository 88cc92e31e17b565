// Stand-in for PictureSelector's selection config (config.SelectorConfig) under the obfuscated
// name com.luck.picture.lib.b.e_2. b() takes the current v3.11.1 SelectorConfig; its fields come
// under the names the code reads: a chooseMode, i isCameraAroundState, p videoQuality,
// u recordVideoMaxSecond, Z cameraPath, ai isQuickCapture, aj isCameraRotateImage. The static
// listeners aR (camera intercept) and aX (permissions intercept) are those of the current config.
package com.luck.picture.lib.b;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;

public class e_2 {

    public static OnCameraInterceptListener aR;
    public static OnPermissionsInterceptListener aX;

    public final SelectorConfig config;
    public int a;
    public boolean i;
    public int p;
    public int u;
    public String Z;
    public boolean ai;
    public boolean aj;

    private e_2(SelectorConfig config) {
        this.config = config;
        a = config.chooseMode;
        i = config.isCameraAroundState;
        p = config.videoQuality;
        u = config.recordVideoMaxSecond;
        Z = config.cameraPath;
        ai = config.isQuickCapture;
        aj = config.isCameraRotateImage;
        aR = config.onCameraInterceptListener;
        aX = config.onPermissionsEventListener;
    }

    /** getInstance */
    public static e_2 b() {
        return new e_2(SelectorProviders.getInstance().getSelectorConfig());
    }
}

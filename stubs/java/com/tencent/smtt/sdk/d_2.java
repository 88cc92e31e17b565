// Stand-in for the X5 (tbssdk) QbSdk.openFileReader under the obfuscated name
// com.tencent.smtt.sdk.d_2: a(ctx,path,params,cb) is openFileReader. The served tbssdk 44286's
// QbSdk carries no file reader (and no X5 core is installed here), so a file is never opened:
// the callback hears "fileReaderClosed" and -1 is returned. QbSdk's other members are called
// by their real names.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;

public class d_2 {

    /** QbSdk.openFileReader: not available, see above. */
    public static int a(Context context, String filePath, HashMap<String, String> params, ValueCallback<String> callback) {
        if (callback != null) {
            callback.onReceiveValue("fileReaderClosed");
        }
        return -1;
    }
}

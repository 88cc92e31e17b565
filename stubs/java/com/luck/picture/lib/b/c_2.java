// Stand-in for PictureSelector's config.PermissionEvent under the obfuscated name
// com.luck.picture.lib.b.c_2: a EVENT_IMAGE_CAMERA, b EVENT_VIDEO_CAMERA (v3.11.1).
package com.luck.picture.lib.b;

import com.luck.picture.lib.config.PermissionEvent;

public class c_2 {
    public static final int a = PermissionEvent.EVENT_IMAGE_CAMERA;
    public static final int b = PermissionEvent.EVENT_VIDEO_CAMERA;
}

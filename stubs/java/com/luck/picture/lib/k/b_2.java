// Stand-in for PictureSelector's permissions.PermissionConfig under the obfuscated name
// com.luck.picture.lib.k.b_2: d is CAMERA (v3.11.1).
package com.luck.picture.lib.k;

import com.luck.picture.lib.permissions.PermissionConfig;

public class b_2 {
    public static final String[] d = PermissionConfig.CAMERA;
}

package com.renbeto.core.permission;

import android.app.Activity;

/**
 * {@link PermissionRequest} under the name some screens use; requestPermissions asks with the
 * default dialogs.
 */
public class PermissionHelper extends PermissionRequest {

    public PermissionHelper(PermissionCallback permissionCallback) {
        super(permissionCallback);
    }

    public void requestPermissions(Activity activity, int reqCode, String permission) {
        request(activity, reqCode, permission);
    }
}

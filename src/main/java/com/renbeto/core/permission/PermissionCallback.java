/*
 * Reports a permission request's granted or denied permissions together with its request code.
 */
package com.renbeto.core.permission;

import java.util.List;

public interface PermissionCallback {

    void onSucceed(int requestCode, List<String> grantPermissions);

    public void onFailed(int requestCode, List<String> deniedPermissions);
}

// Stand-in for AndPermission's DefaultRequest under the obfuscated name com.yanzhenjie.permission.c_2:
// asks for the denied permissions through the served PermissionActivity and reports the result to a
// PermissionListener callback.
package com.yanzhenjie.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.target.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class c_2 implements PermissionRequest, Rationale, PermissionActivity.RationaleListener,
        PermissionActivity.PermissionListener {

    private final Target target;
    private int requestCode;
    private String[] permissions = new String[0];
    private Object callback;
    private RationaleListener rationaleListener;
    private String[] deniedPermissions = new String[0];

    c_2(Target target) {
        this.target = target;
    }

    @NonNull
    @Override
    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @NonNull
    @Override
    public PermissionRequest rationale(RationaleListener rationale) {
        this.rationaleListener = rationale;
        return this;
    }

    @Override
    public PermissionRequest callback(Object callback) {
        this.callback = callback;
        return this;
    }

    @NonNull
    @Override
    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @Override
    public void start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callbackSucceed();
            return;
        }
        deniedPermissions = getDeniedPermissions();
        if (deniedPermissions.length > 0) {
            // PermissionActivity tells onRationaleResult whether any of them needs an explanation.
            PermissionActivity.setRationaleListener(this);
            startPermissionActivity();
        } else {
            callbackSucceed();
        }
    }

    @Override
    public void onRationaleResult(boolean showRationale) {
        if (showRationale && rationaleListener != null) {
            rationaleListener.showRequestPermissionRationale(requestCode, this);
        } else {
            resume();
        }
    }

    @Override
    public void resume() {
        PermissionActivity.setPermissionListener(this);
        startPermissionActivity();
    }

    @Override
    public void cancel() {
        int[] results = new int[deniedPermissions.length];
        for (int i = 0; i < deniedPermissions.length; i++) {
            results[i] = PermissionHelper.hasPermissions(target.getContext(), deniedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        onRequestPermissionsResult(deniedPermissions, results);
    }

    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callbackSucceed();
        } else if (callback instanceof PermissionListener) {
            ((PermissionListener) callback).onFailed(requestCode, denied);
        }
    }

    private void startPermissionActivity() {
        Intent intent = new Intent(target.getContext(), PermissionActivity.class);
        intent.putExtra(PermissionActivity.KEY_INPUT_PERMISSIONS, deniedPermissions);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        target.startActivity(intent);
    }

    private String[] getDeniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionHelper.hasPermissions(target.getContext(), permission)) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    private void callbackSucceed() {
        if (callback instanceof PermissionListener) {
            ((PermissionListener) callback).onSucceed(requestCode, Arrays.asList(permissions));
        }
    }
}

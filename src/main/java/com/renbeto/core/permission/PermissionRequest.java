/*
 * Requests one Android runtime permission at a time through PermissionHelper and reports the
 * outcome to a PermissionCallback. request() shows an explanation dialog under dialogTag when a
 * FragmentActivity lacks the permission, then reports success at once, asks the user to open the
 * all-files-access settings for storage on Android R and later, or calls doRequest. doRequest
 * stores a rationale listener and a result listener in fields and starts the library request; the
 * result listener removes the explanation dialog and routes a denial to the settings dialog, a
 * retry dialog or onFailed. A retry from showRationaleDialog reuses those fields.
 */
package com.renbeto.core.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionHelper;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.renbeto.core.ui.widget.dialogFragment.DialogFragmentCore;
import com.renbeto.core.ui.widget.dialogFragment.DialogFragmentPermission;
import com.renbeto.core.ui.widget.dialogFragment.DialogFragmentUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PermissionRequest {

    /**
     * May be null; every report in this class checks it before calling.
     */
    private PermissionCallback permissionCallback;

    /**
     * Holds the last Rationale the library handed over or one built for a retry;
     * showRationaleDialog shows its dialog only when this is non-null.
     */
    private Rationale rationaleCallback;
    private RationaleListener rationale;
    /**
     * Set by doRequest and reused by the retry request, so a retried permission's result runs
     * through the same success and failure handling.
     */
    private PermissionListener requestListener;

    /**
     * The explanation dialog is shown under this tag and removed by it once a result arrives or
     * the all-files dialog is answered.
     */
    private final String dialogTag = "permission_dialog";

    public PermissionRequest(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * Defaults to allowing the settings dialog and, through the next overload, to no retry dialog:
     * request(a, 7, CAMERA) becomes request(a, 7, false, true, CAMERA).
     */
    public void request(Activity activity, int reqCode, String permission) {
        request(activity, reqCode, true, permission);
    }

    public void request(Activity activity, int reqCode, boolean canShowSettingDialog, String permission) {
        request(activity, reqCode, false, canShowSettingDialog, permission);
    }

    /**
     * Three outcomes follow: a permission already held reports onSucceed right away with a
     * one-element list, storage on Android R and later depends on all-files access rather than the
     * runtime grant, and any other missing permission goes to doRequest. When the permission is
     * missing, the explanation dialog is already up as the request proceeds, and the dialog
     * listeners and requestListener take it down by dialogTag.
     */
    public void request(Activity activity, int reqCode, boolean hasRationaleDialog, boolean canShowSettingDialog, String permission) {

        // 未授权时先展示权限使用说明
        if ((activity instanceof FragmentActivity) && !(Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                ? hasPermissions(activity, permission)
                : StringUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ? Environment.isExternalStorageManager() : hasPermissions(activity, permission))) {
            // Shown only for a FragmentActivity that lacks the permission. On R and later, when
            // StringUtils.equals matches the permission with WRITE_EXTERNAL_STORAGE, the check uses
            // isExternalStorageManager. requestListener removes the dialog by dialogTag.
            DialogFragmentUtils.showPermissionDialog((FragmentActivity) activity, getRationaleTitle(Arrays.asList(permission)), getRationaleMessage(Arrays.asList(permission)), dialogTag, true, new DialogFragmentPermission.PermissionDialogListener() {
            });
        }

        // Below Android R every permission, storage included, uses the ordinary runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (hasPermissions(activity, permission)) {
                if (permissionCallback != null) {
                    permissionCallback.onSucceed(reqCode, Arrays.asList(permission));
                }
            } else {
                doRequest(activity, reqCode, hasRationaleDialog, canShowSettingDialog, permission);
            }
        } else if (StringUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // For storage on R and later, only all-files access counts as granted; a plain storage
            // grant does not.
            if (Environment.isExternalStorageManager()) {
                if (permissionCallback != null) {
                    permissionCallback.onSucceed(reqCode, Arrays.asList(permission));
                }
            } else if (activity instanceof FragmentActivity) {
                // Asks the user to grant all-files access; the message comes from
                // getPermissionMessage for this permission.
                DialogFragmentUtils.showCoreDialog((FragmentActivity) activity, "提示", getPermissionMessage(permission), "取消", "去授权", 0, new DialogFragmentCore.CoreDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Takes down the explanation dialog before leaving for the settings
                        // screen; no callback fires on this path.
                        DialogFragmentUtils.removeDialog((FragmentActivity) activity, dialogTag);
                        // The package: URI opens the all-files-access page for this app rather
                        // than a general list.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        // Declining reports the storage permission as failed with a one-element
                        // list.
                        DialogFragmentUtils.removeDialog((FragmentActivity) activity, dialogTag);
                        if (permissionCallback != null) {
                            permissionCallback.onFailed(reqCode, Arrays.asList(permission));
                        }
                    }
                });
            }
        } else if (hasPermissions(activity, permission)) {
            // Other permissions on R and later follow the same check as below R.
            if (permissionCallback != null) {
                permissionCallback.onSucceed(reqCode, Arrays.asList(permission));
            }
        } else {
            doRequest(activity, reqCode, hasRationaleDialog, canShowSettingDialog, permission);
        }
    }

    /**
     * Picks the title by the first permission only; a null or empty list, storage, and any
     * permission other than camera or phone all get the storage title. Example: [CAMERA,
     * CALL_PHONE] gives the camera title.
     */
    private String getRationaleTitle(List<String> permissions) {
        String title = "存储权限使用说明";
        if (permissions == null || permissions.isEmpty()) {
            return title;
        }
        switch (permissions.get(0)) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                break;
            case Manifest.permission.CAMERA:
                title = "相机权限使用说明";
                break;
            case Manifest.permission.CALL_PHONE:
                title = "电话权限使用说明";
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * Same mapping as getRationaleTitle but returns the body text; the storage text is the
     * default.
     */
    private String getRationaleMessage(List<String> permissions) {
        String msg = "需要申请您的存储权限，用于支持您在APP内进行保存图片、上传视频、修改个人头像等行为。";
        if (permissions == null || permissions.isEmpty()) {
            return msg;
        }
        switch (permissions.get(0)) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                break;
            case Manifest.permission.CAMERA:
                msg = "需要申请您的相册权限，用于支持您在APP内进行拍摄照片、录制视频等行为。";
                break;
            case Manifest.permission.CALL_PHONE:
                msg = "需要申请您的电话权限，用于支持您在APP内进行拨打客服电话等行为。";
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Never returns null: a null, empty or unmatched permission gets the generic message.
     */
    @NonNull
    private String getPermissionMessage(String permission) {

        // The emptiness check keeps a null permission out of the switch, where a null String would
        // throw NullPointerException.
        if (StringUtils.isNotEmpty(permission)) {
            switch (permission) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    return "示例应用需要访问存储空间权限才可以继续使用哦！";
                case Manifest.permission.CAMERA:
                    return "示例应用需要访问相机权限才可以继续使用哦！";
                case Manifest.permission.CALL_PHONE:
                    return "示例应用需要访问通话权限才可以继续使用哦！";
            }
        }
        return "示例应用需要访问该权限才可以继续使用哦！";
    }

    /**
     * Called with one permission from request(); each call replaces rationale and requestListener
     * with new instances bound to this activity, code and flags.
     */
    private void doRequest(Activity activity, int reqCode, boolean hasRationaleDialog, boolean canShowSettingDialog, String... permissions) {
        // Keeps the library's Rationale and resumes it at once, so the library's rationale step
        // continues the request without showing anything of its own.
        rationale = new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale callback) {
                rationaleCallback = callback;
                callback.resume();
            }
        };

        requestListener = new PermissionListener() {
            @Override
            public void onSucceed(int reqCode, @NonNull List<String> grantPermissions) {
                LogUtils2.logError("onSucceed: ------------------");
                if (activity instanceof FragmentActivity) {
                    // The result has arrived, so the explanation dialog shown by request() is no
                    // longer needed.
                    DialogFragmentUtils.removeDialog((FragmentActivity) activity, dialogTag);
                }
                if (permissionCallback != null) {
                    permissionCallback.onSucceed(reqCode, grantPermissions);
                }
            }

            @Override
            public void onFailed(int reqCode, @NonNull List<String> deniedPermissions) {
                LogUtils2.logError("onFailed: deniedPermissions ----------");
                boolean hasAlwaysDeniedPermission = PermissionHelper.shouldShowRationale(activity, Arrays.asList(permissions));
                if (hasAlwaysDeniedPermission) {
                    LogUtils2.logError("onFailed: hasAlwaysDeniedPermission ----------");
                }
                if (activity instanceof FragmentActivity) {
                    DialogFragmentUtils.removeDialog((FragmentActivity) activity, dialogTag);
                }
                // When shouldShowRationale is true for the requested permissions, the settings
                // dialog is the only follow-up: the return skips the retry dialog and onFailed
                // below, so a report then comes from that dialog's decline button.
                if (PermissionHelper.shouldShowRationale(activity, Arrays.asList(permissions))) {
                    // 用户选择了拒绝并禁止
                    if (canShowSettingDialog) {
                        showSettingDialog(activity, reqCode, getDeniedMessage(deniedPermissions));
                    }
                    return;
                }
                // Otherwise either offer one retry through showRationaleDialog or report the
                // denied list directly.
                if (hasRationaleDialog) {
                    showRationaleDialog(activity, reqCode, permissions, deniedPermissions);
                } else if (permissionCallback != null) {
                    permissionCallback.onFailed(reqCode, deniedPermissions);
                }
            }
        };

        // Starts the library request; its outcome arrives in requestListener.
        PermissionHelper.createRequest(activity).requestCode(reqCode).rationale(rationale).permission(permissions).callback(requestListener).start();
    }

    /**
     * rationaleCallback is built anew for each failure from its request code and denied list.
     */
    private void showRationaleDialog(Activity activity, int reqCode, String[] permissions, List<String> deniedPermissions) {
        // Cleared first so a stale Rationale from the library or an earlier retry cannot bring up
        // this dialog.
        rationaleCallback = null;
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            rationaleCallback = new Rationale() {
                @Override
                public void resume() {//回调触发requestListener
                    // Retries only the first denied permission, with the same rationale and
                    // requestListener, so its outcome goes through the same handling and can lead
                    // here again.
                    PermissionHelper.createRequest(activity).requestCode(reqCode).permission(deniedPermissions.get(0)).rationale(rationale).callback(requestListener).start();
                }

                @Override
                public void cancel() {
                    // Cancelling the retry reports the full denied list.
                    if (permissionCallback != null) {
                        permissionCallback.onFailed(reqCode, deniedPermissions);
                    }
                }
            };
        }
        // With an empty denied list, no dialog is shown and permissionCallback is not called.
        if (rationaleCallback != null) {
            // The message is chosen from the originally requested permissions, not the denied
            // list; the decline button reports onFailed with the denied list.
            PermissionHelper.createRationale(activity, rationaleCallback).setTitle("提示").setMessage(getDeniedMessage(Arrays.asList(permissions))).setResumeButton("允许授权").setButton("我再想想", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    if (permissionCallback != null) {
                        permissionCallback.onFailed(reqCode, deniedPermissions);
                    }
                    // Records the click with the tracking helper after the callback has run.
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).show();
        }
    }

    /**
     * Keyed on the first list element; a null, empty or unmatched list gets the generic message,
     * so the result is never null.
     */
    @NonNull
    private String getDeniedMessage(List<String> permissions) {
        if (permissions != null && !permissions.isEmpty()) {
            switch (permissions.get(0)) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    return "示例应用需要访问存储空间权限才可以继续使用哦！";
                case Manifest.permission.CAMERA:
                    return "示例应用需要访问相机权限才可以继续使用哦！";
                case Manifest.permission.CALL_PHONE:
                    return "示例应用需要访问通话权限才可以继续使用哦！";
            }
        }
        return "示例应用需要访问该权限才可以继续使用哦！";
    }

    /**
     * Public, so callers can show it directly; declining reports onFailed with an empty list, not
     * the denied permissions.
     */
    public void showSettingDialog(Activity activity, int reqCode, String msg) {
        PermissionHelper.createSettingDialog(activity, reqCode).setMessage(msg).setSettingButton("去设置授权").setButton("我再想想", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (permissionCallback != null) {
                    permissionCallback.onFailed(reqCode, new ArrayList<String>());
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).show();
    }

    /**
     * Delegates to PermissionHelper; request() always passes a single permission.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        return PermissionHelper.hasPermissions(context, permissions);
    }
}

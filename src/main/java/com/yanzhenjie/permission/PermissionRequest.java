package com.yanzhenjie.permission;

import androidx.annotation.NonNull;

/**
 * <p>
 * 权限请求描述符
 * <p>
 */
public interface PermissionRequest {

    /**
     * 设置请求码
     * @param requestCode 请求码
     * @return {@link PermissionRequest}.
     */
    @NonNull
    PermissionRequest requestCode(int requestCode);

    /**
     * 设置权限始终拒绝状态时使用的回调
     * @param rationale 回调
     * @return {@link PermissionRequest}.
     */
    @NonNull
    PermissionRequest rationale(RationaleListener rationale);

    /**
     * 添加权限请求结果回调
     * @param callback 结果回调
     * @return {@link PermissionRequest}.
     */
    PermissionRequest callback(Object callback);

    /**
     * The permission you need.
     *
     * @param permissions one or more permissions.
     * @return {@link PermissionRequest}.
     */
    @NonNull
    PermissionRequest permission(String... permissions);

    /**
     * Start request permission.
     */
    void start();

}

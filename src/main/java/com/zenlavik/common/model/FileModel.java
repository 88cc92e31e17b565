/*
 * Relays the outcome of ApiManager.uploadVirtualFile for the given fileName to callBack, handing
 * back a VirtualFileBean on success. It uses an UploadCallback rather than ApiCallback, passes
 * fileName after the callback, and drops both outcomes when callBack is null.
 */
package com.zenlavik.common.model;

import com.zenlavik.common.callback.UploadCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.VirtualFileBean;

/**
 * <pre>
 *     desc   : 文件获取Model层
 * </pre>
 */
public class FileModel implements IFileModel {

    @Override
    public void fileList(IOperationCallBack callBack, String fileName) {
        ApiManager.getInstance().uploadVirtualFile(new UploadCallback<VirtualFileBean>() {
            @Override
            protected void onCallSuccess(VirtualFileBean result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        }, fileName);
    }
}

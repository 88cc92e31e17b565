/*
 * Loads a file listing for one path. loadFileList sends LIST to the view through
 * onRequestFinished, asks FileModel for the listing, and reports the data or the error under the
 * same FileListRequest.LIST tag, checking the view for null in each callback.
 */
package com.zenlavik.common.presenter;

import com.zenlavik.common.api.FileListRequest;
import com.zenlavik.common.model.FileModel;
import com.zenlavik.common.model.IFileModel;
import com.zenlavik.common.model.IOperationCallBack;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

public class FilePresenter extends BasePresenter<ResultView<FileListRequest, FilePresenter>> {

    private IFileModel fileModel;

    public FilePresenter(WeakHolder<?> holder, ResultView<FileListRequest, FilePresenter> view) {
        super(holder, view);
        fileModel = new FileModel();
    }

    public void loadFileList(String filePath) {
        if (view != null) {
            view.onRequestFinished(FileListRequest.LIST);
        }
        // The model takes the callback first and the path last, the reverse of how the path enters
        // this method.
        fileModel.fileList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(FileListRequest.LIST, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // The model's failure code is dropped: the view always receives -1, with the
                    // model's message.
                    view.onLoadError(FileListRequest.LIST, -1, msg);
                }
            }
        }, filePath);
    }
}

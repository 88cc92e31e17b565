/*
 * Loads the live-stream category list and paged stream lists for a category through a LiveModel
 * repository, then reports each asynchronous outcome to the inherited ResultView. Successes go to
 * onDataReceived and failures to onLoadError, each tagged with a LiveRequestType. Each callback
 * first checks the view for null, so a reply that arrives while the view field is null is dropped
 * silently.
 */
package com.raltetor.live.presenter;

import com.raltetor.live.constant.LiveRequestType;
import com.raltetor.live.model.LiveRepository;
import com.raltetor.live.model.bean.impl.LiveModel;
import com.zenlavik.common.model.IOperationCallBack;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

public class LiveListPresenter extends BasePresenter<ResultView> {

    /**
     * Created once in the constructor; both loaders send their requests through it.
     */
    private LiveRepository model;

    public LiveListPresenter(WeakHolder<?> context, ResultView view) {
        super(context, view);
        model = new LiveModel();
    }

    /**
     * Takes no arguments; the reply is tagged LIVE_CATEGORY.
     */
    public void loadCategories() {
        model.getLiveCategoryList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LiveRequestType.LIVE_CATEGORY, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LiveRequestType.LIVE_CATEGORY, code, msg);
                }
            }
        });
    }

    /**
     * The category id and page are forwarded as given. Every page comes back under the same
     * LIVE_LIST tag, so the view has to remember which page it asked for.
     */
    public void loadLiveList(String categoryId, int page) {
        model.getLiveListById(categoryId, page, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LiveRequestType.LIVE_LIST, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LiveRequestType.LIVE_LIST, code, msg);
                }
            }
        });
    }
}

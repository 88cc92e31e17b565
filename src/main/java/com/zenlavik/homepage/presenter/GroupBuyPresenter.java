/*
 * Forwards group-buy requests from a ResultView to a GroupGoodsModel and relays each outcome back
 * under a GroupBuyApi key. Each public method starts one model call whose callback sends
 * onDataReceived on success or onLoadError on failure, skipping delivery when view is null.
 */
package com.zenlavik.homepage.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.homepage.model.GroupGoodsModel;
import com.zenlavik.homepage.model.GroupGoodsModelImpl;
import com.zenlavik.homepage.request.GroupBuyApi;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

public class GroupBuyPresenter extends BasePresenter<ResultView> {
    /**
     * Each presenter creates and keeps its own GroupGoodsModelImpl, and both request methods go
     * through it.
     */
    private GroupGoodsModel model = new GroupGoodsModelImpl();

    public GroupBuyPresenter(WeakHolder contextRef, ResultView view) {
        super(contextRef, view);
    }

    /**
     * 获取首页团购活动列表
     */
    public void loadActivityList(String activityNo) {
        // Only the data or error call is sent, with no onRequestFinished or onLoadSuccess around
        // it, so the view gets exactly one callback per completed request.
        model.loadGroupGoods(activityNo, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(GroupBuyApi.GROUP_BUY_ACTIVITY_LIST, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(GroupBuyApi.GROUP_BUY_ACTIVITY_LIST, code, errorMsg);
                }
            }
        });
    }

    /**
     * 订阅
     */
    public void subscribe(String channelId) {
        // The model call is loadGoodsList with channelId; the outcome arrives under
        // GROUP_BUY_SUBSCRIBE, which lets the view tell it apart from the activity list.
        model.loadGoodsList(channelId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(GroupBuyApi.GROUP_BUY_SUBSCRIBE, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(GroupBuyApi.GROUP_BUY_SUBSCRIBE, code, errorMsg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}

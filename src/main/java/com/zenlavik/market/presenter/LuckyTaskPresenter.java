/*
 * Serves the lucky-draw task screens. Each public method sends its arguments to one ProductModel
 * call and reports the outcome to the ResultView under a TaskEndpoint tag. The first two methods
 * bracket the request: they call onRequestFinished before the model call and onLoadSuccess in both
 * callbacks. The remaining four report only onDataReceived or onLoadError. Every callback checks
 * the inherited view for null first.
 */
package com.zenlavik.market.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.market.endpoint.TaskEndpoint;
import com.zenlavik.market.model.ProductModel;
import com.zenlavik.market.model.ProductModelImpl;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

public class LuckyTaskPresenter extends BasePresenter<ResultView> {

    /**
     * This ProductModelImpl instance is shared by all requests of this presenter and is not
     * reassigned here.
     */
    private ProductModel model = new ProductModelImpl();

    /**
     * The holder and view go to BasePresenter, which supplies the view field used below.
     */
    public LuckyTaskPresenter(WeakHolder<?> holder, ResultView view) {
        super(holder, view);
    }

    /**
     * 幸运抽奖 -- 任务列表 -- 会员体
     */
    public void getLuckyTaskList() {
        // onRequestFinished is sent before the request is made, under the same tag as the later
        // result.
        if (view != null) {
            view.onRequestFinished(TaskEndpoint.LUCKY_TASK_LIST);
        }
        model.loadCategories(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(TaskEndpoint.LUCKY_TASK_LIST);
                    view.onDataReceived(TaskEndpoint.LUCKY_TASK_LIST, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // onLoadSuccess also runs on failure, so the view sees it on both paths before
                    // the error code and message.
                    view.onLoadSuccess(TaskEndpoint.LUCKY_TASK_LIST);
                    view.onLoadError(TaskEndpoint.LUCKY_TASK_LIST, code, msg);
                }
            }
        });

    }

    /**
     * "任务列表-会员体-领取任务”立即领取
     */
    public void getTaskMemberStimulate(String id){
        if (view != null) {
            view.onRequestFinished(TaskEndpoint.TASK_MEMBER_STIMULATE);
        }
        // The id goes to loadProducts, with the same bracketing calls as getLuckyTaskList.
        model.loadProducts(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(TaskEndpoint.TASK_MEMBER_STIMULATE);
                    view.onDataReceived(TaskEndpoint.TASK_MEMBER_STIMULATE, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(TaskEndpoint.TASK_MEMBER_STIMULATE);
                    view.onLoadError(TaskEndpoint.TASK_MEMBER_STIMULATE, code, msg);
                }
            }
        });
    }

    /**
     *  任务记录 -- 已参与的任务列表
     */
    public void getTaskRecordJoined(){
        // From here on, methods report only the final data or error.
        model.loadBanners(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(TaskEndpoint.GET_TASK_RECORD_JOINED, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(TaskEndpoint.GET_TASK_RECORD_JOINED, code, msg);
                }
            }
        });

    }

    /**
     *  任务记录 -- 未参与的任务列表
     */
    public void getTaskRecordUnJoined(Map<String, String> map){
        // The map is handed to searchProducts as-is; this method neither copies nor checks its
        // entries.
        model.searchProducts(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(TaskEndpoint.GET_TASK_RECORD_UN_JOINED, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(TaskEndpoint.GET_TASK_RECORD_UN_JOINED, code, msg);
                }
            }
        });

    }

    /**
     *  任务界面弹窗
     */
    public void getTaskListPopup(){
        // loadRecommend's outcome is reported under GET_TASK_LIST_POPUP.
        model.loadRecommend(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(TaskEndpoint.GET_TASK_LIST_POPUP, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(TaskEndpoint.GET_TASK_LIST_POPUP, code, msg);
                }
            }
        });
    }

    /**
     *  任务抽奖，分享后处理
     */
    public void shareLotteryDoc(String type, String resource_id){
        // type and resource_id go to loadProductsByPair in that order, and the result is tagged
        // TaskEndpoint.LOTTERY_SHARE_DOC.
        model.loadProductsByPair(type, resource_id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(TaskEndpoint.LOTTERY_SHARE_DOC, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(TaskEndpoint.LOTTERY_SHARE_DOC, code, msg);
                }
            }
        });
    }

}

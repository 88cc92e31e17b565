/*
 * Drives the earnings screens of a ResultView. Each public method announces a request to the view,
 * then hands its arguments to one call on the shared ActionModel. It routes the callback back to
 * the view, tagged with an EarningRequest key so the view can tell the six requests apart. The
 * inherited view field is null-checked before every call, both at the start and again inside each
 * callback. For every request, the view sees onRequestFinished first, then onLoadSuccess, then
 * either onDataReceived with the data or onLoadError with the error type and message.
 */
package com.zenlavik.personcenter.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.personcenter.api.EarningRequest;
import com.zenlavik.personcenter.model.ActionModel;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

public class CenterPresenter extends BasePresenter<ResultView> {

    /**
     * Created once in the constructor and shared by every request method, so all calls go through
     * the same ActionModel instance.
     */
    private ActionModel model;

    public CenterPresenter(WeakHolder<?> holder, ResultView view) {
        super(holder, view);
        this.model = new ActionModel();
    }

    // 我的收益
    public void getMyEarning(int page, int size) {
        // onRequestFinished is sent here, before the model is called, so it precedes the
        // callback's signals; with no view attached the load still runs.
        if (null != view) {
            view.onRequestFinished(EarningRequest.MY_EARNING);
        }

        model.loadRange(page, size, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                // The view field is read again when the callback fires, so if it is null by then
                // the result is dropped without any signal.
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.MY_EARNING);
                    view.onDataReceived(EarningRequest.MY_EARNING, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    // onLoadSuccess is also sent on failure, so the view receives the same signal
                    // before onLoadError as it does before onDataReceived.
                    view.onLoadSuccess(EarningRequest.MY_EARNING);
                    view.onLoadError(EarningRequest.MY_EARNING, errorType, msg);
                }
            }
        });
    }

    // 我的收益 （分页）
    public void getMyEarningMore(int page, int size) {
        if (null != view) {
            view.onRequestFinished(EarningRequest.MY_EARNING_MORE);
        }

        // This is the same loadRange call as in getMyEarning, with the same page and size; only
        // the MY_EARNING_MORE key differs, which lets the view tell a follow-up page from the
        // first. For example, getMyEarningMore(2, 20) yields onRequestFinished, onLoadSuccess and
        // onDataReceived, each with MY_EARNING_MORE.
        model.loadRange(page, size, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.MY_EARNING_MORE);
                    view.onDataReceived(EarningRequest.MY_EARNING_MORE, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.MY_EARNING_MORE);
                    view.onLoadError(EarningRequest.MY_EARNING_MORE, errorType, msg);
                }
            }
        });
    }

    // 历史收益
    public void getHistoricalReturn(String url) {
        if (null != view) {
            view.onRequestFinished(EarningRequest.HISTORICAL_RETURN);
        }

        // Only the url is passed, through loadByName, and both outcomes are tagged
        // HISTORICAL_RETURN.
        model.loadByName(url, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.HISTORICAL_RETURN);
                    view.onDataReceived(EarningRequest.HISTORICAL_RETURN, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.HISTORICAL_RETURN);
                    view.onLoadError(EarningRequest.HISTORICAL_RETURN, errorType, msg);
                }
            }
        });
    }

    // 历史收益详情
    public void getHistoricalReturnDetail(String url, String type, int monthCommission) {
        if (null != view) {
            view.onRequestFinished(EarningRequest.HISTORICAL_RETURN_DETAIL);
        }

        // The url, type and monthCommission are forwarded unchanged to submitWithType.
        model.submitWithType(url, type, monthCommission, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.HISTORICAL_RETURN_DETAIL);
                    view.onDataReceived(EarningRequest.HISTORICAL_RETURN_DETAIL, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.HISTORICAL_RETURN_DETAIL);
                    view.onLoadError(EarningRequest.HISTORICAL_RETURN_DETAIL, errorType, msg);
                }
            }
        });
    }

    // 我的客户
    public void getMyCustomer(String url) {
        if (null != view) {
            view.onRequestFinished(EarningRequest.MY_CUSTOMER);
        }

        // The customer data is requested through removeByName with the url; success and failure
        // are handled in the same order as the other requests.
        model.removeByName(url, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.MY_CUSTOMER);
                    view.onDataReceived(EarningRequest.MY_CUSTOMER, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.MY_CUSTOMER);
                    view.onLoadError(EarningRequest.MY_CUSTOMER, errorType, msg);
                }
            }
        });
    }

    // 推广成绩单
    public void getPromotionScore() {
        if (null != view) {
            view.onRequestFinished(EarningRequest.PROMOTION_SCORE);
        }

        // Takes no arguments: loadAll receives only the callback, and results arrive under
        // PROMOTION_SCORE.
        model.loadAll(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.PROMOTION_SCORE);
                    view.onDataReceived(EarningRequest.PROMOTION_SCORE, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    view.onLoadSuccess(EarningRequest.PROMOTION_SCORE);
                    view.onLoadError(EarningRequest.PROMOTION_SCORE, errorType, msg);
                }
            }
        });
    }
}

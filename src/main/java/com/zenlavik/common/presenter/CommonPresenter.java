/*
 * Issues home, category, gift, sign-in, task, flash-sale and award requests through one
 * ICommonModel. Each public method maps one model call to one RequestType tag, and results reach
 * the view through onDataReceived or onLoadError. Unlike the address and file presenters, it
 * passes the model's failure code on unchanged. Methods that first send onRequestFinished also
 * send onLoadSuccess before the data or the error, so the view gets that pair on both outcomes.
 * The other methods report only the result, and every callback checks the view for null first.
 */
package com.zenlavik.common.presenter;

import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.CommonModel;
import com.zenlavik.common.model.ICommonModel;
import com.zenlavik.common.model.IOperationCallBack;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

public class CommonPresenter extends BasePresenter<ResultView> {

    /**
     * Declared as the interface but created as CommonModel in the constructor; all requests in
     * this class share this one model instance.
     */
    private ICommonModel commonModel;

    /**
     * The view is typed with RequestType and this presenter, while the superclass is bound to the
     * raw ResultView.
     */
    public CommonPresenter(WeakHolder<?> holder, ResultView<RequestType, CommonPresenter> view) {
        super(holder, view);
        commonModel = new CommonModel();
    }

    /**
     * Sends no start notice and no onLoadSuccess; the view receives only the data or the error
     * under HOME_REBUILD_INDEX.
     */
    public void loadHomeRebuild() {
        commonModel.getHomeRebuildData(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.HOME_REBUILD_INDEX, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // The model's code is forwarded as is, so the view sees whatever code the
                    // model reported.
                    view.onLoadError(RequestType.HOME_REBUILD_INDEX, code, msg);
                }
            }
        });
    }

    /**
     * The coupon id is passed to receiveCouponNow untouched, and both outcomes are tagged
     * RECEIVE_COUPON_NOW.
     */
    public void receiveCoupon(String couponRegularid) {
        commonModel.receiveCouponNow(couponRegularid, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.RECEIVE_COUPON_NOW, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(RequestType.RECEIVE_COUPON_NOW, code, msg);
                }
            }
        });
    }

    /**
     * activityId is forwarded to getGiftPageDataNew. This is one of the methods that brackets its
     * result with onRequestFinished before the call and onLoadSuccess on either outcome.
     */
    public void loadGiftPage(String activityId) {
        if (view != null) {
            view.onRequestFinished(RequestType.GET_GIFT_PAGE_DATA);
        }
        commonModel.getGiftPageDataNew(activityId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.GET_GIFT_PAGE_DATA);
                    view.onDataReceived(RequestType.GET_GIFT_PAGE_DATA, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // onLoadSuccess precedes the error too, so the view receives it for a failed
                    // gift page load as well.
                    view.onLoadSuccess(RequestType.GET_GIFT_PAGE_DATA);
                    view.onLoadError(RequestType.GET_GIFT_PAGE_DATA, code, msg);
                }
            }
        });
    }

    /**
     * Takes no arguments and reports under GET_CATE_LIST_NEW, separate from the by-id lookup
     * below, so the view can tell the two category loads apart.
     */
    public void loadCateList() {
        if (view != null) {
            view.onRequestFinished(RequestType.GET_CATE_LIST_NEW);
        }
        commonModel.getCateListNew(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.GET_CATE_LIST_NEW);
                    view.onDataReceived(RequestType.GET_CATE_LIST_NEW, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.GET_CATE_LIST_NEW);
                    view.onLoadError(RequestType.GET_CATE_LIST_NEW, code, msg);
                }
            }
        });
    }

    /**
     * cateId is forwarded to getCateListByCateId, and results are tagged GET_CATE_LIST_BY_CATEID
     * with the same start, success, then result order.
     */
    public void loadCateListByCateId(String cateId) {
        if (view != null) {
            view.onRequestFinished(RequestType.GET_CATE_LIST_BY_CATEID);
        }
        commonModel.getCateListByCateId(cateId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.GET_CATE_LIST_BY_CATEID);
                    view.onDataReceived(RequestType.GET_CATE_LIST_BY_CATEID, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.GET_CATE_LIST_BY_CATEID);
                    view.onLoadError(RequestType.GET_CATE_LIST_BY_CATEID, code, msg);
                }
            }
        });
    }

    /**
     * A result-only request with no start or onLoadSuccess notice; both outcomes arrive under
     * GET_SEARCH_PROMPT.
     */
    public void loadSearchPrompt() {
        commonModel.getSearchPrompt(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.GET_SEARCH_PROMPT, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(RequestType.GET_SEARCH_PROMPT, code, msg);
                }
            }
        });
    }

    /**
     * The raw params map is forwarded unchanged to getDailyAward, and the view gets the full
     * notice sequence under GET_DAILY_AWARD.
     */
    public void loadDailyAward(Map params) {
        if (view != null) {
            view.onRequestFinished(RequestType.GET_DAILY_AWARD);
        }
        commonModel.getDailyAward(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.GET_DAILY_AWARD);
                    view.onDataReceived(RequestType.GET_DAILY_AWARD, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.GET_DAILY_AWARD);
                    view.onLoadError(RequestType.GET_DAILY_AWARD, code, msg);
                }
            }
        });
    }

    /**
     * Same pattern as loadDailyAward, but calls getSignLanding and uses the GET_SIGN_LANDING tag.
     */
    public void loadSignLanding(Map params) {
        if (view != null) {
            view.onRequestFinished(RequestType.GET_SIGN_LANDING);
        }
        commonModel.getSignLanding(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.GET_SIGN_LANDING);
                    view.onDataReceived(RequestType.GET_SIGN_LANDING, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.GET_SIGN_LANDING);
                    view.onLoadError(RequestType.GET_SIGN_LANDING, code, msg);
                }
            }
        });
    }

    /**
     * Takes no arguments, so any identity for the sign-in comes from the model. Only data or error
     * is reported, under DAILY_SIGN_IN.
     */
    public void signIn() {
        commonModel.signIn(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.DAILY_SIGN_IN, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(RequestType.DAILY_SIGN_IN, code, msg);
                }
            }
        });
    }

    /**
     * The id is forwarded to switchSignRemind, and the outcome is tagged SWITCH_SIGN_REMIND with
     * no start notice.
     */
    public void switchSignRemind(String id) {
        commonModel.switchSignRemind(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.SWITCH_SIGN_REMIND, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(RequestType.SWITCH_SIGN_REMIND, code, msg);
                }
            }
        });
    }

    /**
     * Argument-free request reporting only its result under GET_AVI_POINT.
     */
    public void loadAviPoint() {
        commonModel.getAviPoint(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.GET_AVI_POINT, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(RequestType.GET_AVI_POINT, code, msg);
                }
            }
        });
    }

    /**
     * The params map goes to getMyHisTaskList, and results are tagged TASK_HIS_MY_LIST with
     * onLoadSuccess sent before the data or the error.
     */
    public void loadMyHisTaskList(Map params) {
        if (view != null) {
            view.onRequestFinished(RequestType.TASK_HIS_MY_LIST);
        }
        commonModel.getMyHisTaskList(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.TASK_HIS_MY_LIST);
                    view.onDataReceived(RequestType.TASK_HIS_MY_LIST, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(RequestType.TASK_HIS_MY_LIST);
                    view.onLoadError(RequestType.TASK_HIS_MY_LIST, code, msg);
                }
            }
        });
    }

    /**
     * Result-only request whose outcome arrives under GET_FLASH_SALE_INFO.
     */
    public void loadFlashSaleInfo() {
        commonModel.getFlashSaleInfo(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.GET_FLASH_SALE_INFO, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(RequestType.GET_FLASH_SALE_INFO, code, msg);
                }
            }
        });
    }

    /**
     * Both ids are passed to secKillMessage in the order received, activityId first; swapping them
     * at a call site would not be caught here.
     */
    public void setSecKillMessage(String activityId, String id) {
        commonModel.secKillMessage(activityId, id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.SET_SEC_KILL_MESSAGE, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(RequestType.SET_SEC_KILL_MESSAGE, code, msg);
                }
            }
        });
    }

    /**
     * desMap is forwarded to getARecordPersonalCenter, and both outcomes are tagged
     * GET_AWARD_RECORD without a start notice.
     */
    public void loadAwardRecord(Map<String, String> desMap) {
        commonModel.getARecordPersonalCenter(desMap, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object response) {
                if (view != null) {
                    view.onDataReceived(RequestType.GET_AWARD_RECORD, response);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(RequestType.GET_AWARD_RECORD, code, msg);
                }
            }
        });
    }
}

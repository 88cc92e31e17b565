/*
 * Drives the bargain screens' data requests. Each public method hands its string ids to one
 * MarketModel call and turns that call's outcome into ResultView notifications, each tagged with a
 * BargainEndpoint constant so one view can serve many requests and tell the replies apart. Results
 * arrive through an anonymous IOperationCallBack, not as return values. The only shared state is
 * the model field and the inherited view, and every callback checks the view for null before using
 * it. Four methods also bracket the request with onRequestFinished and onLoadSuccess calls; the
 * rest report only data or an error.
 */
package com.zenlavik.market.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.market.endpoint.BargainEndpoint;
import com.zenlavik.market.model.MarketModel;
import com.zenlavik.market.model.MarketModelImpl;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

/**
 * Describe:砍价
 */
public class BargainPresenter extends BasePresenter<ResultView> {

    /**
     * Every request in this presenter goes through this one MarketModelImpl instance, which is
     * created with the presenter and never reassigned here. The methods differ only in which model
     * call they make and which tag they report under.
     */
    private MarketModel model = new MarketModelImpl();

    /**
     * The holder and view go straight to BasePresenter, which supplies the view field that every
     * callback below reads.
     */
    public BargainPresenter(WeakHolder holder, ResultView view) {
        super(holder, view);
    }

     /**
     * 获取砍价列表首页
     */
    public void getBargainHome(String id) {
        // onRequestFinished is sent under the same tag before the request is issued. The view
        // therefore gets it even when the model later fails.
        if (view != null) {
            view.onRequestFinished(BargainEndpoint.GET_BARGAIN_HOME_);
        }
        // The id is passed unchanged to loadDetail, and the result comes back through the callback
        // object.
        model.loadDetail(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                // The view field is read again when the callback runs. If it is null by then, the
                // result is dropped with no other notice.
                if (view != null) {
                    view.onLoadSuccess(BargainEndpoint.GET_BARGAIN_HOME_);
                    view.onDataReceived(BargainEndpoint.GET_BARGAIN_HOME_, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // Failure still calls onLoadSuccess first, so the view gets the same
                    // onLoadSuccess on either outcome. The error code and message then follow
                    // under the same tag.
                    view.onLoadSuccess(BargainEndpoint.GET_BARGAIN_HOME_);
                    view.onLoadError(BargainEndpoint.GET_BARGAIN_HOME_, code, msg);
                }
            }
        });
    }

    /**
     * 获取砍价活动详情
     */
    public void getBargainDetail(String id, String productskuId) {
        if (view != null) {
            view.onRequestFinished(BargainEndpoint.GET_BARGAIN_DETAIL);
        }
        // Both ids go to loadByPair in the given order, id then productskuId. Success and failure
        // follow the same notify sequence as getBargainHome.
        model.loadByPair(id, productskuId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(BargainEndpoint.GET_BARGAIN_DETAIL);
                    view.onDataReceived(BargainEndpoint.GET_BARGAIN_DETAIL, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(BargainEndpoint.GET_BARGAIN_DETAIL);
                    view.onLoadError(BargainEndpoint.GET_BARGAIN_DETAIL, code, msg);
                }
            }
        });
    }

    /**
     * 砍价活动实时播报
     */
    public void getBargainMarquee(String id) {
        // There is no onRequestFinished or onLoadSuccess here; the view gets only onDataReceived
        // or onLoadError under GET_BARGAIN_MARQUEE.
        model.loadByCode(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(BargainEndpoint.GET_BARGAIN_MARQUEE, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(BargainEndpoint.GET_BARGAIN_MARQUEE, code, msg);
                }
            }
        });
    }

    /**
     * 获取商品属性和规格
     */
    public void getProductSkuList(String id) {
        // The id goes to model.cancelItem. Whatever that call reports is delivered to the view as
        // GET_PRODUCT_SKU_LIST data or error.
        model.cancelItem(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(BargainEndpoint.GET_PRODUCT_SKU_LIST, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(BargainEndpoint.GET_PRODUCT_SKU_LIST, code, msg);
                }
            }
        });
    }

    /**
     * 砍价规则
     */
    public void getBargainRule() {
        // This takes no argument, and loadHome's outcome is reported under GET_BARGAIN_RULE only.
        model.loadHome(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(BargainEndpoint.GET_BARGAIN_RULE, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(BargainEndpoint.GET_BARGAIN_RULE, code, msg);
                }
            }
        });
    }

    /**
     * 帮砍列表
     */
    public void getHelpRecord(String id, String memberId) {
        if (view != null) {
            view.onRequestFinished(BargainEndpoint.GET_HELP_RECORD);
        }
        // id and memberId go to updateItem in that order, bracketed by the same onRequestFinished
        // and onLoadSuccess calls as getBargainHome.
        model.updateItem(id, memberId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(BargainEndpoint.GET_HELP_RECORD);
                    view.onDataReceived(BargainEndpoint.GET_HELP_RECORD, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(BargainEndpoint.GET_HELP_RECORD);
                    view.onLoadError(BargainEndpoint.GET_HELP_RECORD, code, msg);
                }
            }
        });
    }

    /**
     * 英雄榜
     */
    public void getBargainHeroRank(String id) {
        if (view != null) {
            view.onRequestFinished(BargainEndpoint.GET_BARGAIN_HERO_RANK);
        }
        // The id goes to deleteItem, and both outcomes are reported under GET_BARGAIN_HERO_RANK
        // with the bracketing calls.
        model.deleteItem(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(BargainEndpoint.GET_BARGAIN_HERO_RANK);
                    view.onDataReceived(BargainEndpoint.GET_BARGAIN_HERO_RANK, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(BargainEndpoint.GET_BARGAIN_HERO_RANK);
                    view.onLoadError(BargainEndpoint.GET_BARGAIN_HERO_RANK, code, msg);
                }
            }
        });
    }

    /**
     * 获取商品信息
     */
    public void getProductByBargainId(String id) {
        // The id goes to queryItem, and only the final data or error reaches the view.
        model.queryItem(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(BargainEndpoint.GET_PRO_BY_BARGAIN_ID, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(BargainEndpoint.GET_PRO_BY_BARGAIN_ID, code, msg);
                }
            }
        });
    }

    /**
     * 参与砍价
     */
    public void participateBargain(String id, String productskuId, String detailId) {
        // The three ids pass to loadByTriple in the order id, productskuId, detailId. Only the
        // outcome reaches the view, under PARTICIPATE_BARGAIN.
        model.loadByTriple(id, productskuId, detailId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(BargainEndpoint.PARTICIPATE_BARGAIN, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(BargainEndpoint.PARTICIPATE_BARGAIN, code, msg);
                }
            }
        });
    }

    /**
     * 帮砍
     */
    public void getUserBargainHelp(String id, String detailId) {
        // id and detailId go to submitItem in that order.
        model.submitItem(id, detailId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(BargainEndpoint.USER_BARGAIN_HELP, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(BargainEndpoint.USER_BARGAIN_HELP, code, msg);
                }
            }
        });
    }

    /**
     * 砍价分享
     */
    public void getUserBargainShare(String id, String detailId) {
        // id and detailId go to editItem. The result is reported under GET_USER_BARGAIN_SHARE.
        model.editItem(id, detailId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(BargainEndpoint.GET_USER_BARGAIN_SHARE, data);
                }
            }
            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(BargainEndpoint.GET_USER_BARGAIN_SHARE, code, msg);
                }
            }
        });
    }

}

/*
 * Drives the homepage's data requests through a HomeDataModel and reports every outcome to one
 * ResultView, tagged with a HomeApi key so the view can tell the requests apart. Each public
 * method makes a single model call with an anonymous IOperationCallBack. Success goes to
 * onDataReceived and failure to onLoadError under the same key. Many methods first signal
 * onRequestFinished and then send onLoadSuccess in both branches, while others skip one or both of
 * these calls. Every view call is guarded by a null check, so a result arriving when view is null
 * is dropped. The methods share no state beyond model and view and need no call order.
 */
package com.zenlavik.homepage.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.homepage.model.HomeDataModel;
import com.zenlavik.homepage.model.HomeDataModelImpl;
import com.zenlavik.homepage.request.HomeApi;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

/**
 * 首页相关业务的presenter，包括Banner、产品、幸运抽奖、头像
 */
public class HomepagePresenter extends BasePresenter<ResultView> {
    /**
     * One HomeDataModelImpl per presenter, created with the object and shared by every request
     * method; nothing else is kept between calls.
     */
    private HomeDataModel model = new HomeDataModelImpl();

    public HomepagePresenter(WeakHolder contextRef, ResultView view) {
        super(contextRef, view);
    }

    /**
     * banner
     */
    public void loadBanner(String classCode, String classSonCode) {
        // Signals the view before the request starts. On a successful load the view then sees
        // onRequestFinished(BANNER), onLoadSuccess(BANNER) and onDataReceived(BANNER, result), in
        // that order.
        if (null != view) {
            view.onRequestFinished(HomeApi.BANNER);
        }
        model.loadCoverImages(classCode, classSonCode, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                // onLoadSuccess is sent in both the success and the failure branch, so the view
                // gets it once per completed request whatever the outcome.
                if (null != view) {
                    view.onLoadSuccess(HomeApi.BANNER);
                    view.onDataReceived(HomeApi.BANNER, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    // On failure the sequence is onLoadSuccess and then onLoadError, with the
                    // model's code and errorMsg passed through unchanged.
                    view.onLoadSuccess(HomeApi.BANNER);
                    view.onLoadError(HomeApi.BANNER, code, errorMsg);
                }
            }
        });
    }

    /**
     * 加载商品列表
     */
    public void loadProductList() {
        if (null != view) {
            view.onRequestFinished(HomeApi.PRODUCT_LIST);
        }
        model.loadAllProducts(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.PRODUCT_LIST);
                    view.onDataReceived(HomeApi.PRODUCT_LIST, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.PRODUCT_LIST);
                    view.onLoadError(HomeApi.PRODUCT_LIST, code, errorMsg);
                }
            }
        });
    }

    /**
     * 加载商品列表分类（渲染）
     */
    public void loadProductColumnList(String code) {
        if (null != view) {
            view.onRequestFinished(HomeApi.PRODUCT_COLUMN_LIST);
        }
        // Here the callback comes first and the code argument last in the model call, unlike
        // loadMapData below, which takes code first; the result is keyed PRODUCT_COLUMN_LIST.
        model.searchProducts(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.PRODUCT_COLUMN_LIST);
                    view.onDataReceived(HomeApi.PRODUCT_COLUMN_LIST, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.PRODUCT_COLUMN_LIST);
                    view.onLoadError(HomeApi.PRODUCT_COLUMN_LIST, code, errorMsg);
                }
            }
        }, code);
    }

    /**
     * 加载商品列表样式
     */
    public void loadProductColumnStyle(String code) {
        if (null != view) {
            view.onRequestFinished(HomeApi.PRODUCT_COLUMN_STYLE);
        }
        // Unlike the column list, neither branch sends onLoadSuccess, so after
        // onRequestFinished(PRODUCT_COLUMN_STYLE) the view gets only the data or the error.
        model.loadMapData(code, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.PRODUCT_COLUMN_STYLE, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.PRODUCT_COLUMN_STYLE, code, errorMsg);
                }
            }
        });
    }

    /**
     * 获取头像
     */
    public void loadCustAvatar() {
        if (null != view) {
            view.onRequestFinished(HomeApi.GET_CUST_AVATAR);
        }
        // loadCustAvatars takes no arguments, so the request carries nothing from the caller.
        model.loadCustAvatars(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                // The success branch sends only onDataReceived, while the failure branch below
                // also sends onLoadSuccess first, so the view sees onLoadSuccess(GET_CUST_AVATAR)
                // only when the load fails.
                if (null != view) {
                    view.onDataReceived(HomeApi.GET_CUST_AVATAR, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.GET_CUST_AVATAR);
                    view.onLoadError(HomeApi.GET_CUST_AVATAR, code, errorMsg);
                }
            }
        });
    }

    /**
     * 幸运抽奖列表
     */
    public void loadPrizeRaffle() {
        if (null != view) {
            view.onRequestFinished(HomeApi.GET_PRIZE_RAFFLE);
        }
        model.loadPrizeRaffles(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                // Same shape as loadCustAvatar: onLoadSuccess(GET_PRIZE_RAFFLE) reaches the view
                // only on the failure path.
                if (null != view) {
                    view.onDataReceived(HomeApi.GET_PRIZE_RAFFLE, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.GET_PRIZE_RAFFLE);
                    view.onLoadError(HomeApi.GET_PRIZE_RAFFLE, code, errorMsg);
                }
            }
        });
    }

    /**
     * 开始抽奖
     */
    public void startLuckDraw() {
        // No onRequestFinished or onLoadSuccess is sent for a draw; the view hears about
        // START_LUCK_DRAW only once the model reports back, with either the result or the error.
        model.loadLuckDrawResult(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.START_LUCK_DRAW, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.START_LUCK_DRAW, code, errorMsg);
                }
            }
        });
    }

    /**
     * 查询中奖记录
     */
    public void loadLuckDrawRecord(Map<String, String> body) {
        if (null != view) {
            view.onRequestFinished(HomeApi.GET_LUCKDRAW_RECORD);
        }
        // The caller's body map goes to loadPrizeRecords as it is; this method neither reads nor
        // adds keys.
        model.loadPrizeRecords(body, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.GET_LUCKDRAW_RECORD);
                    view.onDataReceived(HomeApi.GET_LUCKDRAW_RECORD, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.GET_LUCKDRAW_RECORD);
                    view.onLoadError(HomeApi.GET_LUCKDRAW_RECORD, code, errorMsg);
                }
            }
        });
    }

    /**
     * 查询抽奖次数
     */
    public void checkLuckDrawChance() {
        if (null != view) {
            view.onRequestFinished(HomeApi.CHECK_LUCKDRAW_CHANCE);
        }
        // checkPrizeState takes no input, and the full sequence of onRequestFinished,
        // onLoadSuccess, then data or error is sent under CHECK_LUCKDRAW_CHANCE.
        model.checkPrizeState(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.CHECK_LUCKDRAW_CHANCE);
                    view.onDataReceived(HomeApi.CHECK_LUCKDRAW_CHANCE, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.CHECK_LUCKDRAW_CHANCE);
                    view.onLoadError(HomeApi.CHECK_LUCKDRAW_CHANCE, code, errorMsg);
                }
            }
        });
    }

    /**
     * 获取运营数据
     */
    public void loadOperationData() {
        // Lifecycle calls are skipped here as well, so GET_OPERATION_DATA arrives only as data or
        // as an error.
        model.loadSettings(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.GET_OPERATION_DATA, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.GET_OPERATION_DATA, code, errorMsg);
                }
            }
        });
    }

    /**
     * 获取轮播广告上广产品
     */
    public void loadBannerAdvertisementProductTop(int type) {
        // The int type is forwarded to loadByType untouched; no range check is made here, so any
        // value the caller passes reaches the model.
        model.loadByType(type, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.BANNER_ADVERTISEMENT_PRODUCT_TOP, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.BANNER_ADVERTISEMENT_PRODUCT_TOP, code, errorMsg);
                }
            }
        });
    }

    /**
     * 获取商城消息
     */
    public void loadHomepageMarqueeDoc() {
        // loadPageData takes no parameters, and the result is keyed GET_HOMEPAGE_MARQUEE_DOC.
        model.loadPageData(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.GET_HOMEPAGE_MARQUEE_DOC, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.GET_HOMEPAGE_MARQUEE_DOC, code, errorMsg);
                }
            }
        });
    }

    /**
     * 立即领取优惠券
     */
    public void receiveCouponNow(String sysCpnTypeCode) {
        // The coupon type code goes to loadByKey. A success reaches the view as RECEIVE_COUPON_NOW
        // data, and a failure carries the model's code and message.
        model.loadByKey(sysCpnTypeCode, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.RECEIVE_COUPON_NOW, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.RECEIVE_COUPON_NOW, code, errorMsg);
                }
            }
        });
    }

    /**
     * 获取秒杀信息
     */
    public void loadSecKillInfo(String detailType) {
        // Uses the full sequence under GET_SEC_KIL_INFO: onRequestFinished before the call, then
        // onLoadSuccess followed by the data or the error.
        if (null != view) {
            view.onRequestFinished(HomeApi.GET_SEC_KIL_INFO);
        }
        model.loadDetail(detailType, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.GET_SEC_KIL_INFO);
                    view.onDataReceived(HomeApi.GET_SEC_KIL_INFO, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(HomeApi.GET_SEC_KIL_INFO);
                    view.onLoadError(HomeApi.GET_SEC_KIL_INFO, code, errorMsg);
                }
            }
        });
    }

    /**
     * 设置秒杀消息
     */
    public void setSecKillMessage(String docNo, String message) {
        // Both docNo and message go to loadDetailWithTag in that order, and the outcome is keyed
        // SET_SEC_KILL_MESSAGE with no lifecycle calls around it.
        model.loadDetailWithTag(docNo, message, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.SET_SEC_KILL_MESSAGE, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.SET_SEC_KILL_MESSAGE, code, errorMsg);
                }
            }
        });
    }

    /**
     * Passes basPdId to loadByCode and reports under GET_SHARE_POSTER with only the data or the
     * error.
     */
    public void loadSharePoster(String basPdId) {
        model.loadByCode(basPdId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.GET_SHARE_POSTER, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.GET_SHARE_POSTER, code, errorMsg);
                }
            }
        });
    }

    /**
     * The search map is handed to loadByParams unchanged, and results arrive under SEARCH_PRODUCT.
     */
    public void searchProduct(Map<String, String> body) {
        model.loadByParams(body, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.SEARCH_PRODUCT, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.SEARCH_PRODUCT, code, errorMsg);
                }
            }
        });
    }

    /**
     * cpCpId goes to loadById, and the outcome is keyed GET_SHOP_PRODUCT with no lifecycle calls.
     */
    public void loadShopProduct(String cpCpId) {
        model.loadById(cpCpId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(HomeApi.GET_SHOP_PRODUCT, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(HomeApi.GET_SHOP_PRODUCT, code, errorMsg);
                }
            }
        });
    }

    /**
     * The body is empty, so destroying the presenter stops nothing here; callbacks from requests
     * already started still run and depend on the null checks of view.
     */
    @Override
    public void onDestroy() {
    }

}

/*
 * Sends gift-related requests through a model created per presenter and passes each result to the
 * ResultView under a GiftRequest key. No start or finish signals are sent. The view receives only
 * onDataReceived on success or onLoadError on failure, each after a null check on the view made
 * when the callback fires.
 */
package com.zenlavik.personcenter.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.personcenter.api.GiftRequest;
import com.zenlavik.personcenter.model.CenterModel;
import com.zenlavik.personcenter.model.CenterModelImpl;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.HashMap;
import java.util.Map;

public class GiftPresenter extends BasePresenter<ResultView> {

    /**
     * Held as the CenterModel interface, with CenterModelImpl chosen in the constructor; every
     * method below goes through it.
     */
    private CenterModel model;

    public GiftPresenter(WeakHolder<?> holder, ResultView view) {
        super(holder, view);
        this.model = new CenterModelImpl();
    }

    /**
     * Fetches by url alone; both outcomes are tagged GET_GIFT_ORDER_LIST.
     */
    public void getGiftOrderList(String url) {
        model.fetchByUrl(url, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onDataReceived(GiftRequest.GET_GIFT_ORDER_LIST, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    view.onLoadError(GiftRequest.GET_GIFT_ORDER_LIST, errorType, msg);
                }
            }
        });
    }

    /**
     * The page number goes to fetchPage alongside the url, but every page arrives under the same
     * GET_MY_GIFT_HOME key, so the key alone does not tell the view which page came back.
     */
    public void getMyGiftHome(String url, int page) {
        model.fetchPage(url, page, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onDataReceived(GiftRequest.GET_MY_GIFT_HOME, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    view.onLoadError(GiftRequest.GET_MY_GIFT_HOME, errorType, msg);
                }
            }
        });
    }

    public void checkGiftProductList(String url, Object[] productList) {
        // The product array is wrapped in a new map under the single key freightProductParamList,
        // and that map is what postForm receives as its parameters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("freightProductParamList", productList);
        model.postForm(url, params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onDataReceived(GiftRequest.CHECK_GIFT_PRODUCT_LIST, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    view.onLoadError(GiftRequest.CHECK_GIFT_PRODUCT_LIST, errorType, msg);
                }
            }
        });
    }

    /**
     * The caller's map goes to submitForm as is, with no url argument; it is a raw Map, so the
     * compiler does not check its key and value types.
     */
    public void commitGiftOrder(Map modelMap) {
        model.submitForm(modelMap, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onDataReceived(GiftRequest.NEW_ORDER_COMMIT_GIFT, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                if (null != view) {
                    view.onLoadError(GiftRequest.NEW_ORDER_COMMIT_GIFT, errorType, msg);
                }
            }
        });
    }

    /**
     * The head string is forwarded as the value argument of postValue together with the url.
     */
    public void commitLotteryGift(String url, String head) {
        model.postValue(url, head, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (null != view) {
                    view.onDataReceived(GiftRequest.COMMIT_LOTTERY_GIFT, data);
                }
            }

            @Override
            public void getDataFail(int errorType, String msg) {
                // Failures carry the model's error type and message through to the view under
                // COMMIT_LOTTERY_GIFT.
                if (null != view) {
                    view.onLoadError(GiftRequest.COMMIT_LOTTERY_GIFT, errorType, msg);
                }
            }
        });
    }
}

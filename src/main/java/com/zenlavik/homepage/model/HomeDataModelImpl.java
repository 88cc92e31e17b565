/*
 * Turns each homepage request into a call on the HomepageRepository or ApiManager singleton,
 * wrapping the caller's IOperationCallBack in an ApiCallback whose success and failure hooks pass
 * the result, or the code and message, straight through. The generic type of each ApiCallback sets
 * the result type the callback receives, from typed beans such as List<CoverImageBean> to plain
 * Object. The methods share no state, so they can be called in any order. Only loadByType,
 * loadSettings, loadDetail, loadByParams, loadDetailWithTag, loadByCode and loadById check the
 * callback for null; the others throw a NullPointerException when a hook runs with a null
 * callback.
 */
package com.zenlavik.homepage.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.CoverImageBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.homepage.api.HomepageRepository;
import com.zenlavik.homepage.model.bean.CustAvatarBean;
import com.zenlavik.homepage.model.bean.LuckDrawResultBean;
import com.zenlavik.homepage.model.bean.PrizeRaffleBean;
import com.zenlavik.homepage.model.bean.PrizeRecordBean;

import java.util.List;
import java.util.Map;

public class HomeDataModelImpl implements HomeDataModel {
    @Override
    public void loadCoverImages(String pageId, String sign, IOperationCallBack callback) {
        // pageId and sign are forwarded in that order; a success yields a List<CoverImageBean>
        // handed over as is.
        HomepageRepository.getInstance().getCoverImages(pageId, sign, new ApiCallback<List<CoverImageBean>>() {
            @Override
            protected void onCallSuccess(List<CoverImageBean> result) {
                // The hooks do nothing beyond the handoff, so the callback runs on whichever
                // thread ApiCallback invokes them on.
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void loadAllProducts(IOperationCallBack callback) {
        // No arguments besides the callback; the full product list arrives typed as
        // List<SearchAllProductBean>.
        HomepageRepository.getInstance().getAllProducts(new ApiCallback<List<SearchAllProductBean>>() {
            @Override
            protected void onCallSuccess(List<SearchAllProductBean> result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void searchProducts(IOperationCallBack callback, String keyword) {
        // The repository method takes the callback first and the keyword last, the same order as
        // this method's own parameters, and returns the same List<SearchAllProductBean> type as
        // loadAllProducts.
        HomepageRepository.getInstance().getColumnProducts(new ApiCallback<List<SearchAllProductBean>>() {
            @Override
            protected void onCallSuccess(List<SearchAllProductBean> result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        }, keyword);
    }

    @Override
    public void loadMapData(String sign, IOperationCallBack callback) {
        // The parameter is named sign here and projectSign in the interface; the value goes
        // unchanged to getGoodsColumnInfo, whose result is a Map<String, String>.
        HomepageRepository.getInstance().getGoodsColumnInfo(sign, new ApiCallback<Map<String, String>>() {
            @Override
            protected void onCallSuccess(Map<String, String> result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void loadCustAvatars(IOperationCallBack callback) {
        // Avatar data comes from getCustomerPrizeList as List<CustAvatarBean>.
        HomepageRepository.getInstance().getCustomerPrizeList(new ApiCallback<List<CustAvatarBean>>() {
            @Override
            protected void onCallSuccess(List<CustAvatarBean> result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void loadPrizeRaffles(IOperationCallBack callback) {
        // The raffle list comes from getPrizeList, typed as List<PrizeRaffleBean>; no filter or
        // paging argument is sent.
        HomepageRepository.getInstance().getPrizeList(new ApiCallback<List<PrizeRaffleBean>>() {
            @Override
            protected void onCallSuccess(List<PrizeRaffleBean> result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void loadLuckDrawResult(IOperationCallBack callback) {
        // Calls drawLottery and passes back a single LuckDrawResultBean; each call issues a new
        // request, since nothing here caches or deduplicates it.
        HomepageRepository.getInstance().drawLottery(new ApiCallback<LuckDrawResultBean>() {
            @Override
            protected void onCallSuccess(LuckDrawResultBean result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void loadPrizeRecords(Map<String, String> params, IOperationCallBack callback) {
        // The params map is handed to getPersonalPrizeRecords untouched, so any query keys must
        // already be set by the caller; the response is one PrizeRecordBean.
        HomepageRepository.getInstance().getPersonalPrizeRecords(params, new ApiCallback<PrizeRecordBean>() {
            @Override
            protected void onCallSuccess(PrizeRecordBean result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void checkPrizeState(IOperationCallBack callback) {
        // The lottery status arrives as a boxed Boolean and is passed on without unboxing.
        HomepageRepository.getInstance().checkLotteryStatus(new ApiCallback<Boolean>() {
            @Override
            protected void onCallSuccess(Boolean result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void loadPageData(IOperationCallBack callback) {
        // Served by ApiManager rather than HomepageRepository; getCartSummary's result reaches the
        // callback as a plain Object.
        ApiManager.getInstance().getCartSummary(new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void loadByType(int genre, IOperationCallBack callback) {
        // From here through loadById every hook checks the callback, so passing null still fires
        // the request and discards its outcome; genre is an int forwarded as is to getGoodsById.
        ApiManager.getInstance().getGoodsById(genre, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (callback != null) {
                    callback.getDataFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadSettings(IOperationCallBack callback) {
        // Takes no arguments; ApiManager.getPrivacyPolicy supplies the response.
        ApiManager.getInstance().getPrivacyPolicy(new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (callback != null) {
                    callback.getDataFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadDetail(String secKillId, IOperationCallBack callback) {
        // secKillId goes to getSecKillInfo; the untyped Object result leaves any parsing to the
        // callback's owner.
        HomepageRepository.getInstance().getSecKillInfo(secKillId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (callback != null) {
                    callback.getDataFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadByParams(Map<String, String> params, IOperationCallBack callback) {
        // Unlike loadPrizeRecords, the params map here feeds the repository's searchProducts, not
        // searchProducts on this class, which calls getColumnProducts.
        HomepageRepository.getInstance().searchProducts(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (callback != null) {
                    callback.getDataFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadDetailWithTag(String secKillId, String iwt, IOperationCallBack callback) {
        // The second argument, named iwt here and tag in the interface, is sent with secKillId to
        // sendSeckillMessage.
        HomepageRepository.getInstance().sendSeckillMessage(secKillId, iwt, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (callback != null) {
                    callback.getDataFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadByCode(String preHeatId, IOperationCallBack callback) {
        // preHeatId is the only argument to getSecKillPoster.
        HomepageRepository.getInstance().getSecKillPoster(preHeatId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (callback != null) {
                    callback.getDataFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadById(String shopId, IOperationCallBack callback) {
        // shopId goes to getShopInfo and the result stays untyped.
        HomepageRepository.getInstance().getShopInfo(shopId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (callback != null) {
                    callback.getDataFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadByKey(String id, IOperationCallBack callback) {
        // Back to unguarded hooks: id goes to ApiManager.getLogisticsInfo, and a null callback
        // throws when either hook runs.
        ApiManager.getInstance().getLogisticsInfo(id, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }
}

/*
 * Drives the live-room screen. Each public method fires one asynchronous request on a LiveModel
 * repository and routes the callback to the view. Generic replies are tagged with a
 * LiveRequestType, while some results go to dedicated LiveView methods. The view is held twice, as
 * the inherited ResultView field and as a typed LiveView, and a callback reaches it only while
 * both are non-null. The good loaders bracket their request with onRequestFinished and
 * onLoadSuccess. The stock loader expands goods into per-SKU requests and writes the returned
 * numbers back onto the same good objects.
 */
package com.raltetor.live.presenter;

import com.raltetor.live.constant.LiveRequestType;
import com.raltetor.live.model.LiveRepository;
import com.raltetor.live.model.bean.GetGoodsStockBean;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.model.bean.impl.LiveModel;
import com.raltetor.live.ui.widget.dialogFragment.DialogFragmentLiveGoods;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveRoomPresenter extends BasePresenter<ResultView> {

    /**
     * Created in the constructor; every request in this class goes through it.
     */
    private LiveRepository model;
    /**
     * Same object the base class stores as view, kept with its LiveView type so the room-specific
     * show methods can be called without casts.
     */
    private LiveView view2;

    public LiveRoomPresenter(WeakHolder<?> context, LiveView view) {
        super(context, view);
        this.view2 = view;
        model = new LiveModel();
    }

    /**
     * Every callback calls this before touching the view, so replies that land after either
     * reference became null are discarded without error.
     */
    private boolean isViewAvailable() {
        return view != null && view2 != null;
    }

    /**
     * All sessions for one live id; the reply and any failure are tagged LIVE_SESSION_ALL.
     */
    public void loadAllSessions(long liveId) {
        model.getLiveSessionAllById(liveId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.onDataReceived(LiveRequestType.LIVE_SESSION_ALL, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_SESSION_ALL, code, msg);
                }
            }
        });
    }

    /**
     * userId and blockedUserId are not sent with the request; they are captured and passed through
     * unchanged to showBannedState, together with the reply cast to String.
     */
    public void checkBanned(long liveId, final String userId, final Set<String> blockedUserId) {
        model.isBanned(liveId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.showBannedState((String) data, userId, blockedUserId);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_BANNED, code, msg);
                }
            }
        });
    }

    /**
     * Heat, like and share sync, anchor status, ad and notice loaders share one shape: a single
     * repository call, then onDataReceived or onLoadError with that request's tag.
     */
    public void loadLiveHeat(long liveId) {
        model.getLiveHeat(liveId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.onDataReceived(LiveRequestType.LIVE_HEAT, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_HEAT, code, msg);
                }
            }
        });
    }

    /**
     * Sends the like for this live id; the reply or failure is tagged LIVE_SYNC_LIKE, and nothing
     * is retried.
     */
    public void syncLike(long liveId) {
        model.syncLiveLike(liveId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.onDataReceived(LiveRequestType.LIVE_SYNC_LIKE, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_SYNC_LIKE, code, msg);
                }
            }
        });
    }

    public void syncShare(long liveId) {
        model.syncLiveShare(liveId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.onDataReceived(LiveRequestType.LIVE_SYNC_SHARE, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_SYNC_SHARE, code, msg);
                }
            }
        });
    }

    /**
     * onRequestFinished is sent before the request starts. onLoadSuccess is sent on both the
     * success and the failure branch, so while the view stays available, each opening call is
     * matched by one closing call before the data or the error.
     */
    public void loadGood(long goodId) {
        if (isViewAvailable()) {
            view2.onRequestFinished(LiveRequestType.LIVE_GOOD);
        }
        model.getLiveGood(goodId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.onLoadSuccess(LiveRequestType.LIVE_GOOD);
                    view2.onDataReceived(LiveRequestType.LIVE_GOOD, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    // Sent on failure as well, so the closing call does not depend on the outcome.
                    view2.onLoadSuccess(LiveRequestType.LIVE_GOOD);
                    view2.onLoadError(LiveRequestType.LIVE_GOOD, code, msg);
                }
            }
        });
    }

    /**
     * Same getLiveGood request as loadGood. Every view call carries LIVE_GOOD_WITH_NUM instead, so
     * the view can handle this reply apart from a plain good load.
     */
    public void loadGoodWithNum(long goodId) {
        if (isViewAvailable()) {
            view2.onRequestFinished(LiveRequestType.LIVE_GOOD_WITH_NUM);
        }
        model.getLiveGood(goodId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.onLoadSuccess(LiveRequestType.LIVE_GOOD_WITH_NUM);
                    view2.onDataReceived(LiveRequestType.LIVE_GOOD_WITH_NUM, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadSuccess(LiveRequestType.LIVE_GOOD_WITH_NUM);
                    view2.onLoadError(LiveRequestType.LIVE_GOOD_WITH_NUM, code, msg);
                }
            }
        });
    }

    /**
     * Takes an int room id, unlike the long live ids used by the other loaders.
     */
    public void loadAnchorStatus(int roomId) {
        model.getLiveAnchorStatusByRoom(roomId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.onDataReceived(LiveRequestType.LIVE_ANCHOR_STATUS, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_ANCHOR_STATUS, code, msg);
                }
            }
        });
    }

    /**
     * The repository call takes no position argument; replies are tagged LIVE_AD_POSITION_7.
     */
    public void loadAdPosition() {
        model.getAdvertisementByPosition(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.onDataReceived(LiveRequestType.LIVE_AD_POSITION_7, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_AD_POSITION_7, code, msg);
                }
            }
        });
    }

    /**
     * Requests getLiveStatus and reports both outcomes under LIVE_NOTICE_SYSTEM.
     */
    public void loadLiveNotice() {
        model.getLiveStatus(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.onDataReceived(LiveRequestType.LIVE_NOTICE_SYSTEM, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_NOTICE_SYSTEM, code, msg);
                }
            }
        });
    }

    /**
     * The params map goes to the repository unchanged. On success the reply data is ignored and
     * the given fragment is passed to showLiveGoodsDialog; failures are tagged LIVE_GOODS.
     */
    public void addToCartAtHome(Map params, final DialogFragmentLiveGoods fragment) {
        model.addToCartAtHome(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    view2.showLiveGoodsDialog(fragment);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_GOODS, code, msg);
                }
            }
        });
    }

    /**
     * path decides how a success is delivered. When path is null, the raw data goes to
     * onDataReceived under LIVE_SHARE. Otherwise the data is cast to CShareWechatAppletDocBean and
     * shown with the path. Failures are tagged LIVE_SHARE either way.
     */
    public void loadShareDoc(String distri, final String path) {
        model.getShareDocGiftPage(distri, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    if (path == null) {
                        view2.onDataReceived(LiveRequestType.LIVE_SHARE, data);
                    } else {
                        view2.showShareDoc((CShareWechatAppletDocBean) data, path);
                    }
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.onLoadError(LiveRequestType.LIVE_SHARE, code, msg);
                }
            }
        });
    }

    /**
     * The view always receives the same list object it passed in. On success that list has been
     * updated in place by applyStock; on failure it is left untouched, so the view can render
     * goods whatever the outcome.
     */
    public void loadGoodsStock(final List<LiveGoodBean> goods) {
        // Built before the request. The callback captures goods, not reqs, and matches replies by
        // spu and SKU ids rather than by position.
        List<GetGoodsStockBean> reqs = toStockRequests(goods);
        model.getGoodsStock(reqs, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (isViewAvailable()) {
                    // Unchecked cast; the repository is expected to reply with stock beans
                    // carrying relId, skuId and num.
                    List<GetGoodsStockBean> stockList = (List<GetGoodsStockBean>) data;
                    view2.showGoodsWithStock(
                            applyStock(goods, stockList)
                    );
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (isViewAvailable()) {
                    view2.showGoodsWithStock(goods);
                }
            }
        });
    }

    // One request per SKU, or one per SPU without SKUs.
    private List<GetGoodsStockBean> toStockRequests(List<LiveGoodBean> goods) {
        // Every request uses the same third argument, "1". For example, good A with no SKUs and
        // good B with SKUs b1 and b2 give three requests: (A, "", "1"), (B, b1, "1") and (B, b2,
        // "1"). An empty goods list yields an empty request list, and each good's skuList must be
        // non-null.
        List<GetGoodsStockBean> reqs = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            LiveGoodBean g = goods.get(i);
            String spuId = g.spuId;
            List<SkuTagListBean.SkuListBean> skuList = g.skuList;
            // An empty SKU id marks a whole-good request; applyStock relies on this to put the
            // number back on the good rather than on a SKU.
            if (skuList.isEmpty()) {
                reqs.add(new GetGoodsStockBean(
                        spuId, "", "1"
                ));
            } else {
                for (int m = 0; m < skuList.size(); m++) {
                    reqs.add(new GetGoodsStockBean(
                            spuId, skuList.get(m).wid, "1"
                    ));
                }
            }
        }
        return reqs;
    }

    // Copies the returned stock numbers onto the goods and their SKUs.
    private List<LiveGoodBean> applyStock(List<LiveGoodBean> goods, List<GetGoodsStockBean> stockList) {
        // Used as a set of ids that have already received a number, so only the first matching
        // stock entry counts. Spu ids and SKU wids share this one map. Example: goods A (no SKUs)
        // and B (SKU b1) with stock [(A, "", 5), (B, b1, 3), (A, "", 7)] give A.curStock 5 and
        // b1.stockNum 3, and the second A entry is skipped.
        Map<String, String> idMap = new HashMap<>();
        for (int i = 0; i < goods.size(); i++) {
            LiveGoodBean g = goods.get(i);
            for (int m = 0; m < stockList.size(); m++) {
                GetGoodsStockBean stock = stockList.get(m);
                // Only ids stored by the no-SKU branch stop an entry here. A good with SKUs never
                // has its spu id stored, so each of its SKU entries still gets through.
                if (idMap.containsKey(stock.getRelId())) continue;
                if (g.spuId.equals(stock.getRelId())) {
                    // When StringUtils.isEmpty holds for the SKU id, the number goes on the good itself;
                    // otherwise it goes on the matching SKU.
                    if (StringUtils.isEmpty(stock.getSkuId())) {
                        idMap.put(g.spuId, g.spuId);
                        g.curStock = stock.getNum();
                    } else {
                        List<SkuTagListBean.SkuListBean> skuList = g.skuList;
                        for (int n = 0; n < skuList.size(); n++) {
                            SkuTagListBean.SkuListBean sku = skuList.get(n);
                            // A SKU that already has a number is skipped, so a repeated SKU entry
                            // does not overwrite the first value.
                            if (idMap.containsKey(sku.wid)) continue;
                            if (sku.wid.equals(stock.getSkuId())) {
                                idMap.put(sku.wid, sku.wid);
                                sku.stockNum = stock.getNum();
                            }
                        }
                    }
                }
            }
        }
        // Returns the input list itself; the goods and their SKUs were changed in place.
        return goods;
    }
}

/*
 * Serves the lottery screens. Each public method passes its arguments to one OrderModel call and
 * relays the outcome to the ResultView, tagged with a LotteryEndpoint constant. Every method here
 * reports only the end result: onDataReceived with the data on success, or onLoadError with the
 * model's code and message, and never onRequestFinished or onLoadSuccess. The view is read when
 * each callback runs and skipped if it is null, so replies arriving without a view are discarded.
 */
package com.zenlavik.market.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.market.endpoint.LotteryEndpoint;
import com.zenlavik.market.model.OrderModel;
import com.zenlavik.market.model.OrderModelImpl;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

public class LotteryPresenter extends BasePresenter<ResultView> {

    /**
     * All requests in this presenter share this OrderModelImpl instance, created per presenter and
     * not reassigned here.
     */
    private OrderModel model = new OrderModelImpl();

    /**
     * The holder and view are handed to BasePresenter, which provides the view field the callbacks
     * read.
     */
    public LotteryPresenter(WeakHolder<?> holder, ResultView view) {
        super(holder, view);
    }

    /**
     * 首页
     */
    public void getLuckyDrawIndex(){
        // There are no arguments; loadOrders' outcome is reported under LUCK_DRAW_INDEX.
        model.loadOrders(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                // This null check on the view repeats in every callback, so a missing view means
                // the result is silently dropped.
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.LUCK_DRAW_INDEX, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.LUCK_DRAW_INDEX, code, msg);
                }
            }
        });

    }

    /**
     * 最暖领域
     */
    public void getLotteryWarmField(){
        // loadCart's result is reported under LOTTERY_WARM_FIELD.
        model.loadCart(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.LOTTERY_WARM_FIELD, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.LOTTERY_WARM_FIELD, code, msg);
                }
            }
        });

    }

    /**
     * 幸运抽奖详情
     */
    public void getLotteryDetail(String memberId){
        // getLotteryDetail and getLotteryDetailIndex make the same loadOrdersByKey call with one
        // string. They differ only in the tag, LOTTERY_DETAIL here, so the view's handling of the
        // tag decides which screen uses the data.
        model.loadOrdersByKey(memberId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.LOTTERY_DETAIL, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.LOTTERY_DETAIL, code, msg);
                }
            }
        });

    }

    /**
     * 抽奖详情页数据
     */
    public void getLotteryDetailIndex(String id){
        // This is the same model call as getLotteryDetail, but the id is reported under
        // LOTTERY_DETAIL_INDEX instead.
        model.loadOrdersByKey(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.LOTTERY_DETAIL_INDEX, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.LOTTERY_DETAIL_INDEX, code, msg);
                }
            }
        });

    }

    /**
     * 幸运抽奖：我的抽奖券
     */
    public void getMyLotteryCode(){
        // loadSummary takes no key, and its outcome is tagged MY_LOTTERY_CODE.
        model.loadSummary(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.MY_LOTTERY_CODE, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.MY_LOTTERY_CODE, code, msg);
                }
            }
        });

    }

    /**
     * 抽奖检测
     */
    public void checkLottery(String id){
        // The id goes to loadCartItem, and the check's result or error is tagged LOTTERY_CHECK.
        model.loadCartItem(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.LOTTERY_CHECK, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.LOTTERY_CHECK, code, msg);
                }
            }
        });

    }


    /**
     * 兑换记录
     */
    public void getRedeemDetails(int pageNo){
        // pageNo is passed through as given, with no bounds check in this method.
        model.loadPage(pageNo, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.REDEEM_DETAILS, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.REDEEM_DETAILS, code, msg);
                }
            }
        });

    }

    /**
     * 积分兑换
     */
    public void exchangePoints(String settingId){
        // settingId is the only input to loadSummaryByKey, and the outcome is tagged
        // EXCHANGE_POINTS.
        model.loadSummaryByKey(settingId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.EXCHANGE_POINTS, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.EXCHANGE_POINTS, code, msg);
                }
            }
        });

    }

    /**
     * 获取抽奖弹窗
     */
    public void getLotteryPop(){
        // loadHistory's result is reported under LOTTERY_POP.
        model.loadHistory(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.LOTTERY_POP, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.LOTTERY_POP, code, msg);
                }
            }
        });

    }

    /**
     *  幸运抽奖弹窗暂扣
     */
    public void getLotteryPopHold(String memberId){
        // memberId goes to loadHistoryByKey, and the result is tagged LOTTERY_POP_HOLD.
        model.loadHistoryByKey(memberId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.LOTTERY_POP_HOLD, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.LOTTERY_POP_HOLD, code, msg);
                }
            }
        });

    }

    /**
     *  幸运抽奖：打开消息
     */
    public void openMessage(String memberId, int messageType){
        // memberId and the int messageType go to loadOrdersPage in that order.
        model.loadOrdersPage(memberId, messageType, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.OPEN_MESSAGE, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.OPEN_MESSAGE, code, msg);
                }
            }
        });
    }

    /**
     *  任务抽奖，分享后处理
     */
    public void shareLotteryDoc(String type, String resource_id){
        // type and resource_id pass to loadOrdersByPair in that order, reported under
        // LotteryEndpoint.LOTTERY_SHARE_DOC. LuckyTaskPresenter has a method of the same name that
        // uses its own model and TaskEndpoint's tag instead.
        model.loadOrdersByPair(type, resource_id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LotteryEndpoint.LOTTERY_SHARE_DOC, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LotteryEndpoint.LOTTERY_SHARE_DOC, code, msg);
                }
            }
        });
    }

}

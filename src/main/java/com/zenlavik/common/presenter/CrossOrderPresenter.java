/*
 * Sends the cross-order bonus and group-buying requests for one ResultView and reports each
 * outcome back to it. Every public method first calls start with its ApiRequestType, then enqueues
 * the call with a ResultCallback that carries the same type. That way the view can tell apart
 * responses that arrive in any order. Map parameters travel as JSON bodies, and ids fill path
 * segments. The view is read when each response arrives, not captured when the request is sent.
 */
package com.zenlavik.common.presenter;

import com.google.gson.Gson;
import com.zenlavik.common.api.ApiRequestType;
import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftRecordListBean;
import com.zenlavik.common.model.bean.cross_order.CrossOrderHomePageBean;
import com.zenlavik.common.model.bean.cross_order.CrossOrderOrderListBean;
import com.zenlavik.common.model.bean.groupPurchase.GroupPurchaseDetailBean;
import com.zenlavik.common.model.bean.groupPurchase.GroupPurchaseListBean;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 跨单满赠（商品、活动订单、赠品记录）与多人拼团（活动列表、拼团详情）的请求。
 * Each request tells the view onRequestFinished before it is sent, then onLoadSuccess and the
 * data or the error, keyed by ApiRequestType.
 */
public class CrossOrderPresenter extends BasePresenter<ResultView> {

    /**
     * The endpoints of these requests.
     */
    public interface CrossOrderApi {
        /**
         * The body is the caller's map as JSON, so the caller controls paging fields such as page
         * number and size by the keys it puts in.
         */
        @POST("ms-promotion/cross-order/nouser/product/page")
        Call<BaseCallBeanTrgf<CrossOrderHomePageBean>> getCrossOrderProductList(@Body RequestBody body);

        /**
         * activityId becomes a path segment, so it is sent as given, with no JSON body.
         */
        @GET("ms-promotion/cross-order/order/list/{activityId}")
        Call<BaseCallBeanTrgf<CrossOrderOrderListBean>> getOrderList(@Path("activityId") String activityId);

        @POST("ms-promotion/cross-order/gift/record/page")
        Call<BaseCallBeanTrgf<CrossOrderGiftRecordListBean>> getGiftRecordList(@Body RequestBody body);

        /**
         * The id passed here is the taskId argument of getGroupListInfo.
         */
        @GET("ms-promotion/spell/group/nouser/activity/{id}")
        Call<BaseCallBeanTrgf<GroupPurchaseListBean>> getGroupListInfo(@Path("id") String id);

        @GET("ms-promotion/spell/group/nouser/detail/{id}")
        Call<BaseCallBeanTrgf<GroupPurchaseDetailBean>> getGroupPurchaseDetail(@Path("id") String id);
    }

    /**
     * Built once per presenter from HttpManager; every request method of this presenter shares it.
     */
    private final CrossOrderApi api;

    public CrossOrderPresenter(WeakHolder<?> holder, ResultView view) {
        super(holder, view);
        api = HttpManager.getInstance().create(CrossOrderApi.class);
    }

    /**
     * 跨单满赠活动商品，分页
     */
    public void getCrossOrderProductList(Map params) {
        // The view is told first, with the same type the callback will report, so it can pair the
        // start of a request with its result.
        start(ApiRequestType.GET_PRO_LIST_CROSS_ORDER);
        api.getCrossOrderProductList(toJson(params)).enqueue(new ResultCallback<CrossOrderHomePageBean>(ApiRequestType.GET_PRO_LIST_CROSS_ORDER));
    }

    /**
     * 跨单满赠活动订单
     */
    public void getOrderList(String activityId) {
        start(ApiRequestType.GET_ORDER_LIST_CROSS_ORDER);
        api.getOrderList(activityId).enqueue(new ResultCallback<CrossOrderOrderListBean>(ApiRequestType.GET_ORDER_LIST_CROSS_ORDER));
    }

    /**
     * 赠品记录，分页
     */
    public void getGiftRecordList(Map params) {
        start(ApiRequestType.GET_GIFT_RECORD_CROSS_ORDER);
        api.getGiftRecordList(toJson(params)).enqueue(new ResultCallback<CrossOrderGiftRecordListBean>(ApiRequestType.GET_GIFT_RECORD_CROSS_ORDER));
    }

    /**
     * 拼团活动列表
     */
    public void getGroupListInfo(String taskId) {
        start(ApiRequestType.GET_GROUP_LIST_INFO);
        api.getGroupListInfo(taskId).enqueue(new ResultCallback<GroupPurchaseListBean>(ApiRequestType.GET_GROUP_LIST_INFO));
    }

    /**
     * 拼团详情
     */
    public void getGroupPurchaseDetail(String id) {
        start(ApiRequestType.GET_GROUP_DETAIL_INFO);
        api.getGroupPurchaseDetail(id).enqueue(new ResultCallback<GroupPurchaseDetailBean>(ApiRequestType.GET_GROUP_DETAIL_INFO));
    }

    /**
     * Shared first step of every request; it is skipped when there is no view, and the request is
     * still sent.
     */
    private void start(ApiRequestType type) {
        if (view != null) {
            view.onRequestFinished(type);
        }
    }

    /**
     * Raw Map is accepted, so any key and value types are serialized by Gson as they are; a null
     * map becomes the JSON text null.
     */
    private static RequestBody toJson(Map params) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
    }

    /**
     * A non-static inner class, so it reads the presenter's view field when the response comes
     * back; a view that has gone null by then gets nothing, and the data is dropped.
     */
    private class ResultCallback<E> extends ApiCallback<E> {
        private final ApiRequestType type;

        ResultCallback(ApiRequestType type) {
            this.type = type;
        }

        /**
         * On success the view gets onLoadSuccess, then the parsed data under the same request
         * type.
         */
        @Override
        protected void onCallSuccess(E data) {
            if (view != null) {
                view.onLoadSuccess(type);
                view.onDataReceived(type, data);
            }
        }

        /**
         * On failure the view also gets onLoadSuccess first, then onLoadError with the code and
         * message, so the same end-of-load handling runs on both outcomes.
         */
        @Override
        protected void onCallFail(int code, String message) {
            if (view != null) {
                view.onLoadSuccess(type);
                view.onLoadError(type, code, message);
            }
        }
    }
}

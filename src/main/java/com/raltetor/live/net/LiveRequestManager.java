/*
 * Wraps the Retrofit interface made by HttpManager in a lazily created singleton and turns each
 * app-level request into one asynchronous call whose result goes straight to the caller's
 * ApiCallback. Most methods pass their arguments through unchanged. The list request builds an
 * encoded query map. The comment, like, share and mute-status requests add a user value read from
 * shared preferences, and the stock check serializes the goods list into a JSON body. No response
 * is examined here, so all success and failure handling lives in the callback.
 */
package com.raltetor.live.net;

import com.raltetor.live.model.bean.GetGoodsStockBean;
import com.raltetor.live.model.bean.LiveAnchorBean;
import com.raltetor.live.model.bean.LiveCategoryBean;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.model.bean.LiveHeatBean;
import com.raltetor.live.model.bean.LiveListBean;
import com.raltetor.live.model.bean.LiveSession;
import com.raltetor.live.model.bean.LiveSessionAllBean;
import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.callback.ApiCallback;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 管理直播相关的网络请求
 */
public class LiveRequestManager {
    /**
     * Built once by getInstance and kept for the life of the process.
     */
    private static LiveRequestManager instance;
    /**
     * Retrofit-generated implementation of LiveApiService, made once in the private constructor;
     * every request method below goes through it.
     */
    private LiveApiService liveApi;

    private LiveRequestManager() {
        liveApi = HttpManager.getInstance().create(LiveApiService.class);
    }

    public static LiveRequestManager getInstance() {
        // The outer null test skips the lock once the instance exists; the inner test, under the
        // class lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (LiveRequestManager.class) {
                if (instance == null) {
                    instance = new LiveRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取直播分类信息
     *
     * @param callback
     */
    public void getCategories(ApiCallback<List<LiveCategoryBean>> callback) {
        liveApi.fetchCategories().enqueue(callback);
    }

    /**
     * 根据Id获取直播信息
     *
     * @param callback
     */
    public void getStreamingInfo(String id, ApiCallback<LiveSession> callback) {
        liveApi.fetchStreamingInfo(id).enqueue(callback);
    }

    /**
     * 根据直播间Id获取对应的直播商品
     *
     * @param id
     * @param callback
     */
    public void getSpuList(String id, ApiCallback<List<LiveGoodBean>> callback) {
        liveApi.fetchSpuList(id).enqueue(callback);
    }

    /**
     * 根据直播间roomNo获取直播间商品
     *
     * @param callback
     */
    public void getGoodsByRoomNo(String roomNo, ApiCallback<List<LiveGoodBean>> callback) {
        liveApi.fetchGoodsByRoomNo(roomNo).enqueue(callback);
    }

    /**
     * 获取直播列表
     *
     * @param categoryId
     * @param pageNum
     * @param callback
     */
    public void getLiveList(String categoryId, int pageNum, ApiCallback<LiveListBean> callback) {
        // The query map carries "params", which is the filter JSON passed through EncodeUtils,
        // plus pageNum and pageSize. For example, categoryId "5" gives {"categoryId":"5"}, while
        // "-1" gives {}, so the server gets no category filter. The map is sent with encoded =
        // true, so Retrofit does not percent-encode these values again.
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        // categoryId为-1时不传递categoryId
        if (!"-1".equals(categoryId)) {
            try {
                // JSONObject.put throws only for a null name or a non-finite number, and neither
                // can occur with this constant key and a String value.
                jsonObject.put("categoryId", categoryId);
            } catch (JSONException ignored) {

            }
        }
        String json = jsonObject.toString();
        String bdData = EncodeUtils.encode(json);
        params.put("params", bdData);
        params.put("pageNum", String.valueOf(pageNum));
        // The page size is fixed at 10, so callers move through the list only by changing pageNum.
        params.put("pageSize", "10");
        liveApi.fetchStreamingGoods(params).enqueue(callback);
    }

    /**
     * 根据Id获取直播详细信息
     * @param id
     * @param callback
     */
    public void getStreamingAddition(String id, ApiCallback<LiveSessionAllBean> callback) {
        liveApi.fetchStreamingAddition(id).enqueue(callback);
    }


    /**
     * 直播间评论
     * @param id
     * @param callback
     */
    public void postComment(String id, ApiCallback<Object> callback) {
        // The second path segment is the "con_id" value from the shared-preferences file, with an
        // empty string as the default when nothing is stored. The cast requires that the stored
        // value is a String. postLike and postShare below read the same key in the same way.
        liveApi.postComment(id, (String)SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "con_id", "")).enqueue(callback);
    }


    /**
     * 直播间点赞
     * @param id
     * @param callback
     */
    public void postLike(String id, ApiCallback<Object> callback){
        liveApi.postLike(id, (String)SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "con_id", "")).enqueue(callback);
    }


    /**
     * 直播间分享
     * @param id
     * @param callback
     */
    public void postShare(String id, ApiCallback<Object> callback){
        liveApi.postShare(id, (String)SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "con_id", "")).enqueue(callback);
    }


    /**
     * 直播间在线人数
     * @param id
     * @param callback
     */
    public void getHeatInfo(String id, ApiCallback<LiveHeatBean> callback) {
        liveApi.fetchHeatInfo(id).enqueue(callback);
    }

    /**
     * 用户在直播间被禁言
     * @param id
     * @param callback
     */
    public void getForbiddenInfo(String id, ApiCallback<String> callback) {
        // Reads "con_no" rather than "con_id", which fills the conNo segment of the mute-status
        // path.
        liveApi.fetchForbiddenInfo(id, (String)SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "con_no", "")).enqueue(callback);
    }

    /**
     * 通过主播ID获取对应的主播信息
     * @param id
     * @param callback
     */
    public void getStreamerById(String id, ApiCallback<LiveAnchorBean> callback) {
        liveApi.fetchStreamerById(id).enqueue(callback);
    }

    /**
     * 通过房间ID获取对应的主播信息
     * @param roomNo
     * @param callback
     */
    public void getStreamerByRoomNo(String roomNo,ApiCallback<LiveAnchorBean> callback) {
        liveApi.fetchStreamerByRoomNo(roomNo).enqueue(callback);
    }

    /**
     * 获取有货商品列表（检测是否有货）
     * @param goods
     * @param callback
     */
    public void postGoodsStock(List<GetGoodsStockBean> goods, ApiCallback<List<GetGoodsStockBean>> callback) {
        // Serializes the whole goods list with Gson and posts it as an application/json body. The
        // response is parsed as a list of the same bean type.
        String data = GsonUtils.toJson(goods);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        liveApi.postGoodsStock(body).enqueue(callback);
    }
}

/*
 * Gives callers one shared entry point for market requests: lottery, tasks, share documents and
 * bargains. The entry point holds one MarketService built by the shared HttpManager. Each method
 * prepares the arguments the service expects, such as path values, a query map or a JSON request
 * body. It then enqueues the resulting Call with the caller's callback. No method returns data;
 * results arrive only through the callback.
 */
package com.zenlavik.market.api;

import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.renbeto.core.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Market api 管理类
 */

public class MarketApiManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MarketApiManager instance;

    private HttpManager commonHelper;
    private MarketService service;

    /**
     * The constructor is private, so instances come only from getInstance, and the service is
     * created once and shared by every call.
     */
    private MarketApiManager() {
        commonHelper = HttpManager.getInstance();
        this.service = commonHelper.create(MarketService.class);
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static MarketApiManager getInstance() {
        if (instance == null) {
            synchronized (MarketApiManager.class) {
                if (instance == null) {
                    instance = new MarketApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * 领取奖励
     */
    public void receiveStimulateReward(String stimulateTaskMemberId, ApiCallback callback) {
        service.receiveStimulateReward(stimulateTaskMemberId).enqueue(callback);
    }

    /**
     * 我的抽奖记录
     */
    public void getMyLuckyDraw(ApiCallback callback) {
        service.getMyLuckyDraw().enqueue(callback);
    }

    /**
     * 未抽奖---
     */
    public void getNoDrawRecord(Map<String, String> map, ApiCallback callback) {
        // The map is sent as the query string unchanged. The service marks it encoded, so callers
        // must escape any special characters themselves.
        service.getNoDrawRecord(map).enqueue(callback);
    }

    public void getLotteryIndex(ApiCallback callback) {
        service.getLotteryIndex().enqueue(callback);
    }

    public void getLotteryWarmList(ApiCallback callback) {
        service.getLotteryWarmList().enqueue(callback);
    }

    public void getLotteryDetail(String id, ApiCallback callback) {
        service.getLotteryDetail(id).enqueue(callback);
    }

    public void getLotteryTicketList(ApiCallback callback) {
        service.getLotteryTicketList().enqueue(callback);
    }

    public void checkLotteryHold(String id, ApiCallback callback) {
        service.checkLotteryHold(id).enqueue(callback);
    }

    /**
     * Example: page 3 becomes pageNum=3&pageSize=50. The page size is fixed, and the number is
     * turned into a string because the map only holds strings.
     */
    public void getExchangeList(int page, ApiCallback callback) {


        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "50");

        service.getExchangeList(map).enqueue(callback);
    }

    public void exchangePoints(String id, ApiCallback callback) {
        service.exchangePoints(id).enqueue(callback);
    }

    /**
     * Builds a JSON body such as {"id":"7","ticket":"3"}. The ticket count is sent as a JSON
     * string, not a number, because the map is typed String.
     */
    public void holdTicket(String id, int tickets, ApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("ticket", tickets + "");
        String bodyJson = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), bodyJson);
        service.holdTicket(body).enqueue(callback);
    }

    /**
     * 首页登录送抽奖---
     */
    public void getLoginTaskInfo(ApiCallback callback) {
        service.getLoginTaskInfo().enqueue(callback);
    }

    /**
     * 领取任务奖励
     */
    public void receiveStimulateTaskReward(String stimulateTaskMemberId, ApiCallback callback) {
        // Calls the same PUT path as receiveStimulateReward, except that this service path starts
        // with "/". Retrofit resolves that from the host root rather than from the base URL's
        // path.
        service.receiveStimulateTaskReward(stimulateTaskMemberId).enqueue(callback);
    }

    /**
     * The open status is sent under the key "type" in the JSON body.
     */
    public void postLotteryMessage(String id, int openStatus, ApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", openStatus + "");
        String bodyJson = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), bodyJson);
        service.postLotteryMessage(body).enqueue(callback);
    }

    //任务列表弹窗
    public void getTaskPopup(ApiCallback callback) {
        service.getTaskPopup().enqueue(callback);
    }

    //===================================分享专用===================================//

    public void getShareDoc(String staticRouteLogin, String id, ApiCallback<CShareWechatAppletDocBean> callback) {
        // The first argument fills the service's dataId path segment and id fills its title
        // segment.
        service.getShareDoc(staticRouteLogin, id).enqueue(callback);
    }

    /**
     * ==================================砍价================================
     */
    //砍价---详情---
    public void getBargainDetail(String id, ApiCallback callback) {
        service.getBargainDetail(id).enqueue(callback);
    }

    //砍价---用户详情---
    public void getBargainUserDetail(String id, String userId, ApiCallback callback) {
        service.getBargainUserDetail(id, userId).enqueue(callback);
    }

    //砍价---跑马灯---
    public void getBargainMarquee(String id, ApiCallback callback) {
        service.getBargainMarquee(id).enqueue(callback);
    }

    //砍价---获取砍价提示规则-
    public void getBargainDoc(ApiCallback callback) {
        service.getBargainDoc().enqueue(callback);
    }

    //砍价---获取砍价砍友榜---
    public void getBargainHelp(String id, String isAll, ApiCallback callback) {
        // isAll is placed into the URL path as text, not sent as a query parameter.
        service.getBargainHelp(id, isAll).enqueue(callback);
    }

    //砍价---获取砍价大佬前十名---
    public void getBargainHeroRank(String isAll, ApiCallback callback) {
        service.getBargainHeroRank(isAll).enqueue(callback);
    }

    //砍价---开启砍价---
    public void participateBargain( String bargainId, String spuId, String skuId, ApiCallback callback ) {
        // All three ids go into one JSON object body. Their values are strings, passed on as
        // given.
        Map<String, String> map = new HashMap<>();
        map.put("bargainId", bargainId);
        map.put("spuId", spuId);
        map.put("skuId", skuId);
        String bodyJson = GsonUtils.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), bodyJson);
        service.participateBargain(body).enqueue(callback);
    }

    //砍价---用户砍价---
    public void postBargainUserHelp( String bargainID, String bargainUserId, ApiCallback callback ) {
        // Both ids become path segments of a POST that has no body.
        service.postBargainUserHelp(bargainID, bargainUserId).enqueue(callback);
    }

    //砍价---获取---分享砍价
    public void getBargainShare( String id, String bargainUserId, ApiCallback callback ) {
        service.getBargainShare(id, bargainUserId).enqueue(callback);
    }

}

/*
 * Wraps a Retrofit service for station messages, sessions, member chats and the member's own
 * comments and reviews. One shared instance builds the service once through HttpManager. Each
 * public method makes one call and enqueues it, so the method returns nothing and the result
 * arrives later on the given ApiCallback.
 */
package com.zenlavik.message.repository;

import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.message.model.bean.MemberMsgListBean;
import com.zenlavik.message.model.bean.MessageListBean;
import com.zenlavik.message.model.bean.MyReviewBean;
import com.zenlavik.message.model.bean.SessionBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * @desc   : 发起消息模块接口请求（站内信、会话、我的评论）
 */
public class MessageRepository {

    /**
     * Created on the first getInstance call and then held in this static field for as long as the
     * class stays loaded.
     */
    private static MessageRepository instance;

    private MessageService api;

    /**
     * Checks once without the lock for the common case, then again inside it, so two threads that
     * both saw null still create only one instance.
     */
    public static MessageRepository getInstance() {
        if (instance == null) {
            synchronized (MessageRepository.class) {
                if (instance == null) {
                    instance = new MessageRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to get an instance; the service is built here once
     * and reused by every call.
     */
    private MessageRepository() {
        api = HttpManager.getInstance().create(MessageService.class);
    }

    /**
     * One page of station messages; the map carries "params" (encoded JSON filter), pageNum and pageSize.
     */
    public void loadMessageList(Map map, ApiCallback callback) {
        // enqueue runs the call asynchronously and hands the response or the failure to callback.
        api.getMessagePage(map).enqueue(callback);
    }

    /**
     * Sent to the unread-only page endpoint with the caller's map as the query.
     */
    public void loadUnreadCount(Map map, ApiCallback callback) {
        api.getUnreadPage(map).enqueue(callback);
    }

    public void loadSessionList(ApiCallback callback) {
        api.getSessionList().enqueue(callback);
    }

    public void markAllRead(ApiCallback callback) {
        api.markAllRead().enqueue(callback);
    }

    public void clearMessages(ApiCallback callback) {
        api.clearMessages().enqueue(callback);
    }

    public void loadMessageDetail(String id, ApiCallback callback) {
        api.getMessageDetail(id).enqueue(callback);
    }

    public void deleteMessage(String id, ApiCallback callback) {
        api.deleteMessage(id).enqueue(callback);
    }

    public void loadMemberChats(ApiCallback callback) {
        api.getMemberChats().enqueue(callback);
    }

    /**
     * The member's own comments with the replies to them.
     */
    public void queryMessageList(Map<String, String> map, ApiCallback callback) {
        api.getMyComments(map).enqueue(callback);
    }

    /**
     * The replies others left on the member's reviews.
     */
    public void queryUnreadMessages(Map<String, String> map, ApiCallback callback) {
        api.getMyReviews(map).enqueue(callback);
    }

    /**
     * Retrofit builds the implementation from these annotations: each path is resolved against the
     * configured base URL, each QueryMap entry becomes a query parameter, and each Path value
     * fills the braces of the same name.
     */
    interface MessageService {
        @GET("ms-message/station/page")
        Call<BaseCallBeanTrgf<MessageListBean>> getMessagePage(@QueryMap Map<String, Object> map);

        @GET("ms-message/station/notread/page")
        Call<BaseCallBeanTrgf<MessageListBean>> getUnreadPage(@QueryMap Map<String, Object> map);

        @GET("ms-message/station/session/list")
        Call<BaseCallBeanTrgf<List<SessionBean>>> getSessionList();

        @PUT("ms-message/station/read/all")
        Call<BaseCallBeanTrgf<Object>> markAllRead();

        @PUT("ms-message/station/clear")
        Call<BaseCallBeanTrgf<Object>> clearMessages();

        @GET("ms-message/station/detail/{id}")
        Call<BaseCallBeanTrgf<Object>> getMessageDetail(@Path("id") String id);

        @DELETE("ms-message/station/delete/{id}")
        Call<BaseCallBeanTrgf<Object>> deleteMessage(@Path("id") String id);

        @GET("ms-message/message/member_chat/list")
        Call<BaseCallBeanTrgf<List<MemberMsgListBean>>> getMemberChats();

        /**
         * These two go to the goods service paths rather than the message paths and take
         * string-valued maps.
         */
        @GET("ms-goods/reviews/my/comments")
        Call<BaseCallBeanTrgf<ReviewListBean>> getMyComments(@QueryMap Map<String, String> map);

        @GET("ms-goods/reviews/my/reviews")
        Call<BaseCallBeanTrgf<MyReviewBean>> getMyReviews(@QueryMap Map<String, String> map);
    }
}

/*
 * Implements ReviewModel by starting each query on a shared singleton and relaying the outcome to
 * an IOperationCallBack: ApiManager serves review lists, replies and lookups by reply number, and
 * MessageRepository serves message queries. Each handler that calls the callback first checks it
 * for null, so a null callback still sends the request but drops its result. Most handlers pass
 * the response on as received; queryReviewReplies and queryMessagePage cast it to a concrete bean
 * first. The class has no fields, so one instance can serve any number of calls in any order.
 */
package com.zenlavik.message.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.message.model.bean.MessageListBean;
import com.zenlavik.message.repository.MessageRepository;

import java.util.HashMap;
import java.util.Map;

public class ReviewModelImpl implements ReviewModel {

    @Override
    public void queryReviewList(Map<String, String> map, IOperationCallBack callback) {
        // Despite the method name, this calls ApiManager.getReviewDetail with the filter map, and
        // the response is passed on without a cast.
        ApiManager.getInstance().getReviewDetail(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                if (callback != null) {
                    callback.getDataSuccess(response);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void queryUnreadMessages(Map<String, String> map, IOperationCallBack callback) {
        // The map is passed through untouched; which keys it needs is decided by
        // MessageRepository.queryUnreadMessages.
        MessageRepository.getInstance().queryUnreadMessages(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                if (callback != null) {
                    callback.getDataSuccess(response);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void queryMessageList(Map<String, String> map, IOperationCallBack callback) {
        MessageRepository.getInstance().queryMessageList(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                if (callback != null) {
                    callback.getDataSuccess(response);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void queryReviewReplies(Map<String, String> map, IOperationCallBack callback) {
        ApiManager.getInstance().getReplyList(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                // The cast expects a ReplyListBean nested in ReviewListBean; a response of another
                // type throws ClassCastException before the callback is reached.
                ReviewListBean.ReviewDataBean.ReplyListBean replyListBean = (ReviewListBean.ReviewDataBean.ReplyListBean) response;

                if (callback != null) {
                    callback.getDataSuccess(replyListBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {

            }

            // This overload carries the server's own code alongside the numeric one and passes all
            // three to getDataFail; super is called first, so the base ApiCallback handling runs
            // before the callback is told.
            @Override
            protected void onCallFail(int code, String serverCode, String errorMsg) {
                super.onCallFail(code, serverCode, errorMsg);

                if (callback != null) {
                    callback.getDataFail(code, serverCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void getReviewDetail(String replyNo, IOperationCallBack callback) {
        // getReviewDetail and getReviewReply each look up one item by replyNo, through fetchById
        // and fetchByNo respectively; the string is passed as given, with no null or empty check.
        ApiManager.getInstance().fetchById(replyNo, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                if (callback != null) {
                    callback.getDataSuccess(response);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });

    }

    @Override
    public void getReviewReply(String replyNo, IOperationCallBack callback) {
        ApiManager.getInstance().fetchByNo(replyNo, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                if (callback != null) {
                    callback.getDataSuccess(response);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });

    }

    @Override
    public void queryMessagePage(HashMap<String, Object> params, IOperationCallBack callback) {
        // Reuses the repository's paged message-list request; params holds Object values, so
        // entries need not be strings.
        MessageRepository.getInstance().loadMessageList(params, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                // As in MessageModel.loadMessageList, the response must be a MessageListBean, and
                // the callback receives the typed bean.
                MessageListBean messageListBean = (MessageListBean) response;

                if (callback != null) {
                    callback.getDataSuccess(messageListBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }
}

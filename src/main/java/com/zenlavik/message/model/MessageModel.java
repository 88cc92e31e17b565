/*
 * Wraps asynchronous message-center requests for callers that expect an IOperationCallBack. Each
 * public method starts one request on a shared singleton: MessageRepository for most calls, and
 * ApiManager for the total unread count. It passes an anonymous ApiCallback that relays the
 * outcome. On success the response is cast to the type the caller expects, where a cast is made,
 * and handed to getDataSuccess. On failure the error code and message go unchanged to getDataFail.
 * The class holds no state, so its methods can be called in any order, and a null callback still
 * sends the request but drops its result.
 */
package com.zenlavik.message.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.message.model.bean.MessageListBean;
import com.zenlavik.message.model.bean.SessionBean;
import com.zenlavik.message.repository.MessageRepository;

import java.util.List;
import java.util.Map;

public class MessageModel {
    /**
     * The query map is passed to the repository untouched; which keys it needs is decided by
     * MessageRepository.loadMessageList, not here.
     */
    public void loadMessageList(Map map, IOperationCallBack callback) {
        MessageRepository.getInstance().loadMessageList(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object respone) {
                // The cast expects a MessageListBean: a response of any other type throws
                // ClassCastException before the callback is reached, while a null response passes
                // through as null.
                MessageListBean messageListBean = (MessageListBean) respone;
                // A null callback is allowed: the request still runs and its result is discarded,
                // and the same guard appears in every handler below.
                if (callback != null) {
                    callback.getDataSuccess(messageListBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                if (callback != null) {
                    callback.getDataFail(errorCode, message);
                }
            }
        });
    }

    /**
     * Unlike loadTotalUnread, this goes through MessageRepository with a query map and hands the
     * callback a MessageListBean rather than a number.
     */
    public void loadUnreadCount(Map map, IOperationCallBack callback) {
        MessageRepository.getInstance().loadUnreadCount(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object respone) {
                MessageListBean unReadcountBeanList = (MessageListBean) respone;
                if (callback != null) {
                    callback.getDataSuccess(unReadcountBeanList);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                if (callback != null) {
                    callback.getDataFail(errorCode, message);
                }
            }
        });
    }

    public void loadSessionList(IOperationCallBack callback) {
        MessageRepository.getInstance().loadSessionList(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object respone) {
                // Only the List itself is checked at run time, so a list holding other element
                // types fails later, at the point where an element is read as SessionBean.
                List<SessionBean> sessionBeanList = (List<SessionBean>) respone;
                if (callback != null) {
                    callback.getDataSuccess(sessionBeanList);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                if (callback != null) {
                    callback.getDataFail(errorCode, message);
                }
            }
        });
    }

    /**
     * The only method here that calls ApiManager directly instead of MessageRepository; it takes
     * no parameters and delivers a boxed Integer.
     */
    public void loadTotalUnread(IOperationCallBack callback) {
        ApiManager.getInstance().getMessageCount(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                // A null response gives the callback a null Integer, so a caller that unboxes it
                // to int must check for null first.
                Integer unreadCount = (Integer) response;
                if (callback != null) {
                    callback.getDataSuccess(unreadCount);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                if (callback != null) {
                    callback.getDataFail(errorCode, message);
                }
            }
        });
    }

    /**
     * markAllRead, clearMessages and loadMessageDetail pass the response on without a cast, so its
     * type is whatever MessageRepository delivers.
     */
    public void markAllRead(IOperationCallBack callback) {
        MessageRepository.getInstance().markAllRead(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                if (callback != null) {
                    callback.getDataSuccess(response);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                if (callback != null) {
                    callback.getDataFail(errorCode, message);
                }
            }
        });
    }

    public void clearMessages(IOperationCallBack callback) {
        MessageRepository.getInstance().clearMessages(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                if (callback != null) {
                    callback.getDataSuccess(response);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                if (callback != null) {
                    callback.getDataFail(errorCode, message);
                }
            }
        });
    }

    /**
     * The id goes to the repository as given, with no null or empty check here.
     */
    public void loadMessageDetail(String id, IOperationCallBack callback) {
        MessageRepository.getInstance().loadMessageDetail(id, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object response) {
                if (callback != null) {
                    callback.getDataSuccess(response);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                if (callback != null) {
                    callback.getDataFail(errorCode, message);
                }
            }
        });
    }
}

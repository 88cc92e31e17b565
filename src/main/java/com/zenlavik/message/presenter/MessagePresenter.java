/*
 * Runs the message screens' requests and reports each result to the ResultView under a
 * MessageAction tag. The two list loads go through MessageModel with an IOperationCallBack, while
 * deleting and loading member chats go through the MessageRepository singleton with an
 * ApiCallback. Both paths end in the same sequence of view calls, so the view handles every action
 * the same way whichever route served it.
 */
package com.zenlavik.message.presenter;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.message.action.MessageAction;
import com.zenlavik.message.model.MessageModel;
import com.zenlavik.message.repository.MessageRepository;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

/**
 * @desc: 消息列表、历史消息、删除消息、会员私信
 * Each request sends onRequestFinished before it starts, then onDataReceived or onLoadError,
 * then onLoadSuccess.
 */
public class MessagePresenter extends BasePresenter<ResultView> {

    /**
     * Created in the constructor and used by both list actions; deleting and member chats bypass
     * it and use the repository directly.
     */
    private MessageModel messageModel;

    public MessagePresenter(WeakHolder contextHolder, ResultView view) {
        super(contextHolder, view);
        messageModel = new MessageModel();
    }

    /**
     * 消息列表（第一页或刷新）
     */
    public void loadMessages(Map<String, Object> params) {
        loadPage(MessageAction.MESSAGE_LIST, params);
    }

    /**
     * 历史消息（加载更多）
     */
    public void loadMessageHistory(Map<String, Object> params) {
        // Makes the same model call as loadMessages; only the tag differs, so the view tells a
        // refreshed first page from an appended older page by the action it receives.
        loadPage(MessageAction.MESSAGE_LIST_HIS, params);
    }

    private void loadPage(final MessageAction action, Map<String, Object> params) {
        if (view != null) {
            view.onRequestFinished(action);
        }
        messageModel.loadMessageList(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                // The view field is read again when the answer arrives, so a view that has become
                // null by then gets no calls at all.
                if (view != null) {
                    view.onDataReceived(action, object);
                    view.onLoadSuccess(action);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(action, errorCode, msg);
                    view.onLoadSuccess(action);
                }
            }
        });
    }

    /**
     * 删除消息
     */
    public void deleteMessage(String msgId) {
        // callbackFor runs while this argument is evaluated, so the view hears onRequestFinished
        // before the delete request is sent.
        MessageRepository.getInstance().deleteMessage(msgId, callbackFor(MessageAction.DELETE_MESSAGE));
    }

    /**
     * 会员私信列表
     */
    public void loadMemberChats() {
        MessageRepository.getInstance().loadMemberChats(callbackFor(MessageAction.GET_MEMBER_MSG_LIST));
    }

    private ApiCallback callbackFor(final MessageAction action) {
        if (view != null) {
            view.onRequestFinished(action);
        }
        return new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(action, data);
                    view.onLoadSuccess(action);
                }
            }

            @Override
            protected void onCallFail(int code, String message) {
                if (view != null) {
                    view.onLoadError(action, code, message);
                    view.onLoadSuccess(action);
                }
            }
        };
    }
}

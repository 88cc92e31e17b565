/*
 * Declares the review and message queries that ReviewModelImpl performs asynchronously, each
 * reporting its result or error through the supplied IOperationCallBack instead of a return value.
 */
package com.zenlavik.message.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.util.HashMap;
import java.util.Map;

public interface ReviewModel {
    void queryMessageList(Map<String, String> map, IOperationCallBack callback);

    void queryUnreadMessages(Map<String, String> map, IOperationCallBack callback);

    void queryReviewReplies(Map<String, String> map, IOperationCallBack callback);

    void queryReviewList(Map<String, String> map, IOperationCallBack callback);

    void getReviewDetail(String replyNo, IOperationCallBack callBack);

    void getReviewReply(String replyNo, IOperationCallBack callback);

    void queryMessagePage(HashMap<String, Object> map, IOperationCallBack callBack);
}

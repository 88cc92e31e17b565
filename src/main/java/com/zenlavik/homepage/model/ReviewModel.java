/*
 * Declares review requests that report results or failures through an IOperationCallBack, taking
 * either a String-keyed parameter map or a single string.
 */
package com.zenlavik.homepage.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.util.Map;

public interface ReviewModel {
    void submitReview(Map<String, String> params, IOperationCallBack callback);

    /**
     * 获取评价列表
     *
     * @param params
     * @param callback
     */
    void loadReviews(Map<String, String> params, IOperationCallBack callback);

    void loadReviewDetail(String reviewId, IOperationCallBack callback);

    /**
     * params is one string, not a map, despite its name.
     */
    void loadReviewSummary(String params, IOperationCallBack callback);

    /**
     * 查询用户评价
     *
     * @param params
     * @param callback
     */
    void loadReviewsH5(Map<String, String> params, IOperationCallBack callback);
}

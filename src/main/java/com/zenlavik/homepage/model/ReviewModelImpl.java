/*
 * Forwards each review request to ApiManager or HomepageRepository and relays the outcome
 * unchanged to the IOperationCallBack through an ApiCallback wrapper. No hook checks the callback
 * for null, so every method needs a non-null callback. The two HomepageRepository calls return
 * typed beans; the three ApiManager calls return plain Object.
 */
package com.zenlavik.homepage.model;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.homepage.api.HomepageRepository;
import com.zenlavik.homepage.model.bean.ReviewsH5Bean;

import java.util.List;
import java.util.Map;

public class ReviewModelImpl implements ReviewModel {
    @Override
    public void submitReview(Map<String, String> params, IOperationCallBack callback) {
        // The params map goes to ApiManager.getReviewDetail and the response comes back as an
        // Object.
        ApiManager.getInstance().getReviewDetail(params,
                new ApiCallback<Object>() {
                    @Override
                    protected void onCallSuccess(Object result) {
                        // The result is passed on without being inspected or converted.
                        callback.getDataSuccess(result);
                    }

                    @Override
                    protected void onCallFail(int code, String msg) {
                        callback.getDataFail(code, msg);
                    }
                });
    }

    @Override
    public void loadReviews(Map<String, String> params, IOperationCallBack callback) {
        // The result arrives as a single ReviewListBean rather than a List, unlike loadReviewsH5.
        HomepageRepository.getInstance().getReviewList(params, new ApiCallback<ReviewListBean>() {
            @Override
            protected void onCallSuccess(ReviewListBean result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void loadReviewDetail(String reviewId, IOperationCallBack callback) {
        // reviewId is sent to fetchById; fetchByNo below takes its string the same way.
        ApiManager.getInstance().fetchById(reviewId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });

    }

    @Override
    public void loadReviewSummary(String params, IOperationCallBack callback) {
        // The single params string goes to fetchByNo without parsing or checking.
        ApiManager.getInstance().fetchByNo(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                callback.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callback.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void loadReviewsH5(Map<String, String> params, IOperationCallBack callback) {
        // Same params map shape as loadReviews, but sent to getH5Reviews and answered with a
        // List<ReviewsH5Bean>.
        HomepageRepository.getInstance().getH5Reviews(params,
                new ApiCallback<List<ReviewsH5Bean>>() {
                    @Override
                    protected void onCallSuccess(List<ReviewsH5Bean> result) {
                        callback.getDataSuccess(result);
                    }

                    @Override
                    protected void onCallFail(int code, String msg) {
                        callback.getDataFail(code, msg);
                    }
                });

    }
}

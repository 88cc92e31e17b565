/*
 * Routes review actions from a ResultView to a ReviewModel and reports each outcome under a
 * ReviewApi key. Each public method makes one model call with an anonymous IOperationCallBack that
 * sends onDataReceived on success and onLoadError on failure, each guarded by a null check on
 * view. The two list loads wrap this with onRequestFinished before the call and onLoadSuccess in
 * both branches. upvoteComment also sends onLoadSuccess before the call, and the two reply methods
 * send only the data or the error.
 */
package com.zenlavik.homepage.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.homepage.model.ReviewModel;
import com.zenlavik.homepage.model.ReviewModelImpl;
import com.zenlavik.homepage.request.ReviewApi;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;
import com.renbeto.core.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ReviewPresenter extends BasePresenter<ResultView> {
    /**
     * A single ReviewModelImpl is created per presenter and used by every method.
     */
    private ReviewModel model = new ReviewModelImpl();

    public ReviewPresenter(WeakHolder contextRef, ResultView view) {
        super(contextRef, view);
    }

    /**
     * The caller's body map is passed straight to loadReviews, and the sequence under
     * GET_REVIEWS_H5 is onRequestFinished, onLoadSuccess, then the data or the error.
     */
    public void loadReviews(Map<String, String> body) {
        if (null != view) {
            view.onRequestFinished(ReviewApi.GET_REVIEWS_H5);
        }
        model.loadReviews(body, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onLoadSuccess(ReviewApi.GET_REVIEWS_H5);
                    view.onDataReceived(ReviewApi.GET_REVIEWS_H5, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(ReviewApi.GET_REVIEWS_H5);
                    view.onLoadError(ReviewApi.GET_REVIEWS_H5, code, errorMsg);
                }
            }
        });
    }

    public void upvoteComment(String basRsLtId, String type) {
        if (null != view) {
            // onLoadSuccess(COMMENT_UP_VOTE) is sent here before the request and again in
            // whichever branch runs, so the view receives it twice per completed upvote.
            view.onLoadSuccess(ReviewApi.COMMENT_UP_VOTE);
        }
        // Builds the request body from the two arguments under the keys basRsLtId and type; a null
        // argument is stored as a null value, since HashMap accepts it.
        Map<String, String> body = new HashMap<>();
        body.put("basRsLtId", basRsLtId);
        body.put("type", type);
        Map<String, String> b = new HashMap<>();
        b.put("upvote ", GsonUtils.toJson(body));
        // The two-entry body map goes to submitReview, and the result is keyed COMMENT_UP_VOTE.
        model.submitReview(body, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onLoadSuccess(ReviewApi.COMMENT_UP_VOTE);
                    view.onDataReceived(ReviewApi.COMMENT_UP_VOTE, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(ReviewApi.COMMENT_UP_VOTE);
                    view.onLoadError(ReviewApi.COMMENT_UP_VOTE, code, errorMsg);
                }
            }
        });
    }

    public void deleteReply(String basRsLtId) {
        // Calls loadReviewDetail with the id and reports under COMMENT_DELETE_REPLY with only the
        // data or the error.
        model.loadReviewDetail(basRsLtId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(ReviewApi.COMMENT_DELETE_REPLY, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(ReviewApi.COMMENT_DELETE_REPLY, code, errorMsg);
                }
            }
        });
    }

    public void removeReply(String tagCode) {
        // Reports under the same COMMENT_DELETE_REPLY key as deleteReply, so the view cannot tell
        // from the key which of the two methods produced a result.
        model.loadReviewSummary(tagCode, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onDataReceived(ReviewApi.COMMENT_DELETE_REPLY, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadError(ReviewApi.COMMENT_DELETE_REPLY, code, errorMsg);
                }
            }
        });
    }

    public void loadReviewById(Map<String, String> body) {
        if (null != view) {
            view.onRequestFinished(ReviewApi.GET_REVIEW_BY_ID);
        }
        // Uses loadReviewsH5 with the caller's map while reporting under GET_REVIEW_BY_ID with the
        // full lifecycle sequence.
        model.loadReviewsH5(body, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object result) {
                if (null != view) {
                    view.onLoadSuccess(ReviewApi.GET_REVIEW_BY_ID);
                    view.onDataReceived(ReviewApi.GET_REVIEW_BY_ID, result);
                }
            }

            @Override
            public void getDataFail(int code, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(ReviewApi.GET_REVIEW_BY_ID);
                    view.onLoadError(ReviewApi.GET_REVIEW_BY_ID, code, errorMsg);
                }
            }
        });
    }

    /**
     * The body is empty, so requests already under way still call back and rely on the null checks
     * of view.
     */
    @Override
    public void onDestroy() {
    }

}

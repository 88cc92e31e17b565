/*
 * Runs the comment and reply screens' requests through a ReviewModelImpl and tags each result with
 * a CommentAction for the ResultView. The two list loads send a pageNum/pageSize map, reply and
 * upvote send a string map body, and the two deletes send only an id. Every request except
 * loadMessages shares callbackFor, which fixes the order of the view calls.
 */
package com.zenlavik.message.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.message.action.CommentAction;
import com.zenlavik.message.model.ReviewModel;
import com.zenlavik.message.model.ReviewModelImpl;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 我的评论、我的回复：列表、回复、点赞、删除
 * Each request sends onRequestFinished before it starts, then onDataReceived or onLoadError,
 * then onLoadSuccess.
 */
public class ReviewPresenter extends BasePresenter<ResultView> {

    /**
     * Rows asked for per page by both list loads; the page number itself comes from the caller.
     */
    private static final int PAGE_SIZE = 10;

    private ReviewModel model;

    public ReviewPresenter(WeakHolder contextRef, ResultView view) {
        super(contextRef, view);
        model = new ReviewModelImpl();
    }

    /**
     * 我的评论列表
     */
    public void loadComments(int page) {
        model.queryMessageList(pageParams(page), callbackFor(CommentAction.MY_COMMENT));
    }

    /**
     * 我收到的回复列表
     */
    public void loadReviews(int page) {
        model.queryUnreadMessages(pageParams(page), callbackFor(CommentAction.MY_REVIEWS));
    }

    /**
     * 评论类站内信（与评论列表同页码）；结果不回给页面
     */
    public void loadMessages(HashMap<String, Object> params) {
        model.queryMessagePage(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
            }

            @Override
            public void getDataFail(int code, String message) {
            }
        });
    }

    /**
     * 回复评论
     */
    public void replyReview(String pntPrRsId, String rid, String content) {
        // Maps the arguments to the field names the model call sends: rid goes out as "hfRsId" and
        // content as "reviewText".
        Map<String, String> body = new HashMap<>();
        body.put("pntPrRsId", pntPrRsId);
        body.put("hfRsId", rid);
        body.put("reviewText", content);
        model.queryReviewReplies(body, callbackFor(CommentAction.REPLY));
    }

    /**
     * 点赞 / 取消点赞
     */
    public void upvoteReview(String basRsLtId, String type) {
        Map<String, String> body = new HashMap<>();
        body.put("basRsLtId", basRsLtId);
        // One call serves both upvote and cancel; type is passed through exactly as the caller
        // gives it.
        body.put("type", type);
        model.queryReviewList(body, callbackFor(CommentAction.UPVOTE));
    }

    /**
     * 删除自己的评价
     */
    public void deleteReview(String reviewId) {
        model.getReviewReply(reviewId, callbackFor(CommentAction.DELETE_REVIEW));
    }

    /**
     * 删除自己的回复
     */
    public void deleteReply(String rid) {
        model.getReviewDetail(rid, callbackFor(CommentAction.DELETE_REPLY));
    }

    /**
     * Builds the paging query; for example page 3 gives pageNum "3" and pageSize "10", both sent
     * as strings.
     */
    private Map<String, String> pageParams(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        return params;
    }

    /**
     * Called while the request's arguments are evaluated, so onRequestFinished reaches the view
     * before the model call starts. Both outcomes end with onLoadSuccess, and the view field is
     * read again when the answer arrives.
     */
    private IOperationCallBack callbackFor(final CommentAction action) {
        if (view != null) {
            view.onRequestFinished(action);
        }
        return new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(action, object);
                    view.onLoadSuccess(action);
                }
            }

            @Override
            public void getDataFail(int code, String message) {
                if (view != null) {
                    view.onLoadError(action, code, message);
                    view.onLoadSuccess(action);
                }
            }
        };
    }
}

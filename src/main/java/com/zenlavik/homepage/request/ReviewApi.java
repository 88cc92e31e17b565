package com.zenlavik.homepage.request;

/**
 * Tags of the review requests (list, detail, up-vote, reply, delete).
 */
public enum ReviewApi {
    COMMENT_DELETE_REPLY,
    COMMENT_DELETE_REVIEW,
    COMMENT_REPLY,
    COMMENT_UP_VOTE,
    GET_REVIEWS_H5,
    GET_REVIEW_BY_ID
}

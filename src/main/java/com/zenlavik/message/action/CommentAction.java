package com.zenlavik.message.action;

/**
 * The requests of the comment and review screens; each result reaches the view tagged with one of these.
 */
public enum CommentAction {
    MY_COMMENT,
    MY_REVIEWS,
    REPLY,
    UPVOTE,
    DELETE_REVIEW,
    DELETE_REPLY
}

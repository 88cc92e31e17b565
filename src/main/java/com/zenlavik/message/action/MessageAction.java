package com.zenlavik.message.action;

/**
 * The requests of the message screens; each result reaches the view tagged with one of these.
 */
public enum MessageAction {
    MESSAGE_LIST,
    MESSAGE_LIST_HIS,
    DELETE_MESSAGE,
    GET_MEMBER_MSG_LIST,
    MARK_READ
}

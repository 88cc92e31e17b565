/*
 * Serializable holder for one default review text string.
 */
package com.zenlavik.common.model.bean;

import java.io.Serializable;

public class CommentExceptionBean implements Serializable {
    public String reviewText; //默认评论内容
}

/*
 * Pairs a tag id with its review value, both as strings.
 */
package com.zenlavik.personcenter.model.bean;

public class CommentTagDetail {
    public String tagId;
    public String tagReviewValue;
}

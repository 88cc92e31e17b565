/*
 * Paged list of product reviews. The total count is a string, the page counters are ints, and each
 * review entry carries a product snapshot and a list of replies. The flags isSelfComment,
 * isOpenReply, isTrgf and isSelfReply default to false and sit beside the data fields. The
 * toString methods build debug text, and a review's toString prints its nested replies through
 * their own toString.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class ReviewListBean {

    /**
     * total : 3
     * pages : 1
     * pageSize : 100
     * pageNum : 1
     */

    public String total;
    public int pages;
    public int pageSize;
    public int pageNum;
    public List<ReviewDataBean> resultData;

    public static class ReviewDataBean {

        public String reviewId;
        public String conName;
        public String conNo;
        public String custAvatar;
        public String createDt;
        public String replyTime;
        public int star;
        public int isUpvote;
        public int isOfficialUpvote;
        /**
         * upvotenum and sysUpvoteNum are separate counters; nothing in this class combines them.
         */
        public int upvotenum;
        public int sysUpvoteNum;
        public String reviewText;
        public String reviewUrl1;
        public String skuName;
        public String reviewUrl2;
        public String reviewUrl3;
        public String reviewUrl4;
        public ProductBean product;
        /**
         * Count of review images. It is stored separately from the four reviewUrl fields and is
         * not derived from them here.
         */
        public int reviewUrlCount;
        public boolean isSelfComment = false;

        /**
         * Starts false; nothing in this class changes it.
         */
        public boolean isOpenReply = false;
        public List<ReplyListBean> reviewsList;
        public String reviewReply;

        @Override
        public String toString() {
            // For a null reply list this appends ", reviewsList is null" instead of calling
            // toString on null, which would throw. Otherwise List.toString prints each
            // ReplyListBean through its own toString, for example [ReplyListBean{...},
            // ReplyListBean{...}] for two replies.
            return "ReviewDataBean{" +
                    "reviewId='" + reviewId + '\'' + "conName='" + conName + '\'' +
                    ", conNo='" + conNo + '\'' +
                    ", createDt='" + createDt + '\'' +
                    ", isSelfComment=" + isSelfComment +
                    (reviewsList == null ? ", reviewsList is null" : ", reviewsList=" + reviewsList.toString()) +
                    '}';
        }

        /**
         * Product snapshot shown with a review; proStatus is an int code.
         */
        public static class ProductBean {
            /**
             * productId : 211177
             * productName : 秋冬百搭休闲毛呢格纹双排扣韩版
             * retailPrice : 85.00
             * skuValueNames : 红色;XS
             * proStatus : 0
             */

            public String productId;
            public String productName;
            public String retailPrice;
            public String imageUrl1;
            public String skuValueNames;
            public int proStatus;
        }

        /**
         * One reply under a review; the fields prefixed with hf name the user being replied to.
         */
        public static class ReplyListBean {

            public String rid;
            public String reviewText;
            public String pntPrRsId;
            public String replyTime;
            public String conNo;
            public String conName;
            /**
             * 回复用户id
             */
            public String hfConId;
            /**
             * 回复用户名称
             */
            public String hfConName;
            /**
             * 回复用户编号
             */
            public String hfConNo;
            public int upvotenum;
            public int isUpvote;
            public int isOfficialUpvote;
            public int sysUpvoteNum;
            /**
             * Starts false; nothing in this class sets it.
             */
            public boolean isTrgf = false;
            public boolean isSelfReply = false;
            public String createDt;
            public String custAvatar;
            public String reviewReply;

            @Override
            public String toString() {
                // Lists the reply id, the names and numbers, the replied-to user, both flags and
                // the text. reviewText is printed without quotes, unlike the other strings.
                return "ReplyListBean{" +
                        "rid='" + rid + '\'' +
                        "conName='" + conName + '\'' +
                        ", conNo='" + conNo + '\'' +
                        ", hfConId='" + hfConId + '\'' +
                        ", hfConName='" + hfConName + '\'' +
                        ", hfConNo='" + hfConNo + '\'' +
                        ", isTrgf=" + isTrgf +
                        ", isSelfReply=" + isSelfReply +
                        ", reviewText=" + reviewText +
                        '}';
            }
        }
    }
}

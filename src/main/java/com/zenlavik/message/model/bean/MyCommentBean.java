/*
 * Holds the same comment data as a plain structure with public fields and no methods, so callers
 * read and assign fields directly and no code runs on access. It adds replyCount beside
 * reviewCount and reviews, and its nested ReviewsBean and ProductInfoBean are separate types from
 * the like-named ones in CommentBean, so moving data between the two means copying field by field.
 */
package com.zenlavik.message.model.bean;

import java.util.List;

public class MyCommentBean {

    public String REVIEW_URL3;
    public int NUM;
    public int RN;
    public String SYS_ACCOUNT;
    public String REVIEW_URL4;
    public String PRODUCT_ID;
    public String HF_CON_NAME;
    public String REVIEW_URL1;
    public String REPLY_TIME;
    public int VERSION;
    public String REVIEW_REPLY;
    public boolean IS_SYS_UPVOTE;     // 是否被官方点赞
    public int STATUS;
    public String REVIEW_TEXT;
    public String REVIEW_URL2;
    public boolean IS_UPVOTE;      // 是否自己点赞
    public String HF_CON_ID;
    public String PNT_PR_RS_ID;
    public int ENABLED;
    public String CON_NAME;
    public String HF_CON_NO;
    public String CREATE_DT;
    public int UPVOTENUM;      // 点赞数
    public String ID;
    public String UPDATE_DT;
    public int IS_READ;
    public int SYS_UPVOTE_NUM;
    public String CON_NO;
    public String REVIEW_ID;
    /**
     * Stands apart from reviewCount and the size of reviews; nothing ties them, so two entries in
     * reviews with replyCount 0 is a valid state.
     */
    public int replyCount;

    public String CUST_AVATAR;
    public String CON_ID;
    public String CREATE_BY;
    public int reviewCount;
    /**
     * Public and starting as null, not empty, so any caller can replace or clear it at any time.
     */
    public List<ReviewsBean> reviews;

    public ProductInfoBean productInfo;

    public static class ReviewsBean {

        public String SYS_ACCOUNT;
        public String CUST_AVATAR;
        public String HF_CON_NAME;
        public int VERSION;
        public String HF_CON_NO;
        public String REVIEW_TEXT;
        public String CON_ID;
        public boolean IS_UPVOTE;
        public String HF_CON_ID;
        public String PNT_PR_RS_ID;
        public int ENABLED;
        public String CON_NAME;
        public String CREATE_BY;
        public String CREATE_DT;
        public int UPVOTENUM;
        public String ID;
        public String UPDATE_DT;
        public int STATUS;
        public int IS_READ;
        public int RN;
        public String CON_NO;

        /**
         * Has no counterpart in CommentBean's ReviewsBean; the explicit false matches the default
         * a boolean field already gets.
         */
        public boolean isTrgf = false;
        public boolean buyer;
    }

    public static class ProductInfoBean {

        public int PRO_STATUS;
        public String PRODUCT_NAME;
        public String EXP_COMPANY_ID;
        public double WHOLESALE_PRICE;
        public String IMAGE_URL1;
        public String SYS_ACCOUNT;
        public int MAX_STOCK;
        public double PVCOST_PRICE;
        public int GROUP_PERCENT;
        public int COST_PRICE;
        public int BEFOR_AGENT2;
        public String SHOP_TYPE;
        public int AFTER_AGENT2;
        public int AFTER_ALLOWANCE3;
        public String CREATE_DT;
        public String PRODUCT_CODE;
        public int INTEGRAL_FLAG;
        public int BEFOR_AWARD;
        public int AFTER_AGENT1;
        public double RETAIL_PRICE;
        public int BEFOR_AGENT1;
        public int AFTER_ALLOWANCE2;
        public int DISPLAY_SEQUENCE;
        public String PRODUCT_ID;
        public int BEFOR_ALLOWANCE2;
        public String PWEIGHT_UNIT;
        public int AFTER_AGENT3;
        public int BEFOR_ALLOWANCE3;
        public String VALID_DATE;
        public int BEFOR_AGENT3;
        public int PWEIGHT;
        public int CORE_PERCENT;
        public int SAFETY_STOCK;
        public double LEAGUER_PRICE;
        public int CUR_STOCK;
        public int AFTER_AGENT;
        public String UPDATETIME;
        public int DEPENT_COMMISION;
        public int AFTER_AWARD;
        public int BUY_PRICE;
        public int DISABLED;
        public int VERSION;

    }
}

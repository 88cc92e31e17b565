/*
 * Holds one review with uppercase-named fields, the product it concerns in ProductInfoBean, and
 * its replies as REVIEWLISTBean entries. Reply equality is by content: two replies with the same
 * CON_NAME, REVIEW_TEXT and isTrgf are equal whatever their ids, dates or vote counts, so a
 * HashSet of replies keeps only one of them.
 */
package com.zenlavik.homepage.model.bean;

import java.util.List;

public class ReviewsH5Bean {

    public String CON_ID;
    public String CON_NAME;
    public String CON_NO;
    public String CREATE_DT;
    public String CUST_AVATAR;
    public String IS_PERMIT;
    public String PRODUCT_ID;
    public int RN;
    public String REPLY_TIME;
    public String REVIEW_ID;
    public String REVIEW_REPLY;
    public String REVIEW_TEXT;
    public String REVIEW_URL1;
    public String REVIEW_URL2;
    public String REVIEW_URL3;
    public String REVIEW_URL4;
    public String SYS_ACCOUNT;
    public String UPDATETIME;
    public String USER_NAME;
    public int IS_UPVOTE;
    public int UPVOTENUM;

    public ProductInfoBean productInfo;
    public boolean isSelf;
    public List<REVIEWLISTBean> REVIEWLIST;

    public static class ProductInfoBean {
        public String SKU_ID;
        public String PRODUCT_ID;
        public String PRODUCT_NAME;
        public String IMAGE_URL1;
        public String BUY_PRICE;
        public String retailPrice;
        public String AFTER_AGENT;
        public String PWEIGHT;
        public String PWEIGHT_UNIT;
        public Object BRIEF_DESCRIPTION;
        public String SHOP_TYPE;
        public int PRO_STATUS;
        public int CUR_STOCK;
        public String SKU_PRICE;
        public String SKU_IMAGE_URL;
        public String SKU_VALUE_NAMES;
        public String LEAGUER_PRICE;
        public String WHOLESALE_PRICE;
        public String HAS_SKU;
        public String purchasePrice;
        public String BRAND_ID;
        public String ID;
        public String repurchasePrice;
    }

    public static class REVIEWLISTBean {

        public String CON_ID;
        public String CON_NAME;
        public String CON_NO;
        public String ID;
        public String CUST_AVATAR;
        public String PNT_PR_RS_ID;
        public Object HF_CON_ID;
        public String HF_CON_NAME;
        public String HF_CON_NO;
        public String CREATE_DT;
        public String REVIEW_TEXT;
        public String UPDATE_DT;
        public int UPVOTENUM;
        public int IS_UPVOTE;
        public String SYS_ACCOUNT;
        public boolean isSelf;
        /**
         * Defaults to false. It takes part in equals and hashCode, so changing it after a reply is
         * in a hash set changes that reply's hash.
         */
        public boolean isTrgf = false;
        public boolean buyer;

        /**
         * isTrgf is compared first, so a mismatch returns false without touching the strings.
         * Otherwise this object's CON_NAME and REVIEW_TEXT must be non-null, while the other
         * object's may be null and then compare unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            REVIEWLISTBean that = (REVIEWLISTBean) o;
            return isTrgf == that.isTrgf && CON_NAME.equals(that.CON_NAME) && REVIEW_TEXT.equals(that.REVIEW_TEXT);
        }

        /**
         * Uses the same three fields as equals, so equal replies hash alike; a null CON_NAME or
         * REVIEW_TEXT throws NullPointerException. Example: name hash 2 and text hash 3 give
         * 2*31+3=65, then 65*31+1=2016 when isTrgf is true.
         */
        @Override
        public int hashCode() {
            int result = CON_NAME.hashCode();
            result = 31 * result + REVIEW_TEXT.hashCode();
            result = 31 * result + (isTrgf ? 1 : 0);
            return result;
        }
    }
}

/*
 * Holds one comment record in three nested types: CommentBean carries the comment's own text,
 * counters and flags, a ProductInfoBean carries product, price and stock values, and a list of
 * ReviewsBean objects carries the entries stored under the comment. Fields are private and reached
 * through one-line getters and setters that store and return values as given, with no checks, no
 * copying and no derived values, so calls may come in any order. Until a setter runs, ints read 0,
 * booleans false, and Strings, the list and the product object null.
 */
package com.zenlavik.message.model.bean;

import java.util.List;

/**
 * Top-level record, linked to the nested types only through productInfo and reviews; nothing here
 * keeps those links in step with the flat PRODUCT_ID or reviewCount fields.
 */
public class CommentBean {

    /**
     * One of four separate text slots, REVIEW_URL1 to REVIEW_URL4, declared out of order; they
     * form no array, so each must be read and null-checked on its own, and an empty REVIEW_URL2
     * says nothing about REVIEW_URL3 or REVIEW_URL4.
     */
    private String REVIEW_URL3;
    /**
     * As a primitive int this reads 0 until setNUM runs, so an unset value and a real 0 look the
     * same; this holds for every int field in the file.
     */
    private int NUM;
    private int RN;
    private String SYS_ACCOUNT;
    private String REVIEW_URL4;
    /**
     * Kept apart from productInfo's own PRODUCT_ID; neither setter updates the other, so the two
     * values can disagree.
     */
    private String PRODUCT_ID;
    private String CUST_AVATAR;
    private String HF_CON_NAME;
    private String REVIEW_URL1;
    /**
     * Stored as raw text, like CREATE_DT and UPDATE_DT; nothing is parsed here, so the format is
     * whatever the setter received, and ordering two values means comparing strings.
     */
    private String REPLY_TIME;
    private int VERSION;
    private String REVIEW_REPLY;
    /**
     * Primitive boolean, so it is false until set and has no unknown state to tell apart from a
     * real false.
     */
    private boolean IS_SYS_UPVOTE;
    /**
     * Held as a plain int, like ENABLED and IS_READ, with no range check; the setter accepts any
     * value, negatives included.
     */
    private int STATUS;
    /**
     * Null until setProductInfo runs; nothing here creates a ProductInfoBean on demand.
     */
    private ProductInfoBean productInfo;
    private String REVIEW_TEXT;
    private String REVIEW_URL2;
    private String CON_ID;
    private boolean IS_UPVOTE;
    private String HF_CON_ID;
    private String PNT_PR_RS_ID;
    private int ENABLED;
    private String CON_NAME;
    private String HF_CON_NO;
    private String CREATE_DT;
    /**
     * UPVOTENUM and SYS_UPVOTE_NUM are separate counters; nothing sums them or keeps either in
     * line with IS_UPVOTE or IS_SYS_UPVOTE, so IS_UPVOTE true with UPVOTENUM 0 can be stored.
     */
    private int UPVOTENUM;
    private String ID;
    private String UPDATE_DT;
    private int IS_READ;
    private int SYS_UPVOTE_NUM;
    private String CON_NO;
    private String REVIEW_ID;

    private String CREATE_BY;
    /**
     * Set on its own and never derived from reviews; the list and this count can differ.
     */
    private int reviewCount;
    /**
     * Starts as null, not an empty list, so loops over getReviews need a null check.
     */
    private List<ReviewsBean> reviews;

    /**
     * Type of each entry in reviews; it repeats many outer field names but is a separate class, so
     * an entry takes no values from its parent comment and each field must be set per entry.
     */
    public static class ReviewsBean {

        private String SYS_ACCOUNT;
        private String CUST_AVATAR;
        private String HF_CON_NAME;
        private int VERSION;
        private String HF_CON_NO;
        private String REVIEW_TEXT;
        private String CON_ID;
        private boolean IS_UPVOTE;
        private String HF_CON_ID;
        private String PNT_PR_RS_ID;
        private int ENABLED;
        private String CON_NAME;
        private String CREATE_BY;
        private String CREATE_DT;
        private int UPVOTENUM;
        private String ID;
        private String UPDATE_DT;
        private int STATUS;
        private int IS_READ;
        private int RN;
        private String CON_NO;

        /**
         * The only field of this type with no counterpart in the outer class; read through isBuyer
         * and false until setBuyer(true) runs.
         */
        private boolean buyer;
        /**
         * Reader named after the field itself, with no is or get prefix, so callers must use this
         * exact name to read IS_UPVOTE.
         */
        public boolean IS_UPVOTE() {
            return IS_UPVOTE;
        }

        public String getCON_ID() {
            return CON_ID;
        }

        public String getCON_NAME() {
            return CON_NAME;
        }

        public String getCON_NO() {
            return CON_NO;
        }

        public String getCREATE_BY() {
            return CREATE_BY;
        }

        public String getCREATE_DT() {
            return CREATE_DT;
        }

        public String getCUST_AVATAR() {
            return CUST_AVATAR;
        }

        public int getENABLED() {
            return ENABLED;
        }

        public String getHF_CON_ID() {
            return HF_CON_ID;
        }

        public String getHF_CON_NAME() {
            return HF_CON_NAME;
        }

        public String getHF_CON_NO() {
            return HF_CON_NO;
        }

        public String getID() {
            return ID;
        }

        public int getIS_READ() {
            return IS_READ;
        }

        public String getPNT_PR_RS_ID() {
            return PNT_PR_RS_ID;
        }

        public String getREVIEW_TEXT() {
            return REVIEW_TEXT;
        }

        public int getRN() {
            return RN;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public String getSYS_ACCOUNT() {
            return SYS_ACCOUNT;
        }

        public String getUPDATE_DT() {
            return UPDATE_DT;
        }

        public int getUPVOTENUM() {
            return UPVOTENUM;
        }

        public int getVERSION() {
            return VERSION;
        }

        public boolean isBuyer() {
            return buyer;
        }

        public void setBuyer(boolean buyer) {
            this.buyer = buyer;
        }

        public void setCON_ID(String CON_ID) {
            this.CON_ID = CON_ID;
        }

        public void setCON_NAME(String CON_NAME) {
            this.CON_NAME = CON_NAME;
        }

        public void setCON_NO(String CON_NO) {
            this.CON_NO = CON_NO;
        }

        public void setCREATE_BY(String CREATE_BY) {
            this.CREATE_BY = CREATE_BY;
        }

        public void setCREATE_DT(String CREATE_DT) {
            this.CREATE_DT = CREATE_DT;
        }

        public void setCUST_AVATAR(String CUST_AVATAR) {
            this.CUST_AVATAR = CUST_AVATAR;
        }

        public void setENABLED(int ENABLED) {
            this.ENABLED = ENABLED;
        }

        public void setHF_CON_ID(String HF_CON_ID) {
            this.HF_CON_ID = HF_CON_ID;
        }

        public void setHF_CON_NAME(String HF_CON_NAME) {
            this.HF_CON_NAME = HF_CON_NAME;
        }

        public void setHF_CON_NO(String HF_CON_NO) {
            this.HF_CON_NO = HF_CON_NO;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setIS_READ(int IS_READ) {
            this.IS_READ = IS_READ;
        }

        public void setIS_UPVOTE(boolean IS_UPVOTE) {
            this.IS_UPVOTE = IS_UPVOTE;
        }

        public void setPNT_PR_RS_ID(String PNT_PR_RS_ID) {
            this.PNT_PR_RS_ID = PNT_PR_RS_ID;
        }

        public void setREVIEW_TEXT(String REVIEW_TEXT) {
            this.REVIEW_TEXT = REVIEW_TEXT;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public void setSYS_ACCOUNT(String SYS_ACCOUNT) {
            this.SYS_ACCOUNT = SYS_ACCOUNT;
        }

        public void setUPDATE_DT(String UPDATE_DT) {
            this.UPDATE_DT = UPDATE_DT;
        }

        public void setUPVOTENUM(int UPVOTENUM) {
            this.UPVOTENUM = UPVOTENUM;
        }

        public void setVERSION(int VERSION) {
            this.VERSION = VERSION;
        }
    }

    /**
     * Product data attached to a comment; prices mix double fields (WHOLESALE_PRICE, PVCOST_PRICE,
     * RETAIL_PRICE, LEAGUER_PRICE) with int fields (COST_PRICE, BUY_PRICE), so only the doubles
     * can hold a fraction such as 12.5.
     */
    public static class ProductInfoBean {

        private int PRO_STATUS;
        private String PRODUCT_NAME;
        private String EXP_COMPANY_ID;
        private double WHOLESALE_PRICE;
        private String IMAGE_URL1;
        private String SYS_ACCOUNT;
        /**
         * MAX_STOCK, CUR_STOCK and SAFETY_STOCK are independent ints; no rule ties them, so
         * CUR_STOCK 50 with MAX_STOCK 10 is storable.
         */
        private int MAX_STOCK;
        private double PVCOST_PRICE;
        /**
         * Whole numbers only, like CORE_PERCENT; no lower or upper bound is enforced.
         */
        private int GROUP_PERCENT;
        private int COST_PRICE;
        /**
         * Each BEFOR_ and AFTER_ field is an independent int; no code here links a BEFOR_ value to
         * its AFTER_ counterpart, and AFTER_AGENT has no BEFOR_ partner at all.
         */
        private int BEFOR_AGENT2;
        private String SHOP_TYPE;
        private int AFTER_AGENT2;
        private int AFTER_ALLOWANCE3;
        private String CREATE_DT;
        private String PRODUCT_CODE;
        private int INTEGRAL_FLAG;
        private int BEFOR_AWARD;
        private int AFTER_AGENT1;
        private double RETAIL_PRICE;
        private int BEFOR_AGENT1;
        private int AFTER_ALLOWANCE2;
        private int DISPLAY_SEQUENCE;
        private String PRODUCT_ID;
        private int BEFOR_ALLOWANCE2;
        private String PWEIGHT_UNIT;
        private int AFTER_AGENT3;
        private int BEFOR_ALLOWANCE3;
        private String VALID_DATE;
        private int BEFOR_AGENT3;
        /**
         * Integer value whose unit sits as text in PWEIGHT_UNIT; the two are set separately, so
         * changing one neither converts nor checks the other.
         */
        private int PWEIGHT;
        private int CORE_PERCENT;
        private int SAFETY_STOCK;
        private double LEAGUER_PRICE;
        private int CUR_STOCK;
        private int AFTER_AGENT;
        private String UPDATETIME;
        private int DEPENT_COMMISION;
        private int AFTER_AWARD;
        private int BUY_PRICE;
        /**
         * An int rather than a boolean, so any number is accepted and read back unchanged.
         */
        private int DISABLED;
        private int VERSION;

        public int getAFTER_AGENT() {
            return AFTER_AGENT;
        }

        public int getAFTER_AGENT1() {
            return AFTER_AGENT1;
        }

        public int getAFTER_AGENT2() {
            return AFTER_AGENT2;
        }

        public int getAFTER_AGENT3() {
            return AFTER_AGENT3;
        }

        public int getAFTER_ALLOWANCE2() {
            return AFTER_ALLOWANCE2;
        }

        public int getAFTER_ALLOWANCE3() {
            return AFTER_ALLOWANCE3;
        }

        public int getAFTER_AWARD() {
            return AFTER_AWARD;
        }

        public int getBEFOR_AGENT1() {
            return BEFOR_AGENT1;
        }

        public int getBEFOR_AGENT2() {
            return BEFOR_AGENT2;
        }

        public int getBEFOR_AGENT3() {
            return BEFOR_AGENT3;
        }

        public int getBEFOR_ALLOWANCE2() {
            return BEFOR_ALLOWANCE2;
        }

        public int getBEFOR_ALLOWANCE3() {
            return BEFOR_ALLOWANCE3;
        }

        public int getBEFOR_AWARD() {
            return BEFOR_AWARD;
        }

        public int getBUY_PRICE() {
            return BUY_PRICE;
        }

        public int getCORE_PERCENT() {
            return CORE_PERCENT;
        }

        public int getCOST_PRICE() {
            return COST_PRICE;
        }

        public String getCREATE_DT() {
            return CREATE_DT;
        }

        public int getCUR_STOCK() {
            return CUR_STOCK;
        }

        public int getDEPENT_COMMISION() {
            return DEPENT_COMMISION;
        }

        public int getDISABLED() {
            return DISABLED;
        }

        public int getDISPLAY_SEQUENCE() {
            return DISPLAY_SEQUENCE;
        }

        public String getEXP_COMPANY_ID() {
            return EXP_COMPANY_ID;
        }

        public int getGROUP_PERCENT() {
            return GROUP_PERCENT;
        }

        public String getIMAGE_URL1() {
            return IMAGE_URL1;
        }

        public int getINTEGRAL_FLAG() {
            return INTEGRAL_FLAG;
        }

        public double getLEAGUER_PRICE() {
            return LEAGUER_PRICE;
        }

        public int getMAX_STOCK() {
            return MAX_STOCK;
        }

        public String getPRODUCT_CODE() {
            return PRODUCT_CODE;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public int getPRO_STATUS() {
            return PRO_STATUS;
        }

        public double getPVCOST_PRICE() {
            return PVCOST_PRICE;
        }

        public int getPWEIGHT() {
            return PWEIGHT;
        }

        public String getPWEIGHT_UNIT() {
            return PWEIGHT_UNIT;
        }

        public double getRETAIL_PRICE() {
            return RETAIL_PRICE;
        }

        public int getSAFETY_STOCK() {
            return SAFETY_STOCK;
        }

        public String getSHOP_TYPE() {
            return SHOP_TYPE;
        }

        public String getSYS_ACCOUNT() {
            return SYS_ACCOUNT;
        }

        public String getUPDATETIME() {
            return UPDATETIME;
        }

        public String getVALID_DATE() {
            return VALID_DATE;
        }

        public int getVERSION() {
            return VERSION;
        }

        public double getWHOLESALE_PRICE() {
            return WHOLESALE_PRICE;
        }

        public void setAFTER_AGENT(int AFTER_AGENT) {
            this.AFTER_AGENT = AFTER_AGENT;
        }

        public void setAFTER_AGENT1(int AFTER_AGENT1) {
            this.AFTER_AGENT1 = AFTER_AGENT1;
        }

        public void setAFTER_AGENT2(int AFTER_AGENT2) {
            this.AFTER_AGENT2 = AFTER_AGENT2;
        }

        public void setAFTER_AGENT3(int AFTER_AGENT3) {
            this.AFTER_AGENT3 = AFTER_AGENT3;
        }

        public void setAFTER_ALLOWANCE2(int AFTER_ALLOWANCE2) {
            this.AFTER_ALLOWANCE2 = AFTER_ALLOWANCE2;
        }

        public void setAFTER_ALLOWANCE3(int AFTER_ALLOWANCE3) {
            this.AFTER_ALLOWANCE3 = AFTER_ALLOWANCE3;
        }

        public void setAFTER_AWARD(int AFTER_AWARD) {
            this.AFTER_AWARD = AFTER_AWARD;
        }

        public void setBEFOR_AGENT1(int BEFOR_AGENT1) {
            this.BEFOR_AGENT1 = BEFOR_AGENT1;
        }

        public void setBEFOR_AGENT2(int BEFOR_AGENT2) {
            this.BEFOR_AGENT2 = BEFOR_AGENT2;
        }

        public void setBEFOR_AGENT3(int BEFOR_AGENT3) {
            this.BEFOR_AGENT3 = BEFOR_AGENT3;
        }

        public void setBEFOR_ALLOWANCE2(int BEFOR_ALLOWANCE2) {
            this.BEFOR_ALLOWANCE2 = BEFOR_ALLOWANCE2;
        }

        public void setBEFOR_ALLOWANCE3(int BEFOR_ALLOWANCE3) {
            this.BEFOR_ALLOWANCE3 = BEFOR_ALLOWANCE3;
        }

        public void setBEFOR_AWARD(int BEFOR_AWARD) {
            this.BEFOR_AWARD = BEFOR_AWARD;
        }

        public void setBUY_PRICE(int BUY_PRICE) {
            this.BUY_PRICE = BUY_PRICE;
        }

        public void setCORE_PERCENT(int CORE_PERCENT) {
            this.CORE_PERCENT = CORE_PERCENT;
        }

        public void setCOST_PRICE(int COST_PRICE) {
            this.COST_PRICE = COST_PRICE;
        }

        public void setCREATE_DT(String CREATE_DT) {
            this.CREATE_DT = CREATE_DT;
        }

        public void setCUR_STOCK(int CUR_STOCK) {
            this.CUR_STOCK = CUR_STOCK;
        }

        public void setDEPENT_COMMISION(int DEPENT_COMMISION) {
            this.DEPENT_COMMISION = DEPENT_COMMISION;
        }

        public void setDISABLED(int DISABLED) {
            this.DISABLED = DISABLED;
        }

        public void setDISPLAY_SEQUENCE(int DISPLAY_SEQUENCE) {
            this.DISPLAY_SEQUENCE = DISPLAY_SEQUENCE;
        }

        public void setEXP_COMPANY_ID(String EXP_COMPANY_ID) {
            this.EXP_COMPANY_ID = EXP_COMPANY_ID;
        }

        public void setGROUP_PERCENT(int GROUP_PERCENT) {
            this.GROUP_PERCENT = GROUP_PERCENT;
        }

        public void setIMAGE_URL1(String IMAGE_URL1) {
            this.IMAGE_URL1 = IMAGE_URL1;
        }

        public void setINTEGRAL_FLAG(int INTEGRAL_FLAG) {
            this.INTEGRAL_FLAG = INTEGRAL_FLAG;
        }

        public void setLEAGUER_PRICE(double LEAGUER_PRICE) {
            this.LEAGUER_PRICE = LEAGUER_PRICE;
        }

        public void setMAX_STOCK(int MAX_STOCK) {
            this.MAX_STOCK = MAX_STOCK;
        }

        public void setPRODUCT_CODE(String PRODUCT_CODE) {
            this.PRODUCT_CODE = PRODUCT_CODE;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public void setPRO_STATUS(int PRO_STATUS) {
            this.PRO_STATUS = PRO_STATUS;
        }

        public void setPVCOST_PRICE(double PVCOST_PRICE) {
            this.PVCOST_PRICE = PVCOST_PRICE;
        }

        public void setPWEIGHT(int PWEIGHT) {
            this.PWEIGHT = PWEIGHT;
        }

        public void setPWEIGHT_UNIT(String PWEIGHT_UNIT) {
            this.PWEIGHT_UNIT = PWEIGHT_UNIT;
        }

        public void setRETAIL_PRICE(double RETAIL_PRICE) {
            this.RETAIL_PRICE = RETAIL_PRICE;
        }

        public void setSAFETY_STOCK(int SAFETY_STOCK) {
            this.SAFETY_STOCK = SAFETY_STOCK;
        }

        public void setSHOP_TYPE(String SHOP_TYPE) {
            this.SHOP_TYPE = SHOP_TYPE;
        }

        public void setSYS_ACCOUNT(String SYS_ACCOUNT) {
            this.SYS_ACCOUNT = SYS_ACCOUNT;
        }

        public void setUPDATETIME(String UPDATETIME) {
            this.UPDATETIME = UPDATETIME;
        }

        public void setVALID_DATE(String VALID_DATE) {
            this.VALID_DATE = VALID_DATE;
        }

        public void setVERSION(int VERSION) {
            this.VERSION = VERSION;
        }

        public void setWHOLESALE_PRICE(int WHOLESALE_PRICE) {
            this.WHOLESALE_PRICE = WHOLESALE_PRICE;
        }

    }

    /**
     * Reader named after the field, with no is or get prefix, matching IS_UPVOTE() below;
     * setIS_SYS_UPVOTE is its writer.
     */
    public boolean IS_SYS_UPVOTE() {
        return IS_SYS_UPVOTE;
    }

    public boolean IS_UPVOTE() {
        return IS_UPVOTE;
    }

    public String getCON_ID() {
        return CON_ID;
    }

    public String getCON_NAME() {
        return CON_NAME;
    }

    public String getCON_NO() {
        return CON_NO;
    }

    public String getCREATE_BY() {
        return CREATE_BY;
    }

    public String getCREATE_DT() {
        return CREATE_DT;
    }

    public String getCUST_AVATAR() {
        return CUST_AVATAR;
    }

    public int getENABLED() {
        return ENABLED;
    }

    public String getHF_CON_ID() {
        return HF_CON_ID;
    }

    public String getHF_CON_NAME() {
        return HF_CON_NAME;
    }

    public String getHF_CON_NO() {
        return HF_CON_NO;
    }

    public String getID() {
        return ID;
    }

    public int getIS_READ() {
        return IS_READ;
    }

    public int getNUM() {
        return NUM;
    }

    public String getPNT_PR_RS_ID() {
        return PNT_PR_RS_ID;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    /**
     * Returns the stored object itself, not a copy, so edits made through it change this bean's
     * product data.
     */
    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public String getREPLY_TIME() {
        return REPLY_TIME;
    }

    public String getREVIEW_ID() {
        return REVIEW_ID;
    }

    public String getREVIEW_REPLY() {
        return REVIEW_REPLY;
    }

    public String getREVIEW_TEXT() {
        return REVIEW_TEXT;
    }

    public String getREVIEW_URL1() {
        return REVIEW_URL1;
    }

    public String getREVIEW_URL2() {
        return REVIEW_URL2;
    }

    public String getREVIEW_URL3() {
        return REVIEW_URL3;
    }

    public String getREVIEW_URL4() {
        return REVIEW_URL4;
    }

    public int getRN() {
        return RN;
    }

    /**
     * Returns only what setReviewCount stored: with three entries in reviews and no call to
     * setReviewCount, this still reads 0.
     */
    public int getReviewCount() {
        return reviewCount;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this bean, and since
     * setReviews keeps the caller's reference, the caller's list changes too.
     */
    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public String getSYS_ACCOUNT() {
        return SYS_ACCOUNT;
    }

    public int getSYS_UPVOTE_NUM() {
        return SYS_UPVOTE_NUM;
    }

    public String getUPDATE_DT() {
        return UPDATE_DT;
    }

    public int getUPVOTENUM() {
        return UPVOTENUM;
    }

    public int getVERSION() {
        return VERSION;
    }

    public void setCON_ID(String CON_ID) {
        this.CON_ID = CON_ID;
    }

    public void setCON_NAME(String CON_NAME) {
        this.CON_NAME = CON_NAME;
    }

    public void setCON_NO(String CON_NO) {
        this.CON_NO = CON_NO;
    }

    public void setCREATE_BY(String CREATE_BY) {
        this.CREATE_BY = CREATE_BY;
    }

    public void setCREATE_DT(String CREATE_DT) {
        this.CREATE_DT = CREATE_DT;
    }

    public void setCUST_AVATAR(String CUST_AVATAR) {
        this.CUST_AVATAR = CUST_AVATAR;
    }

    public void setENABLED(int ENABLED) {
        this.ENABLED = ENABLED;
    }

    public void setHF_CON_ID(String HF_CON_ID) {
        this.HF_CON_ID = HF_CON_ID;
    }

    public void setHF_CON_NAME(String HF_CON_NAME) {
        this.HF_CON_NAME = HF_CON_NAME;
    }

    public void setHF_CON_NO(String HF_CON_NO) {
        this.HF_CON_NO = HF_CON_NO;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIS_READ(int IS_READ) {
        this.IS_READ = IS_READ;
    }

    /**
     * Writer paired with IS_SYS_UPVOTE(); it plainly overwrites the flag and touches no counter.
     */
    public void setIS_SYS_UPVOTE(boolean IS_SYS_UPVOTE) {
        this.IS_SYS_UPVOTE = IS_SYS_UPVOTE;
    }

    public void setIS_UPVOTE(boolean IS_UPVOTE) {
        this.IS_UPVOTE = IS_UPVOTE;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public void setPNT_PR_RS_ID(String PNT_PR_RS_ID) {
        this.PNT_PR_RS_ID = PNT_PR_RS_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    /**
     * Replaces the reference outright; passing null clears it, and the previous object is left as
     * it was.
     */
    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public void setREPLY_TIME(String REPLY_TIME) {
        this.REPLY_TIME = REPLY_TIME;
    }

    public void setREVIEW_ID(String REVIEW_ID) {
        this.REVIEW_ID = REVIEW_ID;
    }

    public void setREVIEW_REPLY(String REVIEW_REPLY) {
        this.REVIEW_REPLY = REVIEW_REPLY;
    }

    public void setREVIEW_TEXT(String REVIEW_TEXT) {
        this.REVIEW_TEXT = REVIEW_TEXT;
    }

    public void setREVIEW_URL1(String REVIEW_URL1) {
        this.REVIEW_URL1 = REVIEW_URL1;
    }

    public void setREVIEW_URL2(String REVIEW_URL2) {
        this.REVIEW_URL2 = REVIEW_URL2;
    }

    public void setREVIEW_URL3(String REVIEW_URL3) {
        this.REVIEW_URL3 = REVIEW_URL3;
    }

    public void setREVIEW_URL4(String REVIEW_URL4) {
        this.REVIEW_URL4 = REVIEW_URL4;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * Keeps the given list reference without copying; null and an empty list are both stored as
     * given, and reviewCount stays unchanged.
     */
    public void setReviews(List<ReviewsBean> reviews) {
        this.reviews = reviews;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public void setSYS_ACCOUNT(String SYS_ACCOUNT) {
        this.SYS_ACCOUNT = SYS_ACCOUNT;
    }

    public void setSYS_UPVOTE_NUM(int SYS_UPVOTE_NUM) {
        this.SYS_UPVOTE_NUM = SYS_UPVOTE_NUM;
    }

    public void setUPDATE_DT(String UPDATE_DT) {
        this.UPDATE_DT = UPDATE_DT;
    }

    public void setUPVOTENUM(int UPVOTENUM) {
        this.UPVOTENUM = UPVOTENUM;
    }

    public void setVERSION(int VERSION) {
        this.VERSION = VERSION;
    }
}

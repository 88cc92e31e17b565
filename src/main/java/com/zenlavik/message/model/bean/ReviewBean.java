/*
 * Holds one review record as mutable fields: identifiers for the review, the product and the
 * author, the review text, four image slots, status values, and a second set of author fields
 * prefixed HF_. Getters return exactly what was stored and setters overwrite it with no checks, so
 * unset fields read as 0, false or null.
 */
package com.zenlavik.message.model.bean;

/**
 * Only the implicit no-argument constructor exists, so all state is filled through setters.
 */
public class ReviewBean {

    private String ID;
    private String SYS_ACCOUNT;
    private String PRODUCT_ID;
    private String PNT_PR_RS_ID;
    private String REVIEW_TEXT;
    //评论图片
    private String REVIEW_URL1;
    private String REVIEW_URL2;
    private String REVIEW_URL3;
    private String REVIEW_URL4;
    private String CON_ID;
    private String CREATE_BY;
    private String CREATE_DT;
    private String UPDATE_DT;
    /**
     * STATUS, ENABLED and IS_READ are ints rather than booleans, so any integer is accepted and
     * the class gives meaning to none of them.
     */
    private int STATUS;
    private int VERSION;
    /**
     * MEMO, FIRST_ID and REMARK are typed Object, so the stored value can be of any class, and
     * readers must check or cast it before use.
     */
    private Object MEMO;
    private Object FIRST_ID;
    private Object REMARK;
    private int ENABLED;
    private int RN;
    private String CON_NAME;
    private String CON_NO;
    /**
     * HF_CON_NAME, HF_CON_NO and HF_CON_ID mirror CON_NAME, CON_NO and CON_ID but are set
     * separately; nothing copies or compares the two sets.
     */
    private String HF_CON_NAME;
    /**
     * Unlike IS_READ, this flag is a boolean, so it can only be true or false, and it defaults to
     * false.
     */
    private boolean IS_UPVOTE;
    private String HF_CON_NO;
    private String HF_CON_ID;
    private int IS_READ;
    /**
     * This count is not tied to IS_UPVOTE: changing the flag does not adjust the count, so callers
     * must update both.
     */
    private int UPVOTENUM;//点赞数
    private String CUST_AVATAR;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSYS_ACCOUNT() {
        return SYS_ACCOUNT;
    }

    public void setSYS_ACCOUNT(String SYS_ACCOUNT) {
        this.SYS_ACCOUNT = SYS_ACCOUNT;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getPNT_PR_RS_ID() {
        return PNT_PR_RS_ID;
    }

    public void setPNT_PR_RS_ID(String PNT_PR_RS_ID) {
        this.PNT_PR_RS_ID = PNT_PR_RS_ID;
    }

    public String getREVIEW_TEXT() {
        return REVIEW_TEXT;
    }

    public void setREVIEW_TEXT(String REVIEW_TEXT) {
        this.REVIEW_TEXT = REVIEW_TEXT;
    }

    public String getREVIEW_URL1() {
        return REVIEW_URL1;
    }

    public void setREVIEW_URL1(String REVIEW_URL1) {
        this.REVIEW_URL1 = REVIEW_URL1;
    }

    public String getREVIEW_URL2() {
        return REVIEW_URL2;
    }

    public void setREVIEW_URL2(String REVIEW_URL2) {
        this.REVIEW_URL2 = REVIEW_URL2;
    }

    public String getREVIEW_URL3() {
        return REVIEW_URL3;
    }

    public void setREVIEW_URL3(String REVIEW_URL3) {
        this.REVIEW_URL3 = REVIEW_URL3;
    }

    public String getREVIEW_URL4() {
        return REVIEW_URL4;
    }

    public void setREVIEW_URL4(String REVIEW_URL4) {
        this.REVIEW_URL4 = REVIEW_URL4;
    }

    public String getCON_ID() {
        return CON_ID;
    }

    public void setCON_ID(String CON_ID) {
        this.CON_ID = CON_ID;
    }

    public String getCREATE_BY() {
        return CREATE_BY;
    }

    public void setCREATE_BY(String CREATE_BY) {
        this.CREATE_BY = CREATE_BY;
    }

    public String getCREATE_DT() {
        return CREATE_DT;
    }

    public void setCREATE_DT(String CREATE_DT) {
        this.CREATE_DT = CREATE_DT;
    }

    public String getUPDATE_DT() {
        return UPDATE_DT;
    }

    public void setUPDATE_DT(String UPDATE_DT) {
        this.UPDATE_DT = UPDATE_DT;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public int getVERSION() {
        return VERSION;
    }

    public void setVERSION(int VERSION) {
        this.VERSION = VERSION;
    }

    public Object getMEMO() {
        return MEMO;
    }

    public void setMEMO(Object MEMO) {
        this.MEMO = MEMO;
    }

    public Object getFIRST_ID() {
        return FIRST_ID;
    }

    public void setFIRST_ID(Object FIRST_ID) {
        this.FIRST_ID = FIRST_ID;
    }

    public Object getREMARK() {
        return REMARK;
    }

    public void setREMARK(Object REMARK) {
        this.REMARK = REMARK;
    }

    public int getENABLED() {
        return ENABLED;
    }

    public void setENABLED(int ENABLED) {
        this.ENABLED = ENABLED;
    }

    public int getRN() {
        return RN;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    public String getCON_NAME() {
        return CON_NAME;
    }

    public void setCON_NAME(String CON_NAME) {
        this.CON_NAME = CON_NAME;
    }

    public String getCON_NO() {
        return CON_NO;
    }

    public void setCON_NO(String CON_NO) {
        this.CON_NO = CON_NO;
    }

    public String getHF_CON_NAME() {
        return HF_CON_NAME;
    }

    public void setHF_CON_NAME(String HF_CON_NAME) {
        this.HF_CON_NAME = HF_CON_NAME;
    }

    /**
     * The accessor has no get or is prefix, so JavaBeans introspection will not treat it as the
     * read method of an IS_UPVOTE property; code must call it by this exact name.
     */
    public boolean IS_UPVOTE() {
        return IS_UPVOTE;
    }

    public void setIS_UPVOTE(boolean IS_UPVOTE) {
        this.IS_UPVOTE = IS_UPVOTE;
    }

    public String getHF_CON_NO() {
        return HF_CON_NO;
    }

    public void setHF_CON_NO(String HF_CON_NO) {
        this.HF_CON_NO = HF_CON_NO;
    }

    public String getHF_CON_ID() {
        return HF_CON_ID;
    }

    public void setHF_CON_ID(String HF_CON_ID) {
        this.HF_CON_ID = HF_CON_ID;
    }

    public int getIS_READ() {
        return IS_READ;
    }

    public void setIS_READ(int IS_READ) {
        this.IS_READ = IS_READ;
    }

    public int getUPVOTENUM() {
        return UPVOTENUM;
    }

    public void setUPVOTENUM(int UPVOTENUM) {
        this.UPVOTENUM = UPVOTENUM;
    }

    public String getCUST_AVATAR() {
        return CUST_AVATAR;
    }

    public void setCUST_AVATAR(String CUST_AVATAR) {
        this.CUST_AVATAR = CUST_AVATAR;
    }
}

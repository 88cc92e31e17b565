/*
 * Holds one product record as plain mutable state: scalar fields for stock, prices, percentages,
 * flags, timestamps and identifiers, plus two lists of nested media entries. Each getter returns
 * the field exactly as stored, and each setter overwrites it with no validation, conversion or
 * copying, so callers fill an instance field by field and read it back in any order. Fields never
 * set keep Java defaults: zero for int and double, and null for String and List. A missing value
 * and an explicit zero therefore look the same. The nested IMAGELISTBean and VIDEOLISTBean types
 * are static, so they can be built without a product instance and are linked to it only by being
 * placed in its lists.
 */
package com.zenlavik.message.model.bean;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field holds
 * its default until a setter runs.
 */
public class ProductInfoBean {

    /**
     * AFTER_AGENT stands alone beside the numbered AFTER_AGENT1 to AFTER_AGENT3, while the
     * BEFOR_AGENT series starts at 1; nothing in the class relates any of these seven values to
     * one another.
     */
    private int AFTER_AGENT;
    private int AFTER_AGENT1;
    private int AFTER_AGENT2;
    private int AFTER_AGENT3;
    private int BEFOR_AGENT1;
    private int BEFOR_AGENT2;
    private int BEFOR_AGENT3;
    /**
     * Every price field here is int except RETAIL_PRICE, so these hold whole numbers only; a value
     * with a fractional part must be converted by the caller before it is set.
     */
    private int BUY_PRICE;
    private int CORE_PERCENT;
    private int COST_PRICE;
    /**
     * CREATE_DT, UPDATETIME and VALID_DATE are kept as raw strings; no format is parsed or
     * enforced, and they are never compared with each other.
     */
    private String CREATE_DT;
    /**
     * CUR_STOCK, MAX_STOCK and SAFETY_STOCK are independent ints; nothing keeps current stock
     * between the safety and maximum levels, and negative numbers are accepted.
     */
    private int CUR_STOCK;
    private int DEPENT_COMMISION;
    /**
     * Stored as an int rather than a boolean, so any integer is accepted; the class gives no
     * meaning to particular values, and the same holds for INTEGRAL_FLAG.
     */
    private int DISABLED;
    private int DISPLAY_SEQUENCE;
    private int GROUP_PERCENT;
    /**
     * Starts as null, not an empty list, until setIMAGE_LIST runs, so iterating the result of
     * getIMAGE_LIST on a fresh instance without a null check throws.
     */
    private List<IMAGELISTBean> IMAGE_LIST;
    /**
     * Kept separately from IMAGE_LIST; setting one does not update the other.
     */
    private String IMAGE_URL1;
    private int INTEGRAL_FLAG;
    private int LEAGUER_PRICE;
    private int MAX_STOCK;
    private String PRODUCT_CODE;
    private String PRODUCT_ID;
    /**
     * This is the only floating-point price, so it can hold fractions but is subject to binary
     * rounding; for example, 0.1 plus 0.2 is not exactly 0.3 in double.
     */
    private double RETAIL_PRICE;
    private int SAFETY_STOCK;
    private String SHOP_TYPE;
    private String SYS_ACCOUNT;
    private String UPDATETIME;
    private String VALID_DATE;
    private int VERSION;
    private int WHOLESALE_PRICE;
    private String PWEIGHT_UNIT;
    private int PVCOST_PRICE;
    private String PRODUCT_NAME;
    /**
     * Follows the same null-until-set rule as IMAGE_LIST.
     */
    private List<VIDEOLISTBean> VIDEO_LIST;

    public int getAFTER_AGENT() {
        return AFTER_AGENT;
    }

    public void setAFTER_AGENT(int AFTER_AGENT) {
        this.AFTER_AGENT = AFTER_AGENT;
    }

    public int getAFTER_AGENT1() {
        return AFTER_AGENT1;
    }

    public void setAFTER_AGENT1(int AFTER_AGENT1) {
        this.AFTER_AGENT1 = AFTER_AGENT1;
    }

    public int getAFTER_AGENT2() {
        return AFTER_AGENT2;
    }

    public void setAFTER_AGENT2(int AFTER_AGENT2) {
        this.AFTER_AGENT2 = AFTER_AGENT2;
    }

    public int getAFTER_AGENT3() {
        return AFTER_AGENT3;
    }

    public void setAFTER_AGENT3(int AFTER_AGENT3) {
        this.AFTER_AGENT3 = AFTER_AGENT3;
    }

    public int getBEFOR_AGENT1() {
        return BEFOR_AGENT1;
    }

    public void setBEFOR_AGENT1(int BEFOR_AGENT1) {
        this.BEFOR_AGENT1 = BEFOR_AGENT1;
    }

    public int getBEFOR_AGENT2() {
        return BEFOR_AGENT2;
    }

    public void setBEFOR_AGENT2(int BEFOR_AGENT2) {
        this.BEFOR_AGENT2 = BEFOR_AGENT2;
    }

    public int getBEFOR_AGENT3() {
        return BEFOR_AGENT3;
    }

    public void setBEFOR_AGENT3(int BEFOR_AGENT3) {
        this.BEFOR_AGENT3 = BEFOR_AGENT3;
    }

    public int getBUY_PRICE() {
        return BUY_PRICE;
    }

    public void setBUY_PRICE(int BUY_PRICE) {
        this.BUY_PRICE = BUY_PRICE;
    }

    public int getCORE_PERCENT() {
        return CORE_PERCENT;
    }

    public void setCORE_PERCENT(int CORE_PERCENT) {
        this.CORE_PERCENT = CORE_PERCENT;
    }

    public int getCOST_PRICE() {
        return COST_PRICE;
    }

    public void setCOST_PRICE(int COST_PRICE) {
        this.COST_PRICE = COST_PRICE;
    }

    public String getCREATE_DT() {
        return CREATE_DT;
    }

    public void setCREATE_DT(String CREATE_DT) {
        this.CREATE_DT = CREATE_DT;
    }

    public int getCUR_STOCK() {
        return CUR_STOCK;
    }

    public void setCUR_STOCK(int CUR_STOCK) {
        this.CUR_STOCK = CUR_STOCK;
    }

    public int getDEPENT_COMMISION() {
        return DEPENT_COMMISION;
    }

    public void setDEPENT_COMMISION(int DEPENT_COMMISION) {
        this.DEPENT_COMMISION = DEPENT_COMMISION;
    }

    public int getDISABLED() {
        return DISABLED;
    }

    public void setDISABLED(int DISABLED) {
        this.DISABLED = DISABLED;
    }

    public int getDISPLAY_SEQUENCE() {
        return DISPLAY_SEQUENCE;
    }

    public void setDISPLAY_SEQUENCE(int DISPLAY_SEQUENCE) {
        this.DISPLAY_SEQUENCE = DISPLAY_SEQUENCE;
    }

    public int getGROUP_PERCENT() {
        return GROUP_PERCENT;
    }

    public void setGROUP_PERCENT(int GROUP_PERCENT) {
        this.GROUP_PERCENT = GROUP_PERCENT;
    }

    public List<IMAGELISTBean> getIMAGE_LIST() {
        return IMAGE_LIST;
    }

    /**
     * The passed list object itself is stored, so later changes the caller makes to it show
     * through getIMAGE_LIST, and changes made through the getter's result show to the caller.
     */
    public void setIMAGE_LIST(List<IMAGELISTBean> IMAGE_LIST) {
        this.IMAGE_LIST = IMAGE_LIST;
    }

    public String getIMAGE_URL1() {
        return IMAGE_URL1;
    }

    public void setIMAGE_URL1(String IMAGE_URL1) {
        this.IMAGE_URL1 = IMAGE_URL1;
    }

    public int getINTEGRAL_FLAG() {
        return INTEGRAL_FLAG;
    }

    public void setINTEGRAL_FLAG(int INTEGRAL_FLAG) {
        this.INTEGRAL_FLAG = INTEGRAL_FLAG;
    }

    public int getLEAGUER_PRICE() {
        return LEAGUER_PRICE;
    }

    public void setLEAGUER_PRICE(int LEAGUER_PRICE) {
        this.LEAGUER_PRICE = LEAGUER_PRICE;
    }

    public int getMAX_STOCK() {
        return MAX_STOCK;
    }

    public void setMAX_STOCK(int MAX_STOCK) {
        this.MAX_STOCK = MAX_STOCK;
    }

    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public double getRETAIL_PRICE() {
        return RETAIL_PRICE;
    }

    public void setRETAIL_PRICE(double RETAIL_PRICE) {
        this.RETAIL_PRICE = RETAIL_PRICE;
    }

    public int getSAFETY_STOCK() {
        return SAFETY_STOCK;
    }

    public void setSAFETY_STOCK(int SAFETY_STOCK) {
        this.SAFETY_STOCK = SAFETY_STOCK;
    }

    public String getSHOP_TYPE() {
        return SHOP_TYPE;
    }

    public void setSHOP_TYPE(String SHOP_TYPE) {
        this.SHOP_TYPE = SHOP_TYPE;
    }

    public String getSYS_ACCOUNT() {
        return SYS_ACCOUNT;
    }

    public void setSYS_ACCOUNT(String SYS_ACCOUNT) {
        this.SYS_ACCOUNT = SYS_ACCOUNT;
    }

    public String getUPDATETIME() {
        return UPDATETIME;
    }

    public void setUPDATETIME(String UPDATETIME) {
        this.UPDATETIME = UPDATETIME;
    }

    public String getVALID_DATE() {
        return VALID_DATE;
    }

    public void setVALID_DATE(String VALID_DATE) {
        this.VALID_DATE = VALID_DATE;
    }

    public int getVERSION() {
        return VERSION;
    }

    public void setVERSION(int VERSION) {
        this.VERSION = VERSION;
    }

    public int getWHOLESALE_PRICE() {
        return WHOLESALE_PRICE;
    }

    public void setWHOLESALE_PRICE(int WHOLESALE_PRICE) {
        this.WHOLESALE_PRICE = WHOLESALE_PRICE;
    }

    public String getPWEIGHT_UNIT() {
        return PWEIGHT_UNIT;
    }

    /**
     * The getters for PWEIGHT_UNIT, PVCOST_PRICE and PRODUCT_NAME are grouped before their
     * setters, unlike the alternating pairs above; behaviour is the same.
     */
    public int getPVCOST_PRICE() {
        return PVCOST_PRICE;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPWEIGHT_UNIT(String PWEIGHT_UNIT) {
        this.PWEIGHT_UNIT = PWEIGHT_UNIT;
    }

    public void setPVCOST_PRICE(int PVCOST_PRICE) {
        this.PVCOST_PRICE = PVCOST_PRICE;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public List<VIDEOLISTBean> getVIDEO_LIST() {
        return VIDEO_LIST;
    }

    /**
     * Stores the caller's list reference without copying it, the same as setIMAGE_LIST.
     */
    public void setVIDEO_LIST(List<VIDEOLISTBean> VIDEO_LIST) {
        this.VIDEO_LIST = VIDEO_LIST;
    }

    /**
     * One image entry for a product; PRODUCT_ID is a plain string field, not a back reference, so
     * nothing checks that it matches the product whose list holds the entry.
     */
    public static class IMAGELISTBean {

        private String CREATE_DT;
        private String SYS_ACCOUNT;
        private String PRODUCT_ID;
        private String PHOTO_ID;
        private String URL;
        private int TYPE;
        private String UPDATETIME;
        /**
         * Stored only; nothing here sorts IMAGE_LIST by SHOW_INDEX, so consumers that need that
         * order must sort the list themselves.
         */
        private int SHOW_INDEX;
        private int SYS_ID;

        public String getCREATE_DT() {
            return CREATE_DT;
        }

        public void setCREATE_DT(String CREATE_DT) {
            this.CREATE_DT = CREATE_DT;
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

        public String getPHOTO_ID() {
            return PHOTO_ID;
        }

        public void setPHOTO_ID(String PHOTO_ID) {
            this.PHOTO_ID = PHOTO_ID;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public String getUPDATETIME() {
            return UPDATETIME;
        }

        public void setUPDATETIME(String UPDATETIME) {
            this.UPDATETIME = UPDATETIME;
        }

        public int getSHOW_INDEX() {
            return SHOW_INDEX;
        }

        public void setSHOW_INDEX(int SHOW_INDEX) {
            this.SHOW_INDEX = SHOW_INDEX;
        }

        public int getSYS_ID() {
            return SYS_ID;
        }

        public void setSYS_ID(int SYS_ID) {
            this.SYS_ID = SYS_ID;
        }
    }

    /**
     * One video entry; it holds FILE_PATH and URL as separate strings and, unlike IMAGELISTBean,
     * has no UPDATETIME field.
     */
    public static class VIDEOLISTBean {

        private String CREATE_DT;
        private String FILE_PATH;
        private String PHOTO_ID;
        private String PRODUCT_ID;
        private int SHOW_INDEX;
        private String SYS_ACCOUNT;
        private int SYS_ID;
        private int TYPE;
        private String URL;

        public String getCREATE_DT() {
            return CREATE_DT;
        }

        public void setCREATE_DT(String CREATE_DT) {
            this.CREATE_DT = CREATE_DT;
        }

        public String getFILE_PATH() {
            return FILE_PATH;
        }

        public void setFILE_PATH(String FILE_PATH) {
            this.FILE_PATH = FILE_PATH;
        }

        public String getPHOTO_ID() {
            return PHOTO_ID;
        }

        public void setPHOTO_ID(String PHOTO_ID) {
            this.PHOTO_ID = PHOTO_ID;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public int getSHOW_INDEX() {
            return SHOW_INDEX;
        }

        public void setSHOW_INDEX(int SHOW_INDEX) {
            this.SHOW_INDEX = SHOW_INDEX;
        }

        public String getSYS_ACCOUNT() {
            return SYS_ACCOUNT;
        }

        public void setSYS_ACCOUNT(String SYS_ACCOUNT) {
            this.SYS_ACCOUNT = SYS_ACCOUNT;
        }

        public int getSYS_ID() {
            return SYS_ID;
        }

        public void setSYS_ID(int SYS_ID) {
            this.SYS_ID = SYS_ID;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }
    }
}

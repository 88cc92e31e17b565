/*
 * One purchased product line, with amount, image, comment flag, reorder flag, quantity and unit
 * price. AMOUNT is stored as given, not computed: the sample's AMOUNT 14 happens to equal QUANTITY
 * 1 times SALE_PRICE 14.
 */
package com.zenlavik.personcenter.model.bean;

public class ProItemsBean {

    // e.g:"AMOUNT":14,"PRODUCT_ID":"B51","PRODUCT_NAME":"DBCperfect 玉容液 200ml",
    // "QUANTITY":1,"SALE_PRICE":14}
    public double AMOUNT;
    public String IMAGE_URL1;
    public String IS_COMMENTED; // Y代表已发表评论
    /**
     * The initializer runs under both constructors, so each new instance starts with 1, not 0.
     */
    public int IS_REORDER=1;
    public String PRODUCT_ID;
    public String PRODUCT_NAME;
    public int QUANTITY;
    public double SALE_PRICE;


    public ProItemsBean() {

    }
    /**
     * Sets only the image. Every other field keeps its default, with IS_REORDER at 1.
     */
    public ProItemsBean( String img_url) {
        this.IMAGE_URL1 = img_url;
    }

    @Override
    public String toString() {
        return "ITEMSBean{" +
                "AMOUNT=" + AMOUNT +
                ", IMAGE_URL1='" + IMAGE_URL1 + '\'' +
                ", IS_COMMENTED='" + IS_COMMENTED + '\'' +
                ", PRODUCT_ID='" + PRODUCT_ID + '\'' +
                ", PRODUCT_NAME='" + PRODUCT_NAME + '\'' +
                ", QUANTITY=" + QUANTITY +
                ", SALE_PRICE=" + SALE_PRICE +
                '}';
    }
}

/*
 * Pre-sale order fields: id, begin and end dates, status, available stock and scheduled shipping
 * date, all stored as strings.
 */
package com.zenlavik.common.model.paramBean;

public class PreSellNewOrderParamBean {
    public String PRE_ID;
    public String BEGIN_DT;
    public String END_DT;
    public String STATUS;
    public String AVAILABLE_STOCK;
    public String SCHEDULED_SHIPPING_DT;

    /**
     * Parameters map one to one, in the same order as the fields. No value is checked or parsed.
     */
    public PreSellNewOrderParamBean(String preId, String beginDt, String endDt, String status, String availableStock, String scheduledShippingDt) {
        PRE_ID = preId;
        BEGIN_DT = beginDt;
        END_DT = endDt;
        STATUS = status;
        AVAILABLE_STOCK = availableStock;
        SCHEDULED_SHIPPING_DT = scheduledShippingDt;
    }
}

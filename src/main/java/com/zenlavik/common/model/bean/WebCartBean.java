/*
 * Price and quantity of one cart line. The price stays text and the quantity an int.
 */
package com.zenlavik.common.model.bean;

public class WebCartBean {
    public String price;
    public int quantity;
    public WebCartBean(String price, int quantity) {
        this.price = price;
        this.quantity = quantity;
    }
}

/*
 * Holds a single int field, isNewConProduct, and has no logic.
 */
package com.zenlavik.common.model.bean;

public class ForwardCheckBean {

    public int isNewConProduct;

}

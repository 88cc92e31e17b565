/*
 * Pairs a type code with a parameters object that holds two bargain ids.
 */
package com.zenlavik.common.model.bean;

public class IdentifyCodeBean {

    public BusinessParamsBean businessParams;
    public int type;

    public static class BusinessParamsBean {
        public String bargainId;
        public String bargainUserId;
    }
}

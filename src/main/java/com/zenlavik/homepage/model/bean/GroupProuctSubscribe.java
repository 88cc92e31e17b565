/*
 * Holds the string ids of a product and its group-buy.
 */
package com.zenlavik.homepage.model.bean;

public class GroupProuctSubscribe {

    /**
     * spuId : 345487676305665026
     * groupBuyId : 345517992219205634
     */

    public String spuId;
    public String groupBuyId;
}

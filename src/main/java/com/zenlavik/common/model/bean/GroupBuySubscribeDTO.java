/*
 * Holds a single String field, groupBuySpuId, and has no logic.
 */
package com.zenlavik.common.model.bean;

public class GroupBuySubscribeDTO {


    public String groupBuySpuId;
}

/*
 * Data holder for a points product: id, name, first image URL and points value, all as strings.
 */
package com.zenlavik.common.model.bean;

public class PointsProductBean {

    public String productId;

    public String productName;

    public String imageUrl1;

    public String pointsReward;
}

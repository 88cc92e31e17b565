/*
 * A pure lookup with no state: each call maps a linkType to its fixed tracking name, and callers
 * always get a string, never null, even for unknown types.
 */
package com.zenlavik.common.config;

/**
 * 跳转类型（linkType）对应的埋点目标类型名
 */
public class LinkTypeMapper {

    /**
     * 1-首页 2-抽奖 3-商品详情 4-专区 5-H5；其他类型返回空串
     */
    public static String getTargetType(int linkType) {
        switch (linkType) {
            case 1:
                return "首页";
            case 2:
                return "抽奖";
            case 3:
                return "商品详情";
            case 4:
                return "专区";
            case 5:
                return "H5";
            default:
                return "";
        }
    }
}

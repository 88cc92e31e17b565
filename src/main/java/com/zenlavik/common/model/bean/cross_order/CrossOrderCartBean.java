package com.zenlavik.common.model.bean.cross_order;

/**
 * <pre>
 *     desc   : 跨境入口-礼包详情数据
 * </pre>
 */
public class CrossOrderCartBean {

    /**
     * bonusDesc :
     * type : 2
     */

    public String bonusDesc;
    /**
     * The sample value is 2; bonusDesc may arrive empty, so display code should allow that.
     */
    public int type;
}

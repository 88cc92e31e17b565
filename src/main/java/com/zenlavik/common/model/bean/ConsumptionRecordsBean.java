package com.zenlavik.common.model.bean;

public class ConsumptionRecordsBean {

    /**
     * id : 88245af48e734b6ca80f987b7f026c6a
     * deductionAmount : -20.00
     * violationDescription : 每月处罚：23-7-20
     * status : 2
     * orderNo : 90066749
     * deductionTime : 07月09日 10:53
     */

    public String id; //int	id	是
    /**
     * A String that can carry a sign, as in -20.00 in the sample; parse it before doing sums.
     */
    public String deductionAmount; //int	扣减金额（元）	是
    public String violationDescription; //int	违规描述	是
    public int status; //int	状态(1:未支付,2:已支付,3:异常)	是
    public String orderNo; // string	订单号	是
    /**
     * Arrives already formatted with no year, so it cannot be turned back into a full date on its
     * own.
     */
    public String deductionTime; //01月01日 00:23	int	扣减时间(MM月dd日 HH:mm)	是
}

/*
 * A withdrawal response: communication code and message, merchant ids, result and error codes, and
 * a serial id. Trade success must be read from the result fields, not from return_code.
 */
package com.zenlavik.personcenter.model.bean;

/**
 * 提现操作返回结果
 */
public class WithdrawOperationBean {
    public String return_code;//SUCCESS/FAIL 此字段是通信标识，非交易标识，交易是否成功需要查看result_code来判断
    public String return_msg;
    public String mch_appid;
    public String mchid;
    public String result_code;
    public String err_code;
    public String err_code_des;
    public String SERIAL_ID;//红包订单编号
    public String RESULT;//SUCCESS/FAIL 提现结果
}

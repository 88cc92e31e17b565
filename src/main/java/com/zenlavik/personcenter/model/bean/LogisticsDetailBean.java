package com.zenlavik.personcenter.model.bean;

/**
 * Title 配送信息
 */
public class LogisticsDetailBean {

    /**
     * Waybill_No, Upload_Time and ProcessInfo keep the key names shown in the sample. Renaming
     * them breaks name-based JSON mapping unless a serialized name is added.
     */
    public String Waybill_No;
    /**
     * ProcessInfo : 江门中港城网点已收件
     * Upload_Time : 2019-06-27 11:04:35
     * Waybill_No : 80120189357069
     */

    public String scanType; // 扫描类型，运单号撤销、取消等
    public String remark; // 抢单机制时，此栏位表示下级地点
    public String isCenter; // 1为是，0为否，是中心时需要提供同时中心仓信息，否则不提供
    public String desc;  // 任务描述
    /**
     * Times stay unparsed strings in the stated YYYY-MM-DD HH:MM:SS form.
     */
    public String datetime; // 节点时间，格式YYYY-MM-DD HH:MM:SS，如：2019-01-01 00:00:00
    public String scanDate; // 配送员上门揽件时间 ，格式YYYY-MM-DD HH:MM:SS，如：2019-01-01 00:00:00
    public String signMan; // 最后一站签收人姓名
    public String zone; // 邮政编码
    public String dispOrRecManCode; // 配送人工号
    public String dispOrRecMan; // 配送人姓名
    public String dispOrRecManPhone; // 配送人手机
    public String preOrNextSiteCode; // 下站网点编号
    public String preOrNextSite; // 派件或下站网点名称
    public String preOrNextProv; // 下站名称省级，同上一个地点
    public String preOrNextCity; // 下一站地点（上一站地点等）城市级
    public String scanSiteCode; // 揽件网点编号
    public String scanSite; // 揽件网点名称
    public String scanSitePhone; // 揽件网点电话
    public String scanProv; // 扫描地点省级。如广东省
    public String scanCity; // 扫描地点(扫描地点为空时，选择该字段)。为城市级，如深圳市
    public String preOrNextSitePhone; // 下站地点联系电话，座机或手机号码请完整上传

    public String Upload_Time;
    public String ProcessInfo;   // e.g:丰宁县物流服务站已收件

    /**
     * Prints only the three sample fields, not the scan, site or courier fields.
     */
    @Override
    public String toString() {
        return "LogisticsDetailBean{" +
                "ProcessInfo='" + ProcessInfo + '\'' +
                ", Upload_Time='" + Upload_Time + '\'' +
                ", Waybill_No='" + Waybill_No + '\'' +
                '}';
    }
}

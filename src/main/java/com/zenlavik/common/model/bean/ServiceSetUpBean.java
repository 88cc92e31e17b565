package com.zenlavik.common.model.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the id is computed from the class shape. Changing
 * fields stops older serialized forms from being read. The nested ValueBean is not Serializable,
 * but no field here has that type.
 */
public class ServiceSetUpBean implements Serializable {

    /**
     * createBy : system
     * createTime : 2019-07-11 20:32:50
     * delFlag : 0
     * description : 说明
     * id : 001
     * name : 说明
     * parentId :
     * remark :
     * sort : 1
     * type : instructions
     * updateBy : system
     * updateTime : 2019-07-11 20:32:50
     * value : 保险服务：由阳市支持退货运费保险及税款保险两种服务 <br/> 服务流程保护，当发生以下情况 <br/> 1.商品未收到 <br/> 2.商品实物与描述不符 <br/> 3.卖家超时发货 <br/> 已购买尖单保险的订单，可以免费享有退货跑腿人员（货不对板，破损断货）及确保商家退货运费成功而需要享受上门取件的服务 <br/> 购买税款保险：当包裹由海外邮出，可购买本服务，若邮件包裹因关税问题而被海关查扣并征税，且无法通关，此政策保证退货商家退货并全额补偿，本服务有效帮助买家节省运输成本 <br/>
     */

    public String createBy;
    public String createTime;
    public String delFlag;
    public String description;
    public String id;
    public String name;
    public String parentId;
    public String remark;
    public String sort;
    public String type;
    public String updateBy;
    public String updateTime;
    /**
     * Free text. The sample holds <br/> breaks that need HTML-aware display.
     */
    public String value;

    /**
     * type is int and reads 0 when absent.
     */
    public static class ValueBean {
        // {"enterpriseId":"10000","serviceUrl":"www.baidu.com","type":0}
        public String enterpriseId;
        public String serviceUrl;
        public int type;
    }
}

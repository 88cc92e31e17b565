/*
 * Holds the account-removal check results as three Strings, plus a list of reasons the user can
 * choose from; each reason has its own selection flag.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class DestroyAccountConfirmBean {


    public String isCancelWechat;
    public String hasBalance;
    public String hasOrders;
    public List<LogoffReasonBean> logoffReason;

    public static class LogoffReasonBean {
        public String createTime;
        public String name;
        public int sort;
        public String updateTime;
        public String createBy;
        public String updateBy;
        public String remark;
        public String id;
        public String value;
        public int delFlag;
        public String description;
        public String type;
        public String parentId;
        /**
         * Starts false for every new reason, so any selection has to be set after the object is
         * created.
         */
        public boolean isChecked = false;
    }
}

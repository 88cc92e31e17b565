/*
 * Holds an operation mode, a background image and a list of position entries, each with a name,
 * icon, type, value, order and status.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class GetOperationDataBean {



    public String operationMode;
    public List<ListBean> list;
    public String backgroundImage;

    /**
     * Prints all three fields; the list is printed through each ListBean's own toString.
     */
    @Override
    public String toString() {
        return "GetOperationDataBean{" +
                "operationMode='" + operationMode + '\'' +
                ", list=" + list +
                ", backgroundImage='" + backgroundImage + '\'' +
                '}';
    }


    /**
     * One position entry; posType is an int code and posValue a String, and they are stored side
     * by side with no link enforced here.
     */
    public static class ListBean {
        public int enabled;
        public String createBy;
        public String posIcon;
        public String updateBy;
        public String id;
        public String posName;
        public String posValue;
        public String posClient;
        public String createTime;
        public int orderNum;
        public int status;
        public String updateTime;
        public String version;
        public int posType;
        public String remark;

        /**
         * Prints id, posName, posIcon, posType and posValue, and leaves out the order, status,
         * client and update fields.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", posName='" + posName + '\'' +
                    ", posIcon='" + posIcon + '\'' +
                    ", posType=" + posType +
                    ", posValue='" + posValue + '\'' +
                    '}';
        }
    }
}

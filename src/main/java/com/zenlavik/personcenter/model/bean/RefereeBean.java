package com.zenlavik.personcenter.model.bean;

/*
 * Description: 推荐人
 */

public class RefereeBean {

    /**
     * 推荐人姓名
     */
    public String refee_name;

    /**
     * 推荐人手机
     */
    public String refee_mobile;

    /**
     * 是否显示电话
     */
    public int mobile_show; // 0:不显示 1:显示

}

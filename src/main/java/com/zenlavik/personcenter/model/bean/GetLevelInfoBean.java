/*
 * Pairs an integer member level with a list of OrderDialogBean customers.
 */
package com.zenlavik.personcenter.model.bean;

import java.util.List;

public class GetLevelInfoBean {

    public int memberLevel;

    public List<OrderDialogBean> customerList;


}

/*
 * Holds a city, a province id and a list of stock parameter entries.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

/**
 * 京东库存
 */
public class JdStockBean {

    public String city;
    public String provinceId;
    public List<ParamSuperBean.StockParamBean> jdSubStockVoList;
}

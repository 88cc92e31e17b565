/*
 * Pairs a month String with an incomeSum String; both default to null.
 */
package com.zenlavik.personcenter.model.bean.agency;

public class HistoricalDetailBean
{

    public String incomeSum;
    public String month;
}

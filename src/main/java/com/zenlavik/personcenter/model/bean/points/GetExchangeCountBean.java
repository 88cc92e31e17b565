/*
 * Wraps a single int, exchangeCount, which defaults to zero when unset.
 */
package com.zenlavik.personcenter.model.bean.points;

public class GetExchangeCountBean
{

    public int exchangeCount;
}

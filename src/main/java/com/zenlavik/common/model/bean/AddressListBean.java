/*
 * One page of address results: paging counters plus that page's AddressBean list.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class AddressListBean
{
    public int pageNum;
    public int pageSize;
    public int total;
    public int pages;
    public int resultDataExt;

    public List<AddressBean> resultData;
}

/*
 * Holds one page of MaterialContentBean results with its page number, page count and page size;
 * total is kept as a String.
 */
package com.zenlavik.material.model.bean;

import com.zenlavik.common.model.bean.MaterialContentBean;

import java.util.List;

/**
 * <pre>
 *     desc   :素材详细信息
 * </pre>
 */

public class MaterialListBean {
    public String total;
    public int pageNum;
    public int pages;
    public int pageSize;
    public List<MaterialContentBean> resultData;
}

/*
 * Holds order fields plus an isSelected flag. equals and hashCode use only orderNo and orderId, so
 * two instances with the same pair are equal even when price, deliveryTime or isSelected differ.
 * Toggling isSelected therefore leaves a bean's place in a hash-based collection unchanged.
 */
package com.zenlavik.personcenter.model.bean.invoice;

/**
 * 申请发票实体
 */
public class InvoiceApplyBean
{
    public String orderNo;
    public String deliveryTime;
    public String orderId;
    public String price;
    // 默认是false
    public boolean isSelected = false;

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InvoiceApplyBean that = (InvoiceApplyBean) o;

        // 判断orderNo和orderId是否相等，都相等则返回true
        if (!orderNo.equals(that.orderNo)) return false;
        return orderId.equals(that.orderId);
    }

    @Override
    public int hashCode()
    {
        // Both orderNo and orderId must be non-null before hashing or comparing, since each is
        // dereferenced directly; a bean with a null key throws NullPointerException here and in
        // equals.
        int result = orderNo.hashCode();
        result = 31 * result + orderId.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        final StringBuffer sb = new StringBuffer("InvoiceApplyBean{");
        sb.append("orderNo='").append(orderNo).append('\'');
        sb.append(", deliveryTime='").append(deliveryTime).append('\'');
        sb.append(", orderId='").append(orderId).append('\'');
        sb.append(", price='").append(price).append('\'');
        sb.append(", isSelected=").append(isSelected);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Describes one personal-center service entry by an int type, an int icon and a description, all
 * set by the constructor. equals and hashCode both use all three fields, so entries with equal
 * values match in sets and maps.
 */
package com.zenlavik.common.model.bean;

import java.util.Objects;

/**
 * 个人中心 - 我的服务
 */
public class MyServiceBean {

    public int sType;

    public int sIcon;

    public String sDesc;

    public MyServiceBean(int sType, int sIcon, String sDesc) {
        this.sType = sType;
        this.sIcon = sIcon;
        this.sDesc = sDesc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com.zenlavik.common.model.bean.MyServiceBean that = (com.zenlavik.common.model.bean.MyServiceBean) o;

        // sDesc is dereferenced on this object, so it must be non-null here, while Objects.hash in
        // hashCode accepts a null sDesc.
        return
                sType == that.sType &&
                        sIcon == that.sIcon &&
                        sDesc.equals(that.sDesc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sType, sIcon, sDesc);
    }
}

/*
 * Pairs a suggestion type name with a checked flag for selection lists.
 */
package com.zenlavik.personcenter.model.bean;

public class SuggestTypeBean {

    public String typeName;//类型名称
    public boolean isChecked = false;//是否被选中

    public SuggestTypeBean(String typeName, boolean isChecked) {
        this.typeName = typeName;
        this.isChecked = isChecked;
    }

    /**
     * For example, a type named x that is checked prints as SuggestTypeBean{typeName='x',
     * isChecked=true}.
     */
    @Override
    public String toString() {
        return "SuggestTypeBean{" +
                "typeName='" + typeName + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}

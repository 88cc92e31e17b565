/*
 * Holds a member's level (code, name, icon, upgrade text and reminder) together with the list of
 * equity items for that level. Equality is deliberately narrow at both levels: the outer bean
 * compares name, upgrade copy and the item list, and the list comparison in turn uses the item
 * bean's own equals, which looks only at icon and name.
 */
package com.zenlavik.personcenter.model.bean;

import java.util.List;
import java.util.Objects;

/**
 * Describe: 个人权益Bean
 */
public class PersonalEquityBean {

    public int levelCode;
    public String levelName;
    public String levelIcon;
    public String upgradeCopy;
    public int upgradeReminder;
    public List<EquityInfoVOListBean> equityInfoVOList;

    /**
     * levelCode, levelIcon and upgradeReminder are ignored, so two beans that differ only in
     * levelCode compare equal; keep hashCode on the same three fields if this set changes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PersonalEquityBean bean = (PersonalEquityBean) o;
        return Objects.equals(levelName, bean.levelName) &&
                Objects.equals(upgradeCopy, bean.upgradeCopy) &&
                Objects.equals(equityInfoVOList, bean.equityInfoVOList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(levelName, upgradeCopy, equityInfoVOList);
    }


    /**
     * One equity entry; whether and sort are ints that read 0 when absent.
     */
    public static class EquityInfoVOListBean {

        public String interestsName;
        public String interestsContent;
        public String interestsIcon;
        public String interestsBrief;
        public int whether;
        public String whetherCopy;
        public int sort;
        // <自定义字段
        public boolean IS_TAG_SELECTED = false;

        /**
         * Only icon and name count, so an item whose IS_TAG_SELECTED was toggled still equals its
         * unselected copy, and lists compared from the outer bean stay equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EquityInfoVOListBean bean = (EquityInfoVOListBean) o;
            return Objects.equals(interestsIcon, bean.interestsIcon) &&
                    Objects.equals(interestsName, bean.interestsName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(interestsIcon, interestsName);
        }
    }
}

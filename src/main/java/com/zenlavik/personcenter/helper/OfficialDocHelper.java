/*
 * Reads entries from the shared official document list and returns their text, treating a missing
 * list, entry or value as absent. Banking tips fall back to an empty string, while the resigning
 * text and title fall back to null.
 */
package com.zenlavik.personcenter.helper;

import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.utils.OfficialDocUtils;

import org.apache.commons.lang3.StringUtils;

public class OfficialDocHelper {

    /**
     * Returns banking_tips content, or "" when the doc list, the entry or the content is null, or
     * when StringUtils.isEmpty returns true for the content.
     */
    public static String getBankingTips() {
        GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
        if (bean!= null && bean.banking_tips!= null && !StringUtils.isEmpty(bean.banking_tips.docContent)) {
            return bean.banking_tips.docContent;
        }
        return "";
    }
    
    /**
     * Reads resigning_duantips when isDuantips is true and resigning_tips otherwise. It returns
     * null, not "", when the list, the chosen entry or its content is missing or empty.
     */
    public static String getResigningTips(boolean isDuantips) {
        GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
        if (bean!= null) {
            GetOfficialDocListBean.SharewxSubBean resigning_tips;
            if (isDuantips) {
                resigning_tips = bean.resigning_duantips;
            } else {
                resigning_tips = bean.resigning_tips;
            }
            if (resigning_tips!= null && !StringUtils.isEmpty(resigning_tips.docContent)) {
                return resigning_tips.docContent;
            }
        }
        return null;
    }
    
    /**
     * Always takes the title from resigning_tips, even when getResigningTips reads
     * resigning_duantips. It returns null if the title is missing or empty.
     */
    public static String getResigningTitle() {
        GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
        if (bean!= null && bean.resigning_tips!= null && !StringUtils.isEmpty(bean.resigning_tips.docTitle)) {
            return bean.resigning_tips.docTitle;
        }
        return null;
    }
}

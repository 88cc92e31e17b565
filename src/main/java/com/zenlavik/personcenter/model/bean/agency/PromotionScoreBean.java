/*
 * Keeps three totals as Strings and a list of ScoretransVosBean entries; changeScore in each entry
 * is the only numeric field.
 */
package com.zenlavik.personcenter.model.bean.agency;

import java.util.List;

/**
 * 推广积分
 */
public class PromotionScoreBean
{

    public String scoreTotal;
    public String rewardPoints;
    public String deductPoints;
    public List<ScoretransVosBean> scoretransVos;

    public static class ScoretransVosBean
    {

        public String createTime;
        public int changeScore;
        public String changeReason;
    }
}

/*
 * Holds one page of mission history records: paging counters plus that page's
 * MissionListCommonBean entries, with total kept as text.
 */
package com.zenlavik.personcenter.model.bean.pullNewer;

import com.zenlavik.common.model.bean.MissionListCommonBean;

import java.util.List;

/**
 * <pre>
 *     desc: 历史任务
 * </pre>
 */
public class GetMissionHistoryListBean {

    public String total;
    public int pageSize;
    public int pageNum;
    public int pages;
    public List<MissionListCommonBean> resultData;

}

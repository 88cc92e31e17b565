/*
 * Holds a list of missions plus an image url, an id and two long timestamps.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class GetMissionListByAssIdBean {


    public long timestamp;
    public String aafImgUrl;
    public long aafEndTimestamp;
    public String aafId;

    public List<MissionListCommonBean> missionsDetailVOList;


}

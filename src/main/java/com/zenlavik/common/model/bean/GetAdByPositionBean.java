/*
 * Describes one ad entry: its name, value, image and size, countdown, type, position, status and a
 * nested list of HomeRebuildBean content. timestamp and adEndTimeStamp are longs, while createTime
 * and updateTime are Strings.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class GetAdByPositionBean {



    public long timestamp;
    public String adClient;
    public int orderNum;
    public String adThumbnailUrl;
    public String createTime;
    public String updateBy;
    public String id;
    public int adImageW;
    public int adCountdown;
    public int adType;
    public String updateTime;
    public String version;
    public String adName;
    public String adImageUrl;
    public String adValue;
    public int adPosition;
    public String remark;
    public int adImageH;
    public int enabled;
    public String createBy;
    public int status;

    public long adEndTimeStamp;

    public List<HomeRebuildBean> contentStructList;
}

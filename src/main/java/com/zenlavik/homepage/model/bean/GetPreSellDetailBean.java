package com.zenlavik.homepage.model.bean;

/**
 * @describe 根据 IDS 获取详情信息实体类
 */
public class GetPreSellDetailBean {

    /**
     * sysId : 0
     * createBy : 0
     * createDt : null
     * updateBy : 0
     * updateTime : null
     * remark : null
     * sysAccount : null
     * id : 344807771889508354
     * photoId : null
     * productId : 343321000936374274
     * type : 1
     * url : null
     * showIndex : 0
     * signMark : 0
     * version : 0
     * updatetime : null
     * filePath : tkRgf/preSell/image/344076339719241728.png
     */

    public int sysId;
    public int createBy;
    public String createDt;
    public String createTime;
    public int updateBy;
    public String updateTime;
    public String remark;
    public String sysAccount;
    public long id;
    public String photoId;
    public String productId;
    public int type;
    public String url;
    public int showIndex;
    public int signMark;
    public int version;
    /**
     * updatetime and updateTime are two separate fields that differ only in case.
     */
    public String updatetime;
    public String filePath;
    /**
     * The only constructor sets url alone, so every other field stays null or 0.
     */
    public GetPreSellDetailBean(String url) {
        this.url = url;
    }
}

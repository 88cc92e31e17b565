/*
 * Shares a group-buy product to WeChat friends as a web page pointing at the group details URL
 * built from the leader id, then records the share event with the page name for analytics;
 * getInstance returns one lazily created instance.
 */
package com.zenlavik.common.utils.share;

import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.utils.SensorsTracker;

import cn.sharesdk.wechat.friends.Wechat;

/**
 * 拼团分享：以网页形式把拼团详情分享给微信好友
 */
public class ShareGroupHelper {

    private static ShareGroupHelper instance;

    public static synchronized ShareGroupHelper getInstance() {
        if (instance == null) {
            instance = new ShareGroupHelper();
        }
        return instance;
    }

    /**
     * @param productId   拼团商品 id
     * @param leaderId    团长 id，作为拼团详情链接的团 id
     * @param productName 分享标题
     * @param pageName    发起分享的页面，用于埋点
     */
    public void shareGroup(String productId, String leaderId, String productName, String pageName) {
        // The product name fills both of the first two ShareBean arguments; the tracking call
        // follows the share request directly, with no check of its result.
        ShareBean shareBean = new ShareBean(productName, productName, "", ShareUrls.groupDetailsUrl(leaderId));
        ShareHelper.getInstance().shareToPlatform(Wechat.NAME, shareBean);
        SensorsTracker.trackShare("微信好友", pageName, productId, productName);
    }
}

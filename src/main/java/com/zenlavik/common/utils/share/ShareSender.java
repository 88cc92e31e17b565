package com.zenlavik.common.utils.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zenlavik.common.model.bean.ShareBean;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

/**
 * 分享助手类
 * 分享图片、网页、文字
 */
public class ShareSender {

    /**
     * One listener is used by every share on this instance. It is handed to the platform before
     * each share() call.
     */
    private PlatformActionListener platformActionListener;

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * 分享图片
     * @param shareType 平台名，如 Wechat.NAME
     * @param shareBean
     */
    public void shareImage(String shareType, ShareBean shareBean) {
        Platform platform = ShareSDK.getPlatform(shareType);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // shareBean must be non-null because its fields are read directly. A fixed image URL
        // replaces imgUrl when StringUtils.isEmpty reports true for it.
        shareParams.setTitle(shareBean.title);
        shareParams.setText(shareBean.text);
        // 图片网络链接路径。
        shareParams.setImageUrl(StringUtils.isEmpty(shareBean.imgUrl) ? "http://photo.example/base/take.png" : shareBean.imgUrl);
        // shareType: 1.文字(Wechat)  2.图片(Wechat)   4.网页
        shareParams.setShareType(Platform.SHARE_IMAGE);
        // The listener is set before share() so that the result of this share goes to it.
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * 分享网页
     * @param shareType
     * @param shareBean
     */
    public void shareWebPage(String shareType, ShareBean shareBean) {
        LogUtils2.logDebug("shareWebPager: ====== " + GsonUtils.toJson(shareBean));
        Platform platform = ShareSDK.getPlatform(shareType);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareBean.title);
        shareParams.setText(shareBean.text);
        // The current time in milliseconds is appended after "&", so every share gets a distinct
        // link. For example, ...?id=1 becomes ...?id=1&<millis>.
        shareParams.setUrl(shareBean.url + "&" + System.currentTimeMillis());
        // As in shareImage, a fixed image URL replaces imgUrl when StringUtils.isEmpty reports true for it.
        shareParams.setImageUrl(StringUtils.isEmpty(shareBean.imgUrl) ? "http://photo.example/base/take.png" : shareBean.imgUrl);
        // shareType: 1.文字(Wechat)  2.图片(Wechat)   4.网页
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * 分享文字
     * @param shareType
     * @param shareBean
     */
    public void shareText(String shareType, ShareBean shareBean) {
        // A text share sets only the title and text; no image or link is passed.
        Platform platform = ShareSDK.getPlatform(shareType);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareBean.title);
        shareParams.setText(shareBean.text);
        // shareType: 1.文字(Wechat)  2.图片(Wechat)   4.网页
        shareParams.setShareType(Platform.SHARE_TEXT);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }
}

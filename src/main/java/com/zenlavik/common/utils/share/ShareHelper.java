/*
 * Shares app content to WeChat friends, moments and favorites through one shared instance, and
 * sends share-click analytics events. Home and live shares first log the click, then read the
 * referral code and member number from shared preferences, and share only when both are present.
 * Every share path checks that WeChat is installed, then hands a ShareBean to a new ShareSender
 * with a listener that only logs the outcome. It also builds a personalised invite text from the
 * stored nickname and member number.
 */
package com.zenlavik.common.utils.share;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.WeChatUtils;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 分享帮助类
 */
public class ShareHelper {
    /**
     * Created on first use by getInstance and kept in the static field from then on.
     */
    private static ShareHelper instance;

    private ShareHelper() {
    }

    /**
     * The constructor is private, so callers get the object only through this method.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 默认主标题
     */
    private String defaultTitle = "优选商城";
    /**
     * Default copy fields. buildShareText overwrites defaultText on each call, and only
     * defaultTitle has a getter.
     */
    private String defaultText = "这里都是实惠的天然产品，1900万人都在关注，宝妈们赶紧来看一下。";
    private String defaultDescription = "一个只做天然好产品的平台，2500万粉丝口碑推荐！";
    private String defaultHomeSlogan = "竹妃纸巾累计卖出3.5亿包，酵素洗护和男士无痕内裤全网热销正在抢购！";

    public String getDefaultTitle() {
        return defaultTitle;
    }

    /**
     * Name choice: with an empty nickname and member number "12345678" it gives the default prefix
     * plus "5678"; "123" is used whole; with no number it gives the prefix alone. A nickname gives
     * "nick(12345678)", with empty parentheses if the number is missing.
     */
    public String buildShareText() {
        String nickName = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_name", "");
        String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        String showName;
        if (TextUtils.isEmpty(nickName)) {
            if (!TextUtils.isEmpty(conNo)) {
                if (conNo.length() <= 4) {
                    showName = "竹妃达人" + conNo;
                } else {
                    showName = "竹妃达人" + conNo.substring(conNo.length() - 4, conNo.length());
                }
            } else {
                showName = "竹妃达人";
            }
        } else {
            showName = nickName + "(" + conNo + ")";
        }
        // The result is also stored in defaultText, replacing its initial value on the shared
        // instance.
        defaultText = String.format("我是【%s】，邀您一起为环保助力，选择绿色消费。", showName)
                + "竹妃100%竹浆纸巾，超过200百万宝妈的共同选择!";
        return defaultText;
    }

    /**
     * 显示分享选择dialog
     *
     * @param activity
     */
    public void showShareDialog(FragmentActivity activity) {
        // The page title for the analytics event is taken from the activity through the analytics
        // SDK.
        showShareDialogWithTitle(activity, SensorsDataUtils.getActivityTitle(activity));
    }

    /**
     * 显示分享选择dialog
     *
     * @param activity
     */
    public void showShareDialogWithTitle(FragmentActivity activity, String pageTitle) {
        // Each channel button maps to one WeChat platform name; pageTitle is captured for the
        // later event.
        ProShareDialogHelper.show(activity, "home_share", new DialogFragmentForProShare.OnShareChannelListener() {
            @Override
            public void onWeChatShare() {
                shareHomeToWechat(Wechat.NAME, pageTitle);
            }

            @Override
            public void onWeChatFriendShare() {
                shareHomeToWechat(WechatMoments.NAME, pageTitle);
            }

            @Override
            public void onWeChatCollectionShare() {
                shareHomeToWechat(WechatFavorite.NAME, pageTitle);
            }
        });
    }


    /**
     * shareType is expected to be a platform name such as Wechat.NAME. The trigger page is the
     * title of whichever activity is on top of the activity stack.
     */
    public void shareDirectHome(String shareType) {
        shareHomeToWechat(shareType, SensorsDataUtils.getActivityTitle(ActivityStack.getInstance().getCurrentActivity()));
    }

    /**
     * 分享首页信息
     *
     * @param shareType
     * @param pageTitle
     */
    private void shareHomeToWechat(String shareType, String pageTitle) {
        // The click event is sent before the referral check below, so it is recorded even when no
        // share follows.
        try {
            JSONObject jsonObject = new JSONObject();
            LogUtils2.logDebug("shareDirectHomeToWechat: " + pageTitle);
            jsonObject.put("triggerPage", pageTitle);
            // When none of the three StringUtils.equals checks passes, the event is sent without a shareType
            // field.
            if (StringUtils.equals(Wechat.NAME, shareType)) {
                // Labels naming the channel in the event: friends, moments and favorites.
                jsonObject.put("shareType","微信好友");
            } else if (StringUtils.equals(WechatMoments.NAME, shareType)) {
                jsonObject.put("shareType","微信朋友圈");
            } else if (StringUtils.equals(WechatFavorite.NAME, shareType)) {
                jsonObject.put("shareType","微信收藏");
            }
            SensorsTracker.trackEventWithJson("appShareClick", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
        // Icon, title and description come from values cached in preferences; a missing key yields
        // an empty string.
        String iconUrl = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "share_img_url_home_h5", "");
        String title = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "share_title_home_h5", "");
        String especial = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "share_desc_home_h5", "");

        String refCode2 = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "ref_code2", "");
        String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        // The share goes ahead only when StringUtils.isEmpty is false for both ref_code2 and con_no. Otherwise
        // nothing is shared and no message is shown.
        if (!StringUtils.isEmpty(refCode2)
                && !StringUtils.isEmpty(conNo)) {//有推荐码和会员编号时才分享
            shareLink(shareType, iconUrl, title, especial);
        }
    }


    /**
     * function：分享首页正在直播
     *
     * @param channelId
     * @param liveId
     * @param activityId
     */
    public void shareHomeWithRefCheck(String shareType, String iconUrl, String title, String especial, String pageTitle, String channelId, String liveId, String activityId) {
        // Same event and referral gate as shareHomeToWechat, but the caller supplies the copy, and
        // the link points to a live page built from the channel, live and activity IDs.
        try {
            JSONObject jsonObject = new JSONObject();
            LogUtils2.logDebug("shareDirectHomeToWechat: " + pageTitle);
            jsonObject.put("triggerPage", pageTitle);
            if (StringUtils.equals(Wechat.NAME, shareType)) {
                jsonObject.put("shareType","微信好友");
            } else if (StringUtils.equals(WechatMoments.NAME, shareType)) {
                jsonObject.put("shareType","微信朋友圈");
            } else if (StringUtils.equals(WechatFavorite.NAME, shareType)) {
                jsonObject.put("shareType","微信收藏");
            }
            SensorsTracker.trackEventWithJson("appShareClick", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        String refCode2 = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "ref_code2", "");
        String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        if (!StringUtils.isEmpty(refCode2)
                && !StringUtils.isEmpty(conNo)) {//有推荐码和会员编号时才分享
            shareLinkWithParams(shareType, iconUrl, title, especial, channelId, liveId, activityId);
        }
    }

    /**
     * 分享首页链接
     *
     * @param shareType
     * @param iconUrl
     * @param title
     * @param especial
     */
    public void shareLink(String shareType, String iconUrl, String title, String especial) {
        // The link target is fixed to the home page; only the copy and the icon vary.
        String url = ShareUrls.homeUrl();
        ShareBean shareBean = new ShareBean(title, especial, iconUrl, url);
        shareToPlatform(shareType, shareBean);
    }

    /**
     * 分享首页正在直播
     *
     * @param shareType
     * @param iconUrl
     * @param title
     * @param especial
     * @param channelId
     * @param liveId
     * @param activityId
     */
    private void shareLinkWithParams(String shareType, String iconUrl, String title, String especial, String channelId, String liveId, String activityId) {
        // The link is built by ShareUrls.liveUrl from the three IDs; icon, title and text are the
        // caller's.
        String url = ShareUrls.liveUrl(channelId, liveId, activityId);
        ShareBean shareBean = new ShareBean(title, especial, iconUrl, url);
        shareToPlatform(shareType, shareBean);
    }

    /**
     * 以网页形式分享到指定平台
     *
     * @param shareType 平台名，如 Wechat.NAME
     * @param shareBean
     */
    public void shareToPlatform(String shareType, ShareBean shareBean) {
        shareToPlatformChecked(shareType, shareBean, true);
    }

    /**
     * 以网页形式分享到指定平台
     *
     * @param shareType
     * @param shareBean
     * @param checkInviteCode
     */
    private void shareToPlatformChecked(String shareType, ShareBean shareBean, boolean checkInviteCode) {
        // If WeChat is missing, a not-installed toast is shown and nothing is shared.
        if (!WeChatUtils.isWxInstalled(CoreApplication.getInstance())) {
            ToastUtils.cancel(CoreApplication.getInstance(), CoreApplication.getInstance().getString(R.string.string_wx_not_installed), true);
            return;
        }
        // A new sender is built for each share, so each share carries its own listener instance.
        ShareSender shareSender = new ShareSender();
        shareSender.setPlatformActionListener(new ShareActionListener());
        // Sent as a web page share; ShareSender appends & and the current time to the URL.
        shareSender.shareWebPage(shareType, shareBean);
    }

    /**
     * 分享文字给朋友
     *
     * @param title
     * @param text
     */
    public void shareTextToFriends(String title, String text) {
        // Image and URL are empty because a text share uses only the title and text.
        ShareBean shareBeanText = new ShareBean(title, text, "", "");
        shareTextWithBean(Wechat.NAME, shareBeanText);
    }

    /**
     * 分享到朋友
     *
     * @param title
     * @param text
     * @param imageUrl
     */
    public void shareToFriends(String title, String text, String imageUrl) {
        // Uses the image path with the WeChat friends platform; shareToMoments differs only in the
        // platform name.
        ShareBean shareBeanImage = new ShareBean(title, text, imageUrl, "");
        shareToMomentsWithBean(Wechat.NAME, shareBeanImage);
    }

    public void shareToMoments(String title, String text, String imageUrl) {
        ShareBean shareBeanImage = new ShareBean(title, text, imageUrl, "");
        shareToMomentsWithBean(WechatMoments.NAME, shareBeanImage);
    }

    /**
     * 以图片形式分享到指定平台
     *
     * @param shareType
     * @param shareBean
     */
    private void shareToMomentsWithBean(String shareType, ShareBean shareBean) {
        if (!WeChatUtils.isWxInstalled(CoreApplication.getInstance())) {
            ToastUtils.cancel(CoreApplication.getInstance(), CoreApplication.getInstance().getString(R.string.string_wx_not_installed), true);
            return;
        }
        ShareSender shareSender = new ShareSender();
        shareSender.setPlatformActionListener(new ShareActionListener());
        // Image share type; ShareSender puts a fixed default image in place of an empty imgUrl.
        shareSender.shareImage(shareType, shareBean);
    }

    /**
     * 分享文字
     *
     * @param shareType
     * @param shareBean
     */
    private void shareTextWithBean(String shareType, ShareBean shareBean) {
        if (!WeChatUtils.isWxInstalled(CoreApplication.getInstance())) {
            ToastUtils.cancel(CoreApplication.getInstance(), CoreApplication.getInstance().getString(R.string.string_wx_not_installed), true);
            return;
        }
        ShareSender shareSender = new ShareSender();
        shareSender.setPlatformActionListener(new ShareActionListener());
        // Text share; ShareSender sets only the title and text.
        shareSender.shareText(shareType, shareBean);
    }

    /**
     * 分享成功和失败监听
     */
    class ShareActionListener implements PlatformActionListener {

        /**
         * @param platform    平台
         * @param i           分类
         * @param hashMap     信息
         */
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Results are only logged, and the share methods give their callers no callback either
            // way.
            LogUtils2.logDebug("onComplete: 分享成功, i = " + i + ", map = " + GsonUtils.toJson(hashMap));
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // 操作失败的处理代码
            throwable.printStackTrace();
            throwable.toString();
            // i is the action code from the share SDK. The throwable is printed but not shown to
            // the user.
            LogUtils2.logDebug("onError: 分享失败, i = " + i);
        }

        /**
         * A cancel is only logged, with no message to the user.
         */
        @Override
        public void onCancel(Platform platform, int i) {
            // 操作取消的处理代码
            LogUtils2.logDebug("onCancel: 分享取消, i = " + i);
        }
    }
}

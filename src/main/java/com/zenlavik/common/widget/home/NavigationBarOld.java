/*
 * Builds a home-page top bar from a HomeRebuildBean: a full-width background image sized from the
 * bean's background ratio, with a 44dp content row pinned to its bottom that holds up to three
 * icons. A flexible spacer after the first icon pushes the others to the right. The constructors
 * build the layout only when the bean is non-null: buildLayout calls setupBackImage, then
 * createIconView and bindIconClick for each icon present. Icon indexes 1 and 2 open online service
 * and the share dialog, and both send the user to the login page when the stored token is empty.
 * Sharing reads shareBean, which does nothing until setShareBean has been called.
 */
package com.zenlavik.common.widget.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import arouter.ARouterManager;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import service.ChatServiceManager;

/**
 * 导航栏
 */
@SuppressLint("ViewConstructor")
public class NavigationBarOld extends NavigationBarBase {

    /**
     * Cast to Activity in buildLayout and to FragmentActivity for service and share, so the bar
     * must be created with an activity context or those casts throw ClassCastException.
     */
    private Context context;
    /**
     * 导航栏显示数据对象
     */
    private HomeRebuildBean homeBean;
    /**
     * Height in dp of the content row and of every icon; the whole bar is this plus the status bar
     * height on API 23 and above.
     */
    private final int defaultHeightDp = 44;
    /**
     * 导航栏高度
     */
    private int barHeight;
    /**
     * 客服顾问帮助类
     */
    private ChatServiceManager serviceHelper;
    /**
     * 用于分享的数据对象
     */
    private HomeRebuildBean shareBean;
    /**
     * 背景图对象
     */
    private GifImageView backImg;

    /**
     * With a null bean the bar stays an empty horizontal LinearLayout, serviceHelper stays null
     * and no icons or clicks exist.
     */
    public NavigationBarOld(Context context, HomeRebuildBean bean) {
        super(context);
        homeBean = bean;
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        if (homeBean != null) {
            serviceHelper = new ChatServiceManager(context);
            // Clears children first so that the inflated layout is the only child this bar adds.
            removeAllViews();
            buildLayout();
        }
    }

    /**
     * @param isVisible 是否需要从一开始就展示
     */
    public NavigationBarOld(Context context, HomeRebuildBean bean, boolean isVisible) {
        // Same build path as the two-argument constructor, but visibility is set first; INVISIBLE
        // keeps the bar's space in the layout while hiding it.
        super(context);
        homeBean = bean;
        this.context = context;
        if (isVisible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
        setOrientation(LinearLayout.HORIZONTAL);
        if (homeBean != null) {
            serviceHelper = new ChatServiceManager(context);
            removeAllViews();
            buildLayout();
        }
    }

    @Override
    public void setShareBean(HomeRebuildBean bean) {
        // Only stores the reference; the share icon ignores clicks until this has been set with a
        // non-null bean.
        shareBean = bean;
    }

    private void buildLayout() {
        // The status bar height is only added on API 23 and above. For example, 44dp at density 3
        // is 132px, plus a 72px status bar gives a 204px bar. The extra top strip shows only the
        // background, because the content row is fixed at 44dp and aligned to the bottom.
        int statusBarHeight = DisplayUtils.getStatusBarHeight((Activity) context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            barHeight = DensityUtils.dp2px((float) defaultHeightDp);
        } else {
            barHeight = DensityUtils.dp2px((float) defaultHeightDp) + statusBarHeight;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight);
        setLayoutParams(params);
        //加载布局
        RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.home_widget_navigationbar, null);
        //设置整个背景色和背景图
        setupBackImage(layout, barHeight);
        //内容布局
        LinearLayout contentLayout = layout.findViewById(R.id.contentLayout);
        // The bottom-alignment rule is added after setLayoutParams, which still works because the
        // view keeps this same params object and reads it at layout time.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px((float) defaultHeightDp));
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setPadding(0, 0, 0, 0);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        //加载导航的三个icon
        View tempIcon;
        LinearLayout.LayoutParams tParams;
        // The icon list must be non-null. Each icon is only added when the list is long enough, so
        // a short list simply drops the later icons.
        if (homeBean.icon.size() > 0) {
            tempIcon = createIconView(homeBean.icon.get(0).image, homeBean.icon.get(0).w, homeBean.icon.get(0).h);
            contentLayout.addView(tempIcon);
            // createIconView already sets LinearLayout params and addView keeps them, so the cast
            // holds and the null branch is only a fallback.
            tParams = (LinearLayout.LayoutParams) tempIcon.getLayoutParams();
            if (tParams == null) {
                tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            tParams.rightMargin = DensityUtils.dp2px(10.0F);
            tParams.leftMargin = DensityUtils.dp2px(10.0F);
            tempIcon.setLayoutParams(tParams);
            //click
            bindIconClick(tempIcon, 0);
        }
        //空白view
        View placeHolder = new View(context);
        contentLayout.addView(placeHolder);
        // Zero width with weight 1 lets the spacer take all leftover width, so icons 1 and 2 sit
        // at the right edge.
        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        //客服图标
        if (homeBean.icon.size() > 1) {
            tempIcon = createIconView(homeBean.icon.get(1).image, homeBean.icon.get(1).w, homeBean.icon.get(1).h);
            contentLayout.addView(tempIcon);
            tParams = (LinearLayout.LayoutParams) tempIcon.getLayoutParams();
            if (tParams == null) {
                tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            tParams.rightMargin = DensityUtils.dp2px(10.0F);
            tParams.leftMargin = DensityUtils.dp2px(10.0F);
            tempIcon.setLayoutParams(tParams);
            //click
            bindIconClick(tempIcon, 1);
        }
        //分享图标
        if (homeBean.icon.size() > 2) {
            // Only a right margin is set here, because the previous icon's 10dp right margin
            // already provides the gap on this side.
            tempIcon = createIconView(homeBean.icon.get(2).image, homeBean.icon.get(2).w, homeBean.icon.get(2).h);
            contentLayout.addView(tempIcon);
            tParams = (LinearLayout.LayoutParams) tempIcon.getLayoutParams();
            if (tParams == null) {
                tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            tParams.rightMargin = DensityUtils.dp2px(10.0F);
            tempIcon.setLayoutParams(tParams);
            //click
            bindIconClick(tempIcon, 2);
        }
        addView(layout);
    }

    /**
     * The image is screen-wide with height from bgh/bgw. The zero check avoids division by zero,
     * and the clamp keeps it at least the bar's height. Example: bgw 750, bgh 300 on a 1080px
     * screen gives 432px. With a 204px bar, the top margin is -(432-204) = -228, so the image
     * shifts up and its bottom lines up with the bar's bottom.
     */
    private void setupBackImage(RelativeLayout layout, int height) {
        backImg = layout.findViewById(R.id.backImg);
        int realWidth = DisplayUtils.getScreenWidth();
        int realHeight;
        if (homeBean.bgh != 0 && homeBean.bgw != 0) {
            realHeight = homeBean.bgh * realWidth / homeBean.bgw;
        } else {
            realHeight = height;
        }
        if (realHeight < height) {
            realHeight = height;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(realWidth, realHeight);
        lp.topMargin = -(realHeight - height);
        backImg.setLayoutParams(lp);
        backImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //默认背景色
        setImgBackGround(Color.parseColor("#FFFFFF"));
    }

    /**
     * 设置背景图，没有背景图时使用背景色
     */
    public void setImgBackGround(int defaultColor) {
        // Has no effect before setupBackImage has set backImg. A later call with another colour
        // changes the bar only when bgImage is empty.
        if (backImg != null) {
            if (!TextUtils.isEmpty(homeBean.bgImage)) {
                ImageLoadUtils.loadImage(backImg, homeBean.bgImage);
            } else {
                backImg.setBackgroundColor(defaultColor);
            }
        }
    }

    /**
     * 图标点击事件
     *
     * @param type 1:客服 2:分享
     */
    private void bindIconClick(View icon, final int type) {
        // type is the icon's index; index 0 has no case, so its clicks run only the final tracking
        // call.
        icon.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A throttled click exits early but still calls trackViewOnClick, as every exit
                // path in this listener does.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Read on each click, so a login that happens after the bar was built is seen.
                // Only the share case uses it here; online service reads the token again itself.
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                switch (type) {
                    case 1:
                        HomePageTrackUtils.trackHomePageClick(homeBean.id, 0, homeBean.displayMode, homeBean.title, "首页", 1);
                        openOnlineService();
                        break;
                    case 2:
                        // Share clicks are ignored, without the home-page tracking, until
                        // setShareBean has supplied data.
                        if (shareBean == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        HomePageTrackUtils.trackHomePageClick(homeBean.id, 1, homeBean.displayMode, homeBean.title, "首页", 1);
                        // When StringUtils.isEmpty holds for the token, the login page opens instead of the
                        // share dialog.
                        if (StringUtils.isEmpty(token)) {
                            ARouterManager.routerActivity("/common/LoginActivity");
                        } else {
                            showShareDialog();
                        }
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 图标视图
     */
    public View createIconView(String imgUrl, int width, int height) {
        int realWidth = width * defaultHeightDp / height;
        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(realWidth), DensityUtils.dp2px(defaultHeightDp));
        GifImageView iconView = new GifImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setLayoutParams(lp);
        ImageLoadUtils.loadImage(iconView, imgUrl);
        return iconView;
    }

    /**
     * 打开在线客服
     */
    public void openOnlineService() {
        String accountToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        // Returns before navigation and both tracking calls when StringUtils.isEmpty holds.
        if (StringUtils.isEmpty(accountToken)) {
            ARouterManager.routerActivity("/common/LoginActivity");
            return;
        }
        // Requires a FragmentActivity context. Navigation happens before both tracking calls, so
        // it is not skipped if tracking fails.
        new ServiceSetUpHelper().navigateToOperatorPage(((FragmentActivity) context));
        // A JSONException is reported to Umeng instead of being thrown, so the Umeng event below
        // still fires.
        try {
            JSONObject json = new JSONObject();
            json.put("triggerPage", "首页");
            json.put("contactType", "在线客服");
            SensorsTracker.trackEventWithJson("contact", json);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
        // The source parameter is this class's runtime name.
        UmengAnalytics.onEventWithMap(context, "onlineservice",
                ParamsBuilder.buildMap(new String[]{"source"}, new String[]{this.getClass().getName()}));
    }


    /**
     * 显示分享dialog
     */
    private void showShareDialog() {
        // Each of the three channel callbacks maps to one WeChat platform name and goes through
        // shareToPlatform.
        ProShareDialogHelper.show((FragmentActivity) context, "gift_detail_share", new DialogFragmentForProShare.OnShareChannelListener() {
            @Override
            public void onWeChatShare() {
                shareToPlatform(Wechat.NAME);
            }

            @Override
            public void onWeChatFriendShare() {
                shareToPlatform(WechatMoments.NAME);
            }

            @Override
            public void onWeChatCollectionShare() {
                shareToPlatform(WechatFavorite.NAME);
            }

        });
    }

    /**
     * Missing data returns before any tracking. An empty description is filled in on shareBean
     * itself, so the default stays for later shares. The tracking event is sent before the fields
     * are checked, so it is logged even when the share is then dropped. An unknown channel is
     * tracked without a shareType.
     */
    public void shareToPlatform(String channel) {
        if (shareBean == null) {
            return;
        }
        if (TextUtils.isEmpty(shareBean.description)) {
            shareBean.description = "示例商店-只做自然好产品";
        }
        try {
            JSONObject json = new JSONObject();
            if (StringUtils.equals(Wechat.NAME, channel)) {
                json.put("shareType", "微信好友");
            } else if (StringUtils.equals(WechatMoments.NAME, channel)) {
                json.put("shareType", "微信朋友圈");
            } else if (StringUtils.equals(WechatFavorite.NAME, channel)) {
                json.put("shareType", "微信收藏");
            }
            json.put("triggerPage", "首页");
            SensorsTracker.trackEventWithJson("columnShareClick", json);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        ShareBean shareEntity = new ShareBean(shareBean.description, shareBean.remark, shareBean.dataUrl, ShareUrls.homeUrl());
        // The share is dropped without notice when StringUtils.isEmpty holds for the title, image or url.
        if (StringUtils.isEmpty(shareEntity.title)
                || StringUtils.isEmpty(shareEntity.imgUrl)
                || StringUtils.isEmpty(shareEntity.url)) {
            return;
        }
        ShareHelper.getInstance().shareToPlatform(channel, shareEntity);
    }

}

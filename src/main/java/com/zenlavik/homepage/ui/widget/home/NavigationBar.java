/*
 * Builds the home page's top bar from a HomeRebuildBean. The bar has a full-width background image
 * or color and up to three icons: one on the left, then a stretching spacer, then up to two on the
 * right. A non-null bean in the constructor inflates the layout and sizes the bar to a fixed
 * content height, plus the status bar height on API 23 and up; a null bean leaves the bar empty.
 * Taps are routed by icon position: the second icon opens online chat and the third opens a WeChat
 * share sheet. Both send users with no stored token to the login screen, and sharing needs
 * setShareBean to have been called first.
 */
package com.zenlavik.homepage.ui.widget.home;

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
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.helper.ShareHelper;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.util.ClickUtil;
import com.zenlavik.market.util.GifImageLoader;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.track.HomeTrackUtil;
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
 * <PRE>
 *     desc   : 首页导航栏设置
 * </PRE>
 */
@SuppressLint("ViewConstructor")
public class NavigationBar extends LinearLayout {

    /**
     * Used for inflation and icon creation; initViews casts it to Activity and showShareDialog to
     * FragmentActivity, so it must be a FragmentActivity for sharing to work.
     */
    private Context context;
    private HomeRebuildBean homeBean;
    private GifImageView backImage;
    /**
     * Total bar height in pixels, set once in initViews; setupBackImage sizes and offsets the
     * background image against it.
     */
    private int barHeight;
    /**
     * Supplies the share description, remark and link; while it is null, the share icon only
     * records the click.
     */
    private HomeRebuildBean shareBean;
    private ChatServiceManager onlineService; //在线客服

    /**
     * 控件内容高度
     */
    private final int contentHeightDp = 44;

    /**
     * With a null bean, no chat client and no child views are created, so the bar stays empty.
     */
    public NavigationBar(Context context,HomeRebuildBean originBean){
        super(context);
        homeBean = originBean;
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        if(originBean != null) {
            onlineService = new ChatServiceManager(context);
            removeAllViews();
            initViews();
        }
    }

    /**
     * Same as the two-argument form but starts VISIBLE or INVISIBLE; INVISIBLE still keeps the
     * bar's layout space.
     */
    public NavigationBar(Context context, HomeRebuildBean originBean, boolean isVisible) {
        super(context);
        homeBean = originBean;
        this.context = context;
        setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        setOrientation(LinearLayout.HORIZONTAL);
        if(originBean != null) {
            onlineService = new ChatServiceManager(context);
            removeAllViews();
            initViews();
        }
    }

    public void setShareBean(HomeRebuildBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * Order matters here: the bar height is computed first, because the background sizing and the
     * bar's own layout params both depend on it; the inflated layout is added to this view only
     * after all its children are set up.
     */
    private void initViews() {
        // Requires context to be an Activity, since the status bar height is read through it.
        int statusbarHeihgt = DisplayUtils.getStatusBarHeight((Activity) context);
        // 如果低于M(23)版本，就不考虑余白
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            barHeight = DensityUtils.dp2px((float) contentHeightDp);
        }else{
            // For example, a 72 px status bar with dp2px(44) returning 132 gives barHeight 204, so
            // the content row sits below the status bar area.
            barHeight = statusbarHeihgt + DensityUtils.dp2px((float) contentHeightDp);
        }
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        RelativeLayout layout = (RelativeLayout) View.inflate(context,R.layout.home_widget_navigationbar,null);
        setupBackImage(layout, barHeight);

        LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.contentLayout);
        // The content row is exactly the 44 dp content height and is pinned to the bottom of the
        // inflated layout, leaving any status bar space above it to the background.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px((float) contentHeightDp));
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setPadding(0, 0, 0, 0);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The first icon goes on the left; its click index 0 matches no switch case, so a tap on
        // it is only tracked.
        if (homeBean.icon.size() > 0) {
            View leftView = createIconView(homeBean.icon.get(0).image, homeBean.icon.get(0).w, homeBean.icon.get(0).h);
            contentLayout.addView(leftView);
            LayoutParams layoutParams = (LayoutParams) leftView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.rightMargin = DensityUtils.dp2px(10.0F);
            layoutParams.leftMargin = DensityUtils.dp2px(10.0F);
            leftView.setLayoutParams(layoutParams);
            bindIconClick(leftView,0);
        }

        // A zero-width view with weight 1 takes all spare width, which pushes the second and third
        // icons to the right edge.
        View view = new View(context);
        contentLayout.addView(view);
        LayoutParams layoutParams = new LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0F);
        view.setLayoutParams(layoutParams);

        if(homeBean.icon.size() > 1) {
            View rightView = createIconView(homeBean.icon.get(1).image, homeBean.icon.get(1).w, homeBean.icon.get(1).h);
            contentLayout.addView(rightView);
            LayoutParams layoutParams1 = (LayoutParams) rightView.getLayoutParams();
            if (layoutParams1 == null) {
                layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams1.rightMargin = DensityUtils.dp2px(10.0F);
            layoutParams1.leftMargin = DensityUtils.dp2px(10.0F);
            rightView.setLayoutParams(layoutParams1);
            bindIconClick(rightView,1);
        }
        // The third icon gets only a right margin, because the second icon's 10 dp right margin
        // already separates the two.
        if(homeBean.icon.size() > 2) {
            View rightView = createIconView(homeBean.icon.get(2).image, homeBean.icon.get(2).w, homeBean.icon.get(2).h);
            contentLayout.addView(rightView);
            LayoutParams layoutParams1 = (LayoutParams) rightView.getLayoutParams();
            if (layoutParams1 == null) {
                layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams1.rightMargin = DensityUtils.dp2px(10.0F);
            rightView.setLayoutParams(layoutParams1);
            bindIconClick(rightView,2);
        }
        addView(layout);
    }

    /**
     * Sizes the background to full screen width at the bean's bgw:bgh ratio, never shorter than
     * the bar, and shifts it up by the excess so its bottom edge meets the bar's bottom edge. For
     * example, bgw 750 and bgh 400 on a 1080 px screen give 576 px; with barHeight 204 the top
     * margin becomes -372.
     */
    private void setupBackImage(RelativeLayout layout, int barHeight) {
        backImage = (GifImageView) layout.findViewById(R.id.backImg);
        int needHeight = 0;
        int screenWidth = DisplayUtils.getScreenWidth();
        // A zero width or height means there is no ratio to keep, so the image simply matches the
        // bar height.
        if (homeBean.bgh == 0 || homeBean.bgw == 0) {
            needHeight = barHeight;
        } else {
            needHeight = homeBean.bgh * screenWidth / homeBean.bgw;
        }
        // 整体高度不能比本控件高度还要小
        if (needHeight < barHeight) {
            needHeight = barHeight;
        }
        // 防止图片变形，宽度为屏幕宽度，高度为原比例
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, needHeight);
        // 背景图高出本控件的部分
        int differ = needHeight - barHeight;
        // 向上偏移超出的高度
        layoutParams.topMargin = -differ;
        backImage.setLayoutParams(layoutParams);
        backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 默认背景颜色
        setImgBackGround(Color.parseColor("#FFFFFF"));
    }

    /**
     * A non-empty bgImage always takes priority, and the color is applied only when no image URL
     * is set. Before setupBackImage has found backImage, this does nothing.
     */
    public void setImgBackGround(int defaultColor) {
        if (backImage != null) {
            // 如果背景图片有传值
            if(!TextUtils.isEmpty(homeBean.bgImage)) {
                GifImageLoader.load(backImage, homeBean.bgImage);
            }else{
                backImage.setBackgroundColor(defaultColor);
            }
        }
    }

    /**
     * Every exit path reports the click to the Sensors auto-track helper, including the fast-click
     * and missing-share early returns. The token read here is used only by the share branch; the
     * chat branch reads it again inside openOnlineService.
     */
    private void bindIconClick(View view,int index) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any tracking event or navigation.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String token = (String) SpUtils.get("Trgf_sp_file",
                        CoreApplication.getAppContext(), "SP_Token_Key", "");
                switch (index){
                    case 1:
                        // 埋点
                        HomeTrackUtil.trackNavigationBarClick(0,0,homeBean);

                        openOnlineService();
                        break;
                    case 2:
                        // Without a share bean, the tap sends no navigation-bar tracking event and
                        // opens nothing.
                        if (shareBean == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // 埋点
                        HomeTrackUtil.trackNavigationBarClick(0,1,homeBean);

                        // Logged-out users are sent to login instead of the share sheet.
                        if (StringUtils.isEmpty((CharSequence) token)) { //token为空
                            ARouterManager.routerActivity("/common/LoginActivity");
                        } else {
                            showShareDialog();
                        }
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Scales the icon to 44 dp tall and keeps its aspect ratio using integer math: w 60 and h 30
     * give a width of 88 dp, and w 50 and h 30 give 73 dp. h must be non-zero.
     */
    public View createIconView(String url,int w,int h) {
        // 设置 icon
        // 比例乘以44得出最大高度44，根据比例计算出宽度
        int width = w * 44 / h;
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(width), DensityUtils.dp2px(44));
        GifImageView imageView = new GifImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        GifImageLoader.load(imageView, url);
        return imageView;
    }

    /**
     * Requires a stored token; without one it routes to login and records nothing. When logged in,
     * it starts chat only if the constructor created a client, then logs a contact event and an
     * Umeng event tagged with this class's name.
     */
    public void openOnlineService() {
        String token = (String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getAppContext(), "SP_Token_Key", "");
        if (StringUtils.isEmpty((CharSequence) token)) { //token为空
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            if (null != onlineService) {
                onlineService.startChat("", "在线客服", "");
            }

            // 联系客服
            try {
                JSONObject contactJson = new JSONObject();
                contactJson.put("triggerPage", "首页");
                contactJson.put("contactType", "在线客服");
                EventTracker.track("contact", contactJson);
            } catch (JSONException ignore) {
                UmengAnalytics.reportError(CoreApplication.getAppContext(), ignore);
            }

            UmengAnalytics.onEventWithMap(context, "onlineservice",
                    ParamsBuilder.buildParams(new String[]{"source"},
                            new String[]{getClass().getName()}));
        }

    }

    // 分享
    private void showShareDialog() {
        // Each WeChat channel callback maps to the matching ShareSDK platform name; the cast
        // requires context to be a FragmentActivity.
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
     * Public, so it can also be called without the dialog. It writes a default description into
     * shareBean itself, so the change persists for later shares. It records a share event, then
     * builds the share item with the common share image URL, and returns silently if the item's
     * title, image URL or link is empty.
     */
    public void shareToPlatform(String shareTo) {
        if (shareBean == null) {
            return;
        }
        if (TextUtils.isEmpty(shareBean.description)) {
            shareBean.description = "示例商城-只做好产品";
        }

        try {
            JSONObject shareJsonObj = new JSONObject();
            // A platform name other than the three WeChat ones leaves shareType unset, but the
            // event is still recorded with its trigger page.
            if (StringUtils.equals((CharSequence) Wechat.NAME, (CharSequence) shareTo)) {
                shareJsonObj.put("shareType", "微信好友");
            } else if (StringUtils.equals((CharSequence) WechatMoments.NAME, (CharSequence) shareTo)) {
                shareJsonObj.put("shareType", "微信朋友圈");
            } else if (StringUtils.equals((CharSequence) WechatFavorite.NAME, (CharSequence) shareTo)) {
                shareJsonObj.put("shareType", "微信收藏");
            }

            shareJsonObj.put("triggerPage", "首页");

            EventTracker.track("columnShareClick", shareJsonObj);
        } catch (JSONException ignore) {
            UmengAnalytics.reportError(CoreApplication.getAppContext(), ignore);
        }

        ShareBean item = new ShareBean(shareBean.description,
                shareBean.remark,shareBean.dataUrl, ShareHelper.getShareImageUrl());
        if (StringUtils.isEmpty((CharSequence) item.title) || StringUtils.isEmpty((CharSequence) item.imgUrl) ||
                StringUtils.isEmpty((CharSequence) item.url)) return;

        com.zenlavik.common.utils.share.ShareHelper.getInstance().shareToPlatform(shareTo, item);
    }


}

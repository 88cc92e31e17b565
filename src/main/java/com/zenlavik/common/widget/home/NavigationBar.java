package com.zenlavik.common.widget.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import arouter.ARouterManager;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.MarqueeSearchBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.provider.homeprovider.HomeMarqueeSearchProvider;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.ShapeDrawableFactory;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import service.ChatServiceManager;

/**
 * Home top bar: an optional background image, then a row with icon[0], the search box and a
 * right-hand group holding icon[1] (messages, with an unread badge) and icon[2] (share). Nothing
 * is built when the bean is null.
 */
@SuppressLint("ViewConstructor")
public class NavigationBar extends NavigationBarBase {
    /**
     * 上下文环境
     */
    private Context context;
    /**
     * 顶部背景图片
     */
    private GifImageView backImg;
    /**
     * 组件bean实体类
     */
    private HomeRebuildBean rebuildBean;
    /**
     * 分享微信小程序的doc
     */
    private CShareWechatAppletDocBean shareDoc;
    //------------start  神策数据的变量   ----------
    //第几行
    private int sensorPosition;
    //本专区的标题
    private String sensorSourceName;
    //本专区的id
    private String sensorSourceId;
    //-------神策数据的变量 end--------------------
    //---------第二个icon的宽度  作为第三个icon的左边距
    private int firstIconWidth = 0;
    //---------搜索框的跑马灯 start
    FrameLayout marqueeRoot;
    BKRecyclerView marqueeRecycler;
    private BaseRecyclerAdapter<MarqueeSearchBean> marqueeAdapter;
    CountdownView countdownView;
    //---------搜索框的跑马灯 end
    private ChatServiceManager statsService;

    private final int barHeightDp = 44;
    //定义标题栏高度
    private int barHeight;

    public NavigationBar(Context context, HomeRebuildBean homeRebuildBean, int sensorPosition, String sensorSourceId, String sensorSourceName) {
        super(context);
        this.rebuildBean = homeRebuildBean;
        this.context = context;
        this.sensorPosition = sensorPosition;
        this.sensorSourceId = sensorSourceId;
        this.sensorSourceName = sensorSourceName;
        setOrientation(HORIZONTAL);
        if (this.rebuildBean != null) {
            statsService = new ChatServiceManager(context);
            removeAllViews();
            buildLayout();
        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the bar's space in the layout.
     */
    public NavigationBar(Context context, HomeRebuildBean homeRebuildBean, boolean isVisible, int sensorPosition, String sensorSourceId, String sensorSourceName) {
        super(context);
        this.rebuildBean = homeRebuildBean;
        this.context = context;
        this.sensorPosition = sensorPosition;
        this.sensorSourceId = sensorSourceId;
        this.sensorSourceName = sensorSourceName;
        setVisibility(isVisible? VISIBLE: INVISIBLE);
        setOrientation(HORIZONTAL);
        if (this.rebuildBean != null) {
            statsService = new ChatServiceManager(context);
            removeAllViews();
            buildLayout();
        }
    }


    /**
     * Replaces the tracking values given to the constructor; later marquee clicks report the new
     * ones.
     */
    @Override
    public void setSensorParam(int sensorPosition, String sensorSourceId, String sensorSourceName) {
        this.sensorPosition = sensorPosition;
        this.sensorSourceId = sensorSourceId;
        this.sensorSourceName = sensorSourceName;
    }

    //初始化子view
    private void buildLayout() {
        //获取状态栏高度，用于顶部间隔
        int stateBarHeight = DisplayUtils.getStatusBarHeight((Activity) context);
        // Below API 23 the bar is only 44dp. From API 23 the status bar height is added so the
        // background reaches behind it. The context must be an Activity, or the cast above throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //低于23时不加状态栏高度
            barHeight = DensityUtils.dp2px(44.0F);
        } else {
            barHeight = DensityUtils.dp2px(44.0F) + stateBarHeight;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        this.setLayoutParams(layoutParams);
        RelativeLayout rootLayout = (RelativeLayout) View.inflate(context, R.layout.home_widget_navigationbar, null);
        //设置背景
        setupBackground(rootLayout, barHeight);
        LinearLayout contentLayout = rootLayout.findViewById(R.id.contentLayout);
        // The content row stays 44dp and sits at the bottom of the root, leaving the status-bar
        // part on top as background only.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44.0F));
        contentLayout.setLayoutParams(layoutParams1);
        contentLayout.setPadding(0, 0, 0, 0);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (rebuildBean.icon.size() > 0) {
            int index = 0;
            View firstIcon = createIconView(index, rebuildBean.icon.get(index).w, rebuildBean.icon.get(index).h);
            contentLayout.addView(firstIcon);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) firstIcon.getLayoutParams();
            if (layoutParams2 == null) {
                //兼容性考虑,layoutParams冲旧的获取，如果不存在就用默认的
                layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            firstIcon.setLayoutParams(layoutParams2);
            bindIconClick(firstIcon, index);
        }
        LinearLayout searchBoxChild = (LinearLayout) View.inflate(context, R.layout.layout_nav_search_box, null);
        contentLayout.addView(searchBoxChild);
        // Weight 1 with MATCH_PARENT lets the search box take whatever width the icons leave.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        searchBoxChild.setLayoutParams(layoutParams3);
        bindStyle(searchBoxChild, rebuildBean);


        if (rebuildBean.icon.size() > 1) {
            int index = 1;
            //消息的图标
            View secondIcon = createIconView(index, rebuildBean.icon.get(index).w, rebuildBean.icon.get(index).h);
            secondIcon.setId(R.id.icon_msg);
            // Icons 1 and 2 and the badge share one RelativeLayout. Icon 2 is kept from
            // overlapping icon 1 only by the left margin set in createIconView.
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.addView(secondIcon);

            if (rebuildBean.icon.size() > 2) {
                index = 2;
                //分享的图标
                View thirdIcon = createIconView(index, rebuildBean.icon.get(index).w, rebuildBean.icon.get(index).h);
                thirdIcon.setId(R.id.icon_share);
                relativeLayout.addView(thirdIcon);
                // Icon 2 gets its own listener, so its taps are consumed there and do not reach
                // the wrapper's index-1 handler.
                bindIconClick(thirdIcon, index);
            }

            // 添加红点
            int count = (int) SpUtils.get("Trgf_sp_file", getContext(), "unread_count", 0);
            count += ChatServiceManager.getUnreadCount();
            int vc = AppInfo.getVersionCode(context);
            if (count > 0 && vc > 20220913) {
                RelativeLayout.LayoutParams redRp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                redRp.addRule(RelativeLayout.ALIGN_LEFT, R.id.icon_msg);
                View redPointView = View.inflate(context, R.layout.home_red_point, null);
                // Offset 22dp from icon_msg's left edge, so the badge sits over the icon's right
                // side.
                redRp.leftMargin = DensityUtils.dp2px(22.0F);
                relativeLayout.addView(redPointView, redRp);

                TextView tvCount = redPointView.findViewById(R.id.tv_count_set);
                // Counts above 99 are shown as "99+", for example 150 becomes "99+".
                String showCount = count > 99 ? "99+" : count + "";
                tvCount.setText(showCount);
            }

            contentLayout.addView(relativeLayout);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            if (lp2 == null) {
                //兼容性考虑,layoutParams冲旧的获取，如果不存在就用默认的
                lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            relativeLayout.setLayoutParams(lp2);
            // The index-1 listener sits on the wrapper, not on icon 1 itself. Taps on the message
            // icon or its badge both open messages.
            bindIconClick(relativeLayout, 1);
        }

        this.addView(rootLayout);
    }

    //设置样式
    private void bindStyle(LinearLayout ll, HomeRebuildBean rebuildBean) {
        LinearLayout llRoot = ll.findViewById(R.id.ll_root_set);
        LinearLayout llToSearchClick = ll.findViewById(R.id.ll_to_search_click);
        GifImageView iconSearchImg = ll.findViewById(R.id.icon_search_set);
        TextView textView = ll.findViewById(R.id.tv_text_set);

        marqueeRoot = ll.findViewById(R.id.fl_marquee_root_set);
        marqueeRecycler = ll.findViewById(R.id.recycler_view_marquee_set);
        countdownView = ll.findViewById(R.id.cv_count_time_invite_set);

        //处理多个文本的跑马灯逻辑==============
        //生成数据
        MarqueeSearchBean[] textArr = rebuildBean.textArr;
        ArrayList<MarqueeSearchBean> marqueeList = new ArrayList<MarqueeSearchBean>();
        // The array is copied into a list because the adapter rotates its items in place. A null
        // or empty array hides the marquee.
        if (textArr != null && textArr.length != 0) {
            for (MarqueeSearchBean bean : textArr) {
                marqueeList.add(bean);
            }
        }
        if (marqueeList.isEmpty()) {
            //空就隐藏
            marqueeRoot.setVisibility(View.GONE);
        } else {
            //有数据就显示
            marqueeRoot.setVisibility(View.VISIBLE);
            setupMarquee(marqueeList, rebuildBean.fontColor, rebuildBean.fontSize);
        }
        //处理多个文本跑马灯逻辑 end==============


        LogUtils2.logError("initStyle: mRebuildBean = " + GsonUtils.toJson(rebuildBean));
        LinearLayout.LayoutParams LPRoot = (LinearLayout.LayoutParams) llRoot.getLayoutParams();
        if (LPRoot == null) {
            LPRoot = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        LPRoot.topMargin = DensityUtils.dp2px(rebuildBean.pagePadding);
        llRoot.setLayoutParams(LPRoot);
        llRoot.setPadding(
                0,
                DensityUtils.dp2px(rebuildBean.paddingTop),
                0,
                DensityUtils.dp2px(rebuildBean.paddingBottom)
        );

        if (StringUtils.isNotEmpty(rebuildBean.fontColor)) {
            String fontColor = rebuildBean.fontColor;
            try {
                Color.parseColor(fontColor);
            } catch (IllegalArgumentException iae) {
                fontColor = "#000000";
            }
            textView.setTextColor(Color.parseColor(fontColor));
        }
        textView.setTextSize(rebuildBean.fontSize);
        textView.setText(rebuildBean.text);

        //处理盒子逻辑
        String searchBgColor = "#00FFFFFF";
        // Blank values fall back to fully transparent (alpha 00). Invalid values are also replaced
        // by transparent below, so createRoundedShape always gets a parseable color.
        if (!StringUtils.isEmpty(rebuildBean.searchBgColor)) {
            //为空时使用透明色
            searchBgColor = rebuildBean.searchBgColor;
        }
        String borderColor = "#00FFFFFF";
        if (!StringUtils.isEmpty(rebuildBean.borderColor)) {
            //为空时使用透明色
            borderColor = rebuildBean.borderColor;
        }

        try {
            Color.parseColor(searchBgColor);
        } catch (IllegalArgumentException iae) {
            searchBgColor = "#00FFFFFF";
        }

        try {
            Color.parseColor(borderColor);
        } catch (IllegalArgumentException iae) {
            borderColor = "#00FFFFFF";
        }
        // 圆角背景，带边框
        Drawable searchBoxBg = ShapeDrawableFactory.createRoundedShape(DensityUtils.dp2px(15.0F),
                searchBgColor,
                DensityUtils.dp2px(1.5f),
                borderColor);
        llToSearchClick.setBackground(searchBoxBg);

        //处理搜索图标
        if (StringUtils.isNotEmpty(rebuildBean.iconImage)) {
            ImageLoadUtils.loadImage(iconSearchImg, rebuildBean.iconImage);
        } else {
            // Without an iconImage, no search icon is drawn.
            iconSearchImg.setImageDrawable(null);
        }

    }

    //处理跑马灯
    private void setupMarquee(List<MarqueeSearchBean> listFormat, String fontColor, int fontSize) {
        //设置适配器
        marqueeAdapter = new BaseRecyclerAdapter<>();
        // Vertical scrolling is disabled so the user cannot drag the marquee; only the timer
        // changes which item shows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        marqueeRecycler.setLayoutManager(layoutManager);
        HomeMarqueeSearchProvider horizontalTextProvider = new HomeMarqueeSearchProvider(fontColor, fontSize);
        marqueeAdapter.setDefaultProvider(horizontalTextProvider);
        marqueeRecycler.setItemAnimator(new DefaultItemAnimator());
        marqueeRecycler.setHasFixedSize(true);
        marqueeRecycler.setAdapter(marqueeAdapter);
        marqueeRecycler.setLoadingMoreEnabled(false);
        marqueeRecycler.setPullRefreshEnabled(false);
        marqueeRecycler.setHasMore(false);
        marqueeAdapter.setErrorClickListener(null);
        marqueeAdapter.setEmptyCallback(null);
        marqueeRecycler.setNestedScrollingEnabled(false);

        // Type 0 is the default provider set just above, which is what makes this cast valid.
        HomeMarqueeSearchProvider provider0 = (HomeMarqueeSearchProvider) marqueeAdapter.getProviderByType(0);
        provider0.setClickListener(new HomeMarqueeSearchProvider.MarqueeSearchClickListener() {
            @Override
            public void onMarqueeSearchClick(MarqueeSearchBean item) {
                //跳转到搜索页面
                HashMap<String, Object> param = new HashMap<>();
                param.put("STRING_TEXT", item.text);
                param.put("forwardPage", "首页");
                ARouterManager.routerActivity("/homepage/ProductSearch2Activity", param);

                HomePageTrackUtils.trackHomePageClick(
                        rebuildBean.id,
                        sensorPosition,
                        rebuildBean.displayMode,
                        sensorSourceName,
                        sensorSourceId,
                        9
                );

                SensorsTracker.trackButtonClickSimple(
                        "搜索",
                        "首页",
                        "首页",
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            }
        });

        //设置数据
        marqueeAdapter.replaceItems(listFormat);
        // With one item there is nothing to rotate, so no timer is started.
        if (listFormat.size() > 1) {
            startCountdown();
        }
    }


    //每3秒把第一条移到末尾，实现轮播
    public void startCountdown() {
        if (countdownView == null) {
            return;
        }
        // Every 3 s the first item is removed and appended at the end. For example, A,B,C becomes
        // B,C,A. The list length stays the same and the next item comes to the top.
        countdownView.setOnCountdownIntervalListener(3 * 1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                MarqueeSearchBean removeBean = marqueeAdapter.getItem(0);
                marqueeAdapter.removeItemAt(0);
                marqueeAdapter.appendItem(removeBean);
            }
        });
        // Integer.MAX_VALUE * 1000L ms is about 2.1e12 ms, roughly 68 years, so the countdown
        // never ends in practice. The long multiply avoids int overflow.
        countdownView.start(Integer.MAX_VALUE * 1000L);
    }


    //定义顶部的背景图片
    private void setupBackground(RelativeLayout layout, int barHeight) {
        backImg = layout.findViewById(R.id.backImg);
        int width = DisplayUtils.getScreenWidth();
        int imgH = barHeight;
        // The height keeps the image's aspect ratio at full screen width. For example, bgw 750,
        // bgh 300 and width 1080 give imgH 432. Either value being 0 leaves barHeight.
        if (rebuildBean.bgh != 0 && rebuildBean.bgw != 0) {
            imgH = rebuildBean.bgh * width / rebuildBean.bgw;
        }
        //底部图的高度小于上面标题栏高度，用标题栏高度
        if (imgH < barHeight) {
            imgH = barHeight;
        }
        LogUtils2.logError("setBackGroundImg: imgH = " + imgH);

        RelativeLayout.LayoutParams relaPara = new RelativeLayout.LayoutParams(width, imgH);
        //负边距，防止显示空隙
        relaPara.topMargin = -(imgH - barHeight);
        backImg.setLayoutParams(relaPara);

        //CENTER_CROP 从中心剪裁
        backImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设置背景，透明背景。图片还是要设置
        setImgBackGround(Color.parseColor("#00FFFFFF"));
    }

    //设置背景色和背景图
    public void setImgBackGround(int bg) {
        //获取背景图片组件
        if (backImg != null) {
            //如果背景图Url有值，则加载图片，如果没有则显示背景颜色
            if (!TextUtils.isEmpty(rebuildBean.bgImage)) {
                ImageLoadUtils.loadImage(backImg, rebuildBean.bgImage);
            } else {
                backImg.setBackgroundColor(bg);
            }
        }
    }

    //点击事件
    private void bindIconClick(View iconView, final int index) {
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 防止快速点击
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");

                switch (index) {
                    case 2:
                        //分享按钮点击  显示分享框
                        //此处网络请求
                        // 判断用户是否登陆
                        if (StringUtils.isEmpty(token)) {
                            ARouterManager.routerActivity("/common/LoginActivity");
                        } else {
                            ApiManager.getInstance().getShareDocZero(new ApiCallback() {
                                @Override
                                protected void onCallSuccess(Object o) {
                                    onGetResourceSuccess((CShareWechatAppletDocBean) o);
                                }

                                @Override
                                protected void onCallFail(int errCode, String errMsg) {
                                }
                            });
                        }
                        break;
                    case 1:
                        // 判断用户是否登陆
                        if (StringUtils.isEmpty(token)) {
                            ARouterManager.routerActivity("/common/LoginActivity");
                        } else {
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("FLAG_HIDE_TITLE", false);
                            ARouterManager.routerActivity("/message/MessageActivity", param);

                            SensorsTracker.trackButtonClickSimple(
                                    "消息",
                                    "首页",
                                    "首页",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                            );
                        }
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    //创建icon的view  index，添加的icon索引
    public View createIconView(int index, int width, int height) {
        //图片地址
        String imgId = rebuildBean.icon.get(index).image;
        //宽度
        int pxWidth = width * barHeightDp / height;
        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(DensityUtils.dp2px(pxWidth), DensityUtils.dp2px(barHeightDp));
        // Icon 1's scaled width becomes icon 2's left margin. This lines them up side by side in
        // the shared RelativeLayout; the order of calls (index 1 before 2) is required.
        if (index == 1) {
            //第二个图标，记录它的宽度
            firstIconWidth = pxWidth;
        }
        if (index == 2) {
            //第三个图标，增加左边边距
            LP.leftMargin = DensityUtils.dp2px(firstIconWidth);
        }

        GifImageView imgView = new GifImageView(context);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView.setLayoutParams(LP);

        ImageLoadUtils.loadImage(imgView, imgId);

        return imgView;
    }

    //-------------------------分享按钮的逻辑 start--------------------------
    private void onGetResourceSuccess(CShareWechatAppletDocBean data) {
        shareDoc = data;
        showShareDialog();
    }

    private void showShareDialog() {
        // The context must be a FragmentActivity or this cast throws.
        ProShareDialogHelper.show((FragmentActivity) context, "gift_detail_share", new DialogFragmentForProShare.OnShareChannelListener() {
            @Override
            public void onWeChatShare() {
                shareToWechat(Wechat.NAME);
            }

            @Override
            public void onWeChatFriendShare() {
                shareToWechat(WechatMoments.NAME);
            }

            @Override
            public void onWeChatCollectionShare() {
                shareToWechat(WechatFavorite.NAME);
            }
        });

    }

    public void shareToWechat(String platform) {
        // Does nothing until a share doc has been loaded.
        if (shareDoc == null) {
            return;
        }
        if (TextUtils.isEmpty(shareDoc.description)) {
            shareDoc.description = "示例小铺-只做优质好产品";
        }

        // 分享点击统计
        try {
            JSONObject json = new JSONObject();
            if (StringUtils.equals(Wechat.NAME, platform)) {
                json.put("shareType", "微信好友");
            } else if (StringUtils.equals(WechatMoments.NAME, platform)) {
                json.put("shareType", "微信朋友圈");
            } else if (StringUtils.equals(WechatFavorite.NAME, platform)) {
                json.put("shareType", "微信收藏");
            }
            json.put("triggerPage", "首页");
            EventTracker.trackEventWithJson("columnShareClick", json);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        ShareBean shareBean = new ShareBean(
                shareDoc.description,
                shareDoc.remark,
                shareDoc.dataUrl,
                ShareUrls.homeUrl()
        );
        // If StringUtils.isEmpty holds for any of title, imgUrl or url, the share is dropped without feedback.
        if (StringUtils.isEmpty(shareBean.title) || StringUtils.isEmpty(shareBean.imgUrl) || StringUtils.isEmpty(shareBean.url)) {
            return;
        }

        ShareHelper.getInstance().shareToPlatform(platform, shareBean);
    }

    //-------------------------分享按钮的逻辑 end--------------------------

    @Override
    public void setShareBean(HomeRebuildBean rebuildBean) {
    }
}

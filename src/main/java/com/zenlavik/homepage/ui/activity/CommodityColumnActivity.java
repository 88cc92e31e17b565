/*
 * Runs a commodity column page: it reads the title, column id and forward page from the launching
 * intent, shows CommodityColumnFragment in the layout's container, and builds a three-tab bottom
 * bar for going back, customer service and the shopping cart. Public getters expose the intent
 * values. showGuideTip animates a product image toward the cart tab and then refreshes the cart
 * badge, which onResume also refreshes. The header's right button starts sharing: requestShare
 * fetches share text for the column, showShareDialog offers three WeChat channels, and
 * shareToPlatform records the click and hands a ShareBean to ShareHelper. Login-gated actions all
 * read the same stored token first.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import arouter.ARouterManager;

import butterknife.BindView;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.anim.AddCartAnimManager;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.api.HomepageRepository;
import com.zenlavik.homepage.ui.CommodityColumnFragment;
import com.zenlavik.homepage.ui.widget.bottombar.BottomBar;
import com.zenlavik.homepage.ui.widget.bottombar.BottomBarTab;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.mvp.BasePresenter;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/homepage/CommodityColumnActivity")
public class CommodityColumnActivity extends BaseMVPActivity {
    /**
     * Holds the most recently built add-to-cart animation so onPause can clear its mask layout; it
     * stays null until showGuidePopup builds one.
     */
    private AddCartAnimManager animManager;
    // 底部bar
    @BindView(R2.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R2.id.payTxt)
    TextView payTxt;
    @BindView(R2.id.bottomLayout)
    LinearLayout bottomLayout;

    /**
     * The empty defaults and the title default are replaced in loadIntentData by the intent
     * extras, which are null when an extra is absent.
     */
    private String forwardPage = "";
    private String columnId = "";
    public String title4 = "商品专栏";

    /**
     * The extra keys "title", "forwardPage" and "column_id" must match the ones loadIntentData
     * reads.
     */
    public static void startActivity(final Activity activity, String title, String columnId4, String forwardPage4) {
        Intent intent = new Intent(activity, CommodityColumnActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("forwardPage", forwardPage4);
        intent.putExtra("column_id", columnId4);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        // Only the initial header text; loadIntentData then sets the header to the title passed in
        // the intent.
        return "商品专栏";
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the requests on this page go straight through HomepageRepository
        // and ApiManager.
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_commodity_column;
    }

    @Override
    protected void initData() {
        // loadIntentData runs before initBottomBar, and initBottomBar still runs even when
        // loadIntentData has already called goBack for a missing column id.
        loadIntentData();
        initBottomBar();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // The share button needs a login. Whether the stored token passes StringUtils.isEmpty decides between
        // the login screen and the share request.
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String sp_token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(sp_token)) {
                    LoginActivity.startActivity(CommodityColumnActivity.this);
                } else {
                    requestShare();
                }
                // Reports the click to the analytics helper after the login or share branch has
                // run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A single line with an end ellipsis and 50dp margins on both sides keeps a long column
        // title on one line inside the header.
        TextView titleView = getHeader().titleView;
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleLayoutParams.leftMargin = DensityUtils.dp2px(50.0F);
        titleLayoutParams.rightMargin = DensityUtils.dp2px(50.0F);
        titleView.setLayoutParams(titleLayoutParams);
    }

    private void loadIntentData() {
        // getStringExtra returns null for a missing extra, so all three fields can end up null
        // here.
        forwardPage = getIntent().getStringExtra("forwardPage");
        columnId = getIntent().getStringExtra("column_id");
        title4 = getIntent().getStringExtra("title");
        getHeader().titleView.setText(title4);
        // Tracking runs after the fields are filled, so the event carries this launch's forward
        // page and title.
        trackPageView();
        // The fragment is committed before the column id check below, so it is already added when
        // an empty id closes the page.
        switchToFragment(CommodityColumnFragment.class, R.id.fragmentTabLayout, CommodityColumnFragment.class.getName());

        // 底部栏购物车点击
        payTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openShopCart();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // TextUtils.isEmpty is true for both null and "", so a missing "column_id" extra shows the
        // toast and closes the page.
        if (TextUtils.isEmpty(columnId)) {
            ToastUtils.cancel(context, "数据错误，请刷新重试!", true);
            goBack();
        }
    }

    private void initBottomBar() {
        // The order of adding gives positions 0, 1 and 2, which selectTab switches on; position 2,
        // the cart tab, is also used by showGuideTip and the badge update.
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.home, "首页"));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.service, "客服"));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.shop, "购物车"));

        // 修改默认的选中项样式
        for (int i = 0; i < 3; i++) {
            mBottomBar.getItem(i).getTvTitle().setTextColor(ColorUtil
                    .createSelectorColors("#999999", "#999999"));
        }
        // Selection and reselection both call selectTab, so tapping the same tab again repeats its
        // action.
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int tabResId, int prevPosition) {
                selectTab(tabResId);
            }

            @Override
            public void onTabReselected(int tabResId) {
                selectTab(tabResId);
            }

            @Override
            public void onTabUnselected(int tabResId) {
            }
        });
    }

    /**
     * 选中位置对应的操作
     */
    private void selectTab(int tabResId) {
        // The values handled are tab positions 0 to 2; any other value does nothing.
        switch (tabResId) {
            case 0:
                goBack();
                break;
            case 1:
                updateUnreadBadge();
                break;
            case 2:
                openShopCart();
                break;
        }
    }

    /**
     * 客服入口
     */
    public void updateUnreadBadge() {
        // With an empty token it routes to the login page; otherwise it opens the operator page
        // and records a contact event and an Umeng event. A JSONException while building the
        // contact properties is reported and does not stop the Umeng event.
        String sp_token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(sp_token)) {
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            new ServiceSetUpHelper().navigateToOperatorPage(this);

            try {
                JSONObject properties = new JSONObject();
                properties.put("triggerPage", "商品专栏");
                properties.put("contactType", "在线客服");
                SensorsTracker.trackEventWithJson("contact", properties);
            } catch (JSONException e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
            UmengAnalytics.onEventWithMap(context, "onlineservice",
                    ParamsBuilder.toMap(new String[]{"source"}, new String[]{getClass().getName()}));
        }
    }

    private void openShopCart() {
        ARouterManager.routerPageWithInterrupt(this, "/shopcart/cartActivity");
    }

    public void showGuideTip(View ivProduct, String imgPath) {
        // Item 2 is the cart tab, used as the end point of the animation.
        View viewCart = mBottomBar.getItem(2);
        showGuidePopup(ivProduct, viewCart, imgPath);
    }


    /**
     * 播放加入购物车动画，结束后刷新购物车数量
     */
    private void showGuidePopup(View ivProduct, View shopCartView, String imgPath) {
        // If either view is missing or imgPath fails StringUtils.isNotEmpty, there is no animation, but the cart
        // count is still refreshed.
        if (ivProduct != null && shopCartView != null && StringUtils.isNotEmpty(imgPath)) {
            // The animation lasts 1400 ms, and its end callback refreshes the cart count, so the
            // badge changes only after the image reaches the cart tab.
            animManager = new AddCartAnimManager.Builder()
                    .setActivity(CommodityColumnActivity.this)
                    .setStartView(ivProduct)
                    .setEndView(shopCartView)
                    .setImageUrl(imgPath)
                    .setDuration(1400L)
                    .setListener(new AddCartAnimManager.AnimListener() {
                        @Override
                        public void onAnimStart(AddCartAnimManager anim) {
                        }

                        @Override
                        public void onAnimEnd(AddCartAnimManager anim) {
                            refreshUnreadCount();
                        }
                    })
                    .build();
            animManager.start();
        } else {
            refreshUnreadCount();
        }
    }

    /**
     * Runs only when the stored token does not pass StringUtils.isEmpty. A failed request leaves the badge count
     * unchanged.
     */
    private void refreshUnreadCount() {
        final String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (!StringUtils.isEmpty(token)) {
            HomepageRepository.getInstance().getShopCartSum(new ApiCallback<Integer>() {
                @Override
                protected void onCallSuccess(Integer data) {
                    updateUnreadCount(data);
                }

                @Override
                protected void onCallFail(int errorCode, String msg) {
                }

                protected void updateUnreadCount(Integer ShopCartCount) {
                    // The sum returned by the server becomes the badge count on the cart tab at
                    // position 2.
                    mBottomBar.getItem(2).setUnreadCount(ShopCartCount);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume brings the badge up to date after returning from the cart or
        // login pages.
        refreshUnreadCount();
        LogUtils2.logError("onResume: ===");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils2.logError("onStop: ====");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only an animation built earlier can be cleared; before any add-to-cart, animManager is
        // null and this is skipped.
        if (animManager != null) {
            animManager.clearMaskLayout();
        }
    }

    /**
     * Shows the fragment of the given class in the container, under the tag.
     */
    private void switchToFragment(Class<? extends Fragment> fragmentClass, int containerId, String tag) {
        // replace removes whatever fragment is in the container; the new fragment gets no
        // arguments and reads the column data from this activity's getters.
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, Fragment.instantiate(this, fragmentClass.getName()), tag)
                .commitAllowingStateLoss();
    }

    public String getForwardPage() {
        return forwardPage;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnTitle() {
        return title4;
    }

    /**
     * Left empty; the loading indicator is driven by showLoading.
     */
    public void setLoading(boolean loading) {
    }

    private void requestShare() {
        // The loading indicator is shown before the request, and both the success path and the
        // failure path hide it.
        showLoading(true);
        // The share text is fetched by the pair of the column id and the fixed key
        // "column_info_share".
        ApiManager.getInstance().getShareDocByPair(columnId, "column_info_share", new ApiCallback<CShareWechatAppletDocBean>() {
            @Override
            protected void onCallSuccess(CShareWechatAppletDocBean data) {
                onShareDataLoaded(data);
            }

            protected void onShareDataLoaded(CShareWechatAppletDocBean data) {
                showLoading(false);
                showShareDialog(data);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                showLoading(false);
                ToastFacade.show(getString(R.string.string_share_error));
            }
        });
    }

    private void showShareDialog(final CShareWechatAppletDocBean shareBean) {
        // Each of the three dialog callbacks maps to one WeChat platform name: friends, moments
        // and favorites.
        ProShareDialogHelper.show(this, "gift_detail_share", new DialogFragmentForProShare.OnShareChannelListener() {
            @Override
            public void onWeChatShare() {
                shareToPlatform(Wechat.NAME, shareBean);
            }

            @Override
            public void onWeChatFriendShare() {
                shareToPlatform(WechatMoments.NAME, shareBean);
            }

            @Override
            public void onWeChatCollectionShare() {
                shareToPlatform(WechatFavorite.NAME, shareBean);
            }
        });
    }

    public void shareToPlatform(String platform, CShareWechatAppletDocBean shareBean) {
        CShareWechatAppletDocBean bean = null;
        // The server bean is used only if it is non-null and its dataUrl, description and remark
        // are all non-empty; otherwise a fixed fallback bean is built with an empty third field.
        if (shareBean != null && !StringUtils.isEmpty(shareBean.dataUrl) && !StringUtils.isEmpty(shareBean.description) && !StringUtils.isEmpty(shareBean.remark)) {
            bean = shareBean;
        } else {
            showLoading(false);
            // 分享首页数据种子
            bean = new CShareWechatAppletDocBean("http://photo.example/base/take.png", "示例商城-只做天然好产品", "");
        }
        try {
            JSONObject properties = new JSONObject();
            // shareType is set only for the three known platform names; any other name still sends
            // the event, with triggerPage only.
            if (StringUtils.equals(Wechat.NAME, platform)) {
                properties.put("shareType", "微信好友");
            } else if (StringUtils.equals(WechatMoments.NAME, platform)) {
                properties.put("shareType", "微信朋友圈");
            } else if (StringUtils.equals(WechatFavorite.NAME, platform)) {
                properties.put("shareType", "微信收藏");
            }

            properties.put("triggerPage", getColumnTitle());
            SensorsTracker.trackEventWithJson("columnShareClick", properties);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        // The link is built from the column id and title, so a null title from the intent flows
        // into the URL builder.
        ShareBean bean2 = new ShareBean(
                bean.description,
                bean.remark,
                bean.dataUrl,
                ShareUrls.productColumnUrl(columnId, title4));

        // If any of title, imgUrl or url is empty, nothing is shared and no message is shown;
        // showLoading was already turned off in requestShare.
        if (!StringUtils.isEmpty(bean2.title) && !StringUtils.isEmpty(bean2.imgUrl) && !StringUtils.isEmpty(bean2.url)) {
            ShareHelper.getInstance().shareToPlatform(platform, bean2);
        }
    }

    /**
     * Catching Throwable means any failure while building, logging or sending the page event is
     * reported to Umeng and the page carries on.
     */
    private void trackPageView() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("forwardPage", forwardPage);
            properties.put("columnName", title4);

            LogUtils2.logError("sensorsTrack: " + properties);

            SensorsTracker.trackEventWithJson("commodityColumn", properties);
        } catch (Throwable e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }
}

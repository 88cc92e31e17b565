/*
 * Drives the group-buying column screen. It lists group-buy activities in a RecyclerView under a
 * measured header, and shows a title bar only once the header has scrolled away. initData sizes
 * the status-bar spacer, builds the list and asks the presenter for the activity list. Results
 * come back through onDataReceived, which fills the list, loads the column's share config and
 * reports one exposure event. Item callbacks open the product detail, subscribe to a reminder
 * after a notification-permission check, or fetch share material for a dialog. The loading shade
 * is shown before each request and hidden in the matching success or failure path.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GroupGoodsBean;
import com.zenlavik.common.model.bean.GroupShareBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.model.paramBean.GroupSpecialShare;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.common.widget.dialogFragment.DialogGroupDetailFragmentForShare;
import com.zenlavik.common.widget.dialogFragment.DialogGroupFragmentForShare;
import com.zenlavik.common.widget.dialogFragment.GroupDetailShareDialogHelper;
import com.zenlavik.common.widget.dialogFragment.GroupShareDialogHelper;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.presenter.GroupBuyPresenter;
import com.zenlavik.homepage.provider.GroupBuyVoProvider;
import com.zenlavik.homepage.request.GroupBuyApi;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * desc   : 团购专栏页
 *
 * </pre>
 */
@Route(path = "/homepage/GroupBuyingActivity")
public class GroupBuyingActivity extends BaseMVPActivity<GroupBuyPresenter> implements ResultView<GroupBuyApi, GroupBuyPresenter> {

    @BindView(R.id.view_status_bar_holder)
    View vStatusBarHolder;
    @BindView(R.id.tv_group_buying_title)
    TextView tvTitle;
    @BindView(R.id.rv_group_buying_goods)
    BKRecyclerView rvGroupGoodsList;
    @BindView(R.id.tv_title_bar_right_btn)
    TextView tvTitleBarRightBt;

    /**
     * Natural height of the list header, measured once in addHeaderView; one of three inputs to
     * the title-bar threshold in onContentScrolled.
     */
    private int headerHeight;
    /**
     * Stays 0 until the first window focus, because the title has no laid-out height before that.
     */
    private int titleHeight;
    /**
     * Set only on API 23 and above, so it stays 0 on older devices and drops out of the threshold.
     */
    private int statusBarHeight;
    private View headerView;
    View topView;


    private BaseRecyclerAdapter<GroupGoodsBean.GroupBuyVoListBean> adapter;
    private GroupBuyVoProvider provider;
    /**
     * Last list result; shareProduct reads activity names from it by position, and
     * reportColumnExposure needs it to be non-null.
     */
    private GroupGoodsBean groupGoods; // 缓存商品数据

    private String forwardPage = "";
    String groupId = "";
    /**
     * Cleared by onNewIntent so that a later list load can send the exposure event again.
     */
    private boolean columnReported = false;  // 避免重复上报

    /**
     * The two extras are read back by initData under the same keys; a missing "GROUP_ID" leaves
     * groupId as the empty string.
     */
    public static void startActivity(Activity activity, String groupId,String forwardPage) {
        Intent intent = new Intent(activity, GroupBuyingActivity.class);
        intent.putExtra("GROUP_ID", groupId);
        intent.putExtra("forwardPage", forwardPage);
        activity.startActivity(intent);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reset before the new intent replaces the old one, so the next list result counts as a
        // fresh visit for reportColumnExposure.
        columnReported = false;
        setIntent(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_buying;
    }

    @Override
    protected GroupBuyPresenter createPresenter() {
        // Builds the presenter with this activity as its result view, so list and subscribe
        // results arrive in onDataReceived.
        return updateUnreadBadge();
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    @Override
    protected void initData() {
        // 获取groupId参数
        if(getIntent().hasExtra("GROUP_ID")) groupId = getIntent().getStringExtra("GROUP_ID");
        // The order matters: the spacer is sized and the title hidden first, then the adapter and
        // header must exist before the request's result can call adapter or topView.
        forwardPage = getIntent().getStringExtra("forwardPage");

        setupHeaderViews();
        setTitleBarVisible(false);
        applyTitle();

        presenter.loadActivityList(groupId);
        setShadeVisible(true);
    }


    /**
     * 设置标题
     *
     * @return 标题文字
     */
    @Override
    protected String getTitleText() {
        return "限时团购";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (titleHeight == 0) {
            // Read only once, from the first focus event onward. Scroll events before then compare
            // against a threshold that ignores the title height.
            titleHeight = tvTitle.getHeight();
        }
    }

    /**
     * Stretches the spacer view to the real status-bar height so content under the translucent bar
     * lines up; below API 23 the spacer keeps its layout height.
     */
    private void setupHeaderViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 获取状态栏高度
            statusBarHeight = DisplayUtils.getStatusBarHeight(this);
            LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
            ViewGroup.LayoutParams layoutParams = vStatusBarHolder.getLayoutParams();
            layoutParams.height = statusBarHeight;
            vStatusBarHolder.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the spacer and title keep their space and the list does
     * not jump. It is called on every scroll event, so each view is touched only when its
     * visibility actually changes.
     */
    private void setTitleBarVisible(boolean isVisible) {
        if (isVisible) {
            if (vStatusBarHolder.getVisibility() != View.VISIBLE) {
                vStatusBarHolder.setVisibility(View.VISIBLE);
            }
            if (tvTitle.getVisibility() != View.VISIBLE) {
                tvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (vStatusBarHolder.getVisibility() != View.INVISIBLE) {
                vStatusBarHolder.setVisibility(View.INVISIBLE);
            }
            if (tvTitle.getVisibility() != View.INVISIBLE) {
                tvTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void setupImmersionBar() {
        // ImmersionBar styling is skipped below API 23, matching setupHeaderViews.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Picks the navigation bar color from whether dark navigation icons are supported.
        int navigationIconAdjust = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this).keyboardEnable(false).autoDarkModeEnable(true)
                .navigationBarColor(navigationIconAdjust)
                .init();
    }

    protected GroupBuyPresenter updateUnreadBadge() {
        return new GroupBuyPresenter(new ContextHolder(getBaseContext()), this);
    }


    /**
     * 初始化商品列表及其头部
     */
    private void applyTitle() {

        // Builds the adapter and provider, sets the empty-state view and item callbacks, then
        // attaches the header; initData runs this before any data can arrive.
        adapter = new BaseRecyclerAdapter<>();
        provider = new GroupBuyVoProvider();

        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.img_no_activity;
            }

            @Override
            public String getEmptyTitle() {
                return "暂无活动";
            }

            @Override
            public String getEmptyButtonText() {
                // A null button text is passed for the empty state, and the matching click handler
                // below does nothing.
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });

        adapter.setDefaultProvider(provider);

        rvGroupGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rvGroupGoodsList.setItemAnimator(new DefaultItemAnimator());
        rvGroupGoodsList.setHasFixedSize(true);
        rvGroupGoodsList.setAdapter(adapter);
        // Pull-to-refresh and load-more are off; the only reload is reloadGroupBuying after a
        // subscribe.
        rvGroupGoodsList.setPullRefreshEnabled(false);
        rvGroupGoodsList.setLoadingMoreEnabled(false);
        rvGroupGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running total of vertical scroll, summed from dy deltas because RecyclerView reports
            // no absolute offset here. It is never reset, even when the list is reloaded.
            int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollOffset += dy;
                onContentScrolled(scrollOffset);
            }
        });
        provider.setOnSpuActionListener(new GroupBuyVoProvider.SpuActionListener() {
            @Override
            public void onSpuClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean spuVoListBean) {
                GroupBuyingProductDetailActivity.startActivity(GroupBuyingActivity.this, spuVoListBean.id, "团购专栏");
            }

            @Override
            public void onSpuSubscribeClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean spuVoListBean) {
                // Branches on the item's numeric status. Status 1 and 2 do nothing. Status 3
                // subscribes only when isUpSubscribe is 1 and isSubscribe is 0. Status 4 opens the
                // detail page only when isStock is above 0. Any other value does nothing.
                switch (spuVoListBean.status) {
                    case 1:
                    case 2:
                        break;
                    case 3:
                        if (spuVoListBean.isUpSubscribe == 1 && spuVoListBean.isSubscribe == 0) {
                            checkNotificationAndSubscribe(spuVoListBean.id);
                        }
                        break;
                    case 4:
                        if (spuVoListBean.isStock <= 0) {
                            return;
                        }
                        GroupBuyingProductDetailActivity.startActivity(GroupBuyingActivity.this, spuVoListBean.id, "团购专栏");
                        break;
                }
            }

            @Override
            public void onSpuBuyClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean spuVoListBean) {
                // The buy action opens the share flow, not a purchase.
                shareProduct(position, spuVoListBean);
            }
        });

        addHeaderView();

    }

    private void onContentScrolled(int scrollOffset) {
        // Example: headerHeight 600, titleHeight 100 and statusBarHeight 60 give a threshold of
        // 440. At a scrollOffset of 440 or more the title shows; at 439 it hides.
        if (scrollOffset >= headerHeight - titleHeight - statusBarHeight) {
            // 头部区域基本完全滚出屏幕，显示标题
            setTitleBarVisible(true);
        } else {
            // 头部还有较多区域可见，隐藏标题
            setTitleBarVisible(false);
        }
    }

    private void addHeaderView() {
        // Inflated with no parent, so LayoutParams are set by hand; measure needs them to resolve
        // MATCH_PARENT and WRAP_CONTENT.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_group_goods_header, null);

        topView = headerView.findViewById(R.id.view_top);
        ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(rlp);
        // An UNSPECIFIED spec of size 0 measures the header at its natural size before any layout
        // pass, giving headerHeight for the scroll threshold.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(measureSpec, measureSpec);
        headerHeight = headerView.getMeasuredHeight();
        rvGroupGoodsList.addHeaderView(headerView);
    }

    private void shareProduct(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean spuVoListBean) {
        setShadeVisible(true);
        // Fetches share material for one product. The shade shown here is hidden on both success
        // and failure.
        ApiManager.getInstance().getGroupShare(spuVoListBean.spuId, spuVoListBean.id, new ApiCallback() {

            @Override
            protected void onCallSuccess(Object t) {
                handleShareBean((GroupShareBean) t);
            }

            protected void handleShareBean(final GroupShareBean result) {
                setShadeVisible(false);
                // Fills in the screen's own context, which the dialog needs. The activity name
                // comes from groupGoods at the same position, so the list must already be loaded
                // and position must index groupBuyVoList.
                result.spuId = spuVoListBean.spuId;
                result.commodityName = spuVoListBean.spuName;
                result.activeName = groupGoods.groupBuyVoList.get(position).groupBuyName;
                result.groupBuySpuId = groupId;
                result.activeStatus = spuVoListBean.status;
                result.currentStr = "团购专栏";
                // The dialog opens only if at least one of the QR code, images or material content
                // is non-null. Otherwise the shade is hidden and nothing else appears.
                if(result.qrCodePicture != null || result.images != null || result.materialContent != null){ // 有效数据接口
                    GroupDetailShareDialogHelper.showVariant(GroupBuyingActivity.this, result, spuVoListBean.id, "pro_detail_share", new DialogGroupDetailFragmentForShare.DetailShareListener() {
                    });
                }
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                setShadeVisible(false);
                // A failed request only shows the share-error string; no dialog is opened.
                ToastUtils.cancel(GroupBuyingActivity.this, getString(R.string.string_share_error), true);
            }
        });
    }


    /**
     * 分享检测
     */
    public void checkAndShare(String type, final GroupSpecialShare result, String id) {
        // Shares only when result is non-null and none of the image, main title, subtitle or
        // stored "con_no" value satisfies StringUtils.isEmpty. Otherwise it returns silently.
        if (result != null && !StringUtils.isEmpty(result.appImg)
                && !StringUtils.isEmpty(result.appMainTitle)
                && !StringUtils.isEmpty(result.appSubTitle)
                && !StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", ""))) {
            doShare(type, result, id);
        }
    }

    private void doShare(String type, GroupSpecialShare result, String id) {
        // The share link is built from the id passed down from loadShareConfig, which is groupId.
        String url = ShareUrls.groupIndexUrl(id);

        ShareBean shareBean = new ShareBean(result.appMainTitle, result.appSubTitle, result.appImg, url);
        LogUtils2.logVerbose("shareCheckRefCode: " + url);

        ShareHelper.getInstance().shareToPlatform(type, shareBean);
        // Logs a "share_goods" event whose "source" parameter is this class's name.
        UmengAnalytics.onEventWithMap(this, "share_goods", ParamsBuilder.buildParams(new String[]{"source"}, new String[]{getClass().getName()}));

        setShadeVisible(false);
    }

    @Override
    public void onDataReceived(GroupBuyApi api, Object resultObj) {
        switch (api) {
            case GROUP_BUY_ACTIVITY_LIST:
                setShadeVisible(false);
                // A null list view means the result arrived after the view bindings were cleared,
                // so nothing is touched.
                if (rvGroupGoodsList == null) {
                    return;
                }
                this.groupGoods = (GroupGoodsBean) resultObj;

                // An empty list shows the empty view and swaps the header's top view to a white
                // rounded background. A non-empty list replaces the items and passes
                // isDistribution to the provider.
                if (groupGoods.groupBuyVoList.isEmpty()) {
                    adapter.showEmpty();
                    topView.setBackground(getResources().getDrawable(R.drawable.share_white_rect_15));
                } else {
                    adapter.replaceItems(groupGoods.groupBuyVoList);
                    provider.setSubType(groupGoods.isDistribution);
                }

                // Both follow-ups run after every list load, including the reload after a
                // subscribe. The exposure report ignores repeats through columnReported.
                loadShareConfig(groupId);
                
                reportColumnExposure();

                break;
            case GROUP_BUY_SUBSCRIBE:
                setShadeVisible(false);
                LogUtils2.logError("onSuccess: 设置成功");
                ToastFacade.show("开抢前会通知你");
                // Reloads the list so the subscribed item's state is refreshed from the server.
                reloadGroupBuying();
                break;
            default:
                break;
        }
    }

    private void reloadGroupBuying() {
        presenter.loadActivityList(groupId);
    }

    @OnClick({R.id.iv_title_bar_left_btn})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Bound to the left title-bar button; it tracks the click after handing off to the back
        // navigation.
        super.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * The remaining ResultView callbacks do nothing. Shade and list state are handled only in
     * onDataReceived.
     */
    @Override
    public void onRequestFinished(GroupBuyApi api) {

    }

    @Override
    public void onLoadError(GroupBuyApi api, int errorCode, String msg) {

    }

    @Override
    public void attachPresenter(GroupBuyPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(GroupBuyApi api) {

    }

    private void loadShareConfig(String id) {

        // Decides whether the title bar's share button appears. It shows only when the config
        // result is non-null and hides on failure.
        ApiManager.getInstance().getGroupSpecialShare(id, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object t) {
                handleShareConfig((GroupSpecialShare) t);
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                setShadeVisible(false);
                tvTitleBarRightBt.setVisibility(View.GONE);
            }

            protected void handleShareConfig(final GroupSpecialShare result) {
                if (result == null) {
                    tvTitleBarRightBt.setVisibility(View.GONE);
                } else {
                    tvTitleBarRightBt.setVisibility(View.VISIBLE);
                }
                // The click listener is attached even when the button is hidden. A null result
                // would then reach checkAndShare, which shares nothing for it.
                tvTitleBarRightBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        GroupShareDialogHelper.show(GroupBuyingActivity.this, "pro_detail_share", new DialogGroupFragmentForShare.GroupShareOptionListener() {
                            @Override
                            public void onWxShare() {
                                checkAndShare(Wechat.NAME, result, id);
                            }

                            @Override
                            public void onWxFriendShare() {
                                checkAndShare(WechatMoments.NAME, result, id);

                            }

                            // The collection option shares nothing.
                            @Override
                            public void onWxCollectionShare() {
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        });
    }

    /**
     * Subscribes right away when notifications are enabled. Otherwise it shows an alert whose
     * confirm button opens the notification settings with request code 101, and no subscription is
     * sent in that path.
     */
    private void checkNotificationAndSubscribe(String id) {

        // 检查通知权限状态
        boolean areNotificationsEnabled = NotificationPermissionUtils.isNotificationEnabled(this);
        LogUtils2.logError("checkNotificationPermission:  notificationEnabled = " + areNotificationsEnabled);
        if (areNotificationsEnabled) {
            // The subscribe result returns through onDataReceived as GROUP_BUY_SUBSCRIBE.
            presenter.subscribe(id);
        } else {
            DialogFragmentHelper.showAlertNew(this, "提示", "你还没有打开通知提醒哦", "知道了", "去打开", "notificaiton_dialog", true, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                @Override
                public void onConfirm() {
                    NotificationPermissionUtils.openNotificationSettings(GroupBuyingActivity.this, 101);
                }

                @Override
                public void onCancel() {
                }
            });

        }
    }

    /**
     * 上报团购专栏埋点
     */
    private void reportColumnExposure() {
        // 只在未上报过且已有列表数据时上报
        if (columnReported || groupGoods == null) {
            return;
        }

        try {
            // 组装data字段
            JSONObject data = new JSONObject();
            data.put("columnName", "团购专栏");
            data.put("columnId", groupId);
            data.put("forwardPage", forwardPage);
            data.put("platformType", "android");

            // 调用SA上报
            SensorsTracker.trackEventWithJson("groupbuyColumn", data);

            // The flag is set only after a successful send. If building the JSON fails, the error
            // is reported and the next list load tries again.
            columnReported = true;
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }
}

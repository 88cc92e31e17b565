/*
 * Shows and edits a user's gift selection for one gift id. The user adds products from a vertical
 * choosable list into a horizontal chosen list, and the page tracks two money strings:
 * productWorth, the sum of salePrice times num, and surplusAmount, the sale amount minus the sum
 * of conditionWorth times num. The selection and totals are cached through SpUtils under keys
 * ending in storageKeySuffix. onResume either reloads that cache or keeps in-memory edits, then
 * asks the presenter for home data, and onDataReceived merges the reply with local state. initData
 * must run first, because it builds the adapters and the key suffix that later steps use. A local
 * broadcast after an order is placed wipes the cache and closes the page.
 */
package com.zenlavik.personcenter.ui.activity.gift;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.activity.GiftWebViewActivity;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.GiftRequest;
import com.zenlavik.personcenter.model.bean.GiftHomeBean;
import com.zenlavik.personcenter.model.bean.GiftOrderBean;
import com.zenlavik.personcenter.presenter.GiftPresenter;
import com.zenlavik.personcenter.provider.GiftOrderListProvider;
import com.zenlavik.personcenter.provider.gift.GiftProChoosableProvider;
import com.zenlavik.personcenter.provider.gift.GiftProPrimaryProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的赠品首页
 */
@Route(path = "/personcenter/giftHomeActivity")
public class MyGiftHomeActivity extends BaseMVPActivity<GiftPresenter> implements ResultView<GiftRequest, GiftPresenter> {

    @BindView(6646)
    MyTitleView mTitleViewSet;
    @BindView(6810)
    TextView mTvConsumptionTotalSet;
    @BindView(6909)
    TextView mTvGiftNoticeContentSet;
    @BindView(6910)
    TextView mTvGiftNoticeTitleSet;
    @BindView(7151)
    TextView mTvProChooseWorthSet;
    /**
     * Save button. Each selection change makes it visible, and commitSave hides it again.
     */
    @BindView(7233)
    TextView mTvSaveProClick;
    /**
     * Visible only for server status 2 or 3. Its click runs onClickConfirmPro.
     */
    @BindView(6804)
    TextView mTvConfirmGiftClick;
    /**
     * Visible only for server status 1. Its click runs onClickCoudan.
     */
    @BindView(6819)
    TextView mTvCoudanClick;

    /**
     * Read from the STRING_GIFT_ID extra. When it is empty, initData stops before registering the
     * receiver or building the lists.
     */
    private String giftId;
    /**
     * Comes from the home response. openGiftPage does nothing while it is empty.
     */
    private String giftPageUrl;
    /**
     * Sale amount from the last server reply, or from the cache. A later reply with a smaller
     * amount wipes the cache.
     */
    private String consumptionTotal;
    /**
     * The con_no preference value followed by giftId. It is appended to every cache key, so each
     * pair keeps its own cache.
     */
    private String storageKeySuffix;
    private String productWorth;
    /**
     * Static, so one value is shared by all instances of this activity and can be read from other
     * classes.
     */
    public static String surplusAmount;

    @BindView(6260)
    BKRecyclerView mRecyclerViewProChoosable;
    @BindView(6262)
    BKRecyclerView mRecyclerViewProPrimary;
    @BindView(7043)
    TextView mTvNoChooseGiftYetSet;
    @BindView(7166)
    TextView mTvProWorthLeftSet;
    private BaseRecyclerAdapter<GiftHomeBean.ProductVoListBean> primaryAdapter;
    /**
     * Kept index-aligned with primaryAdapter. updateSelectedProduct edits both at the same
     * position.
     */
    private List<GiftHomeBean.ProductVoListBean> primaryList = new ArrayList<>();
    private BaseRecyclerAdapter<GiftHomeBean.ProductVoListBean> choosableAdapter;

    BaseRecyclerAdapter<GiftOrderBean> orderListAdapter;
    private PopupWindow orderPopupWindow;
    private View orderListView;
    BKRecyclerView recyclerViewOrder;
    /**
     * Set by shouldLoadFromServer, by a negative cached worth or by a shrinking sale amount.
     * onDataReceived reads it and then resets it to false.
     */
    private boolean needRefresh = false;//是否需要从服务器获取最新的数据
    /**
     * Set by every product change and cleared by commitSave. onResume, handleBack and
     * onClickCoudan branch on it.
     */
    private boolean hasUnsavedChanges = false;//是否有修改未点保存

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * Looks for an order already tied to giftId. With a null bean or an empty orderId it opens
     * this page; otherwise it opens the success page with the order as JSON. A failed call opens
     * nothing.
     */
    public static void startActivity(Activity activity, String giftId) {
        ApiManager.getInstance().getGiftOrderInfo(giftId, new ApiCallback<OrderDetailBean>() {
            @Override
            protected void onCallSuccess(OrderDetailBean bean) {
                if (bean == null || StringUtils.isEmpty(bean.orderId)) {
                    launchWithGiftId(activity, giftId, "");
                } else {
                    GiftTakeSuccessActivity.startActivity(activity, GsonUtils.toJson(bean));
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
            }
        });

    }

    /**
     * Puts only the gift id extra on the intent, and returns quietly when activity is null.
     */
    private static void launchWithGiftId(Activity activity, String giftId, String goToTab) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MyGiftHomeActivity.class);
        intent.putExtra("STRING_GIFT_ID", giftId);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the held one before initData runs, so a relaunch with another
        // gift id is read from it.
        setIntent(intent);
        initData();
    }

    @Override
    protected void initData() {
        getHeader().headerDivider.setVisibility(View.GONE);

        // When the extra is missing, giftId keeps whatever value it already had.
        if (getIntent().hasExtra("STRING_GIFT_ID")) {
            giftId = getIntent().getStringExtra("STRING_GIFT_ID");
        }
        LogUtils2.logError("init: mGiftId = " + giftId);
        if (StringUtils.isEmpty(giftId)) {
            return;
        }

        // Registered only once giftId is non-empty. onDestroy unregisters it.
        registerBroadcast();

        // Back goes through handleBack, the same path as the system back key. The right text asks
        // the presenter for the order list, and the answer arrives as GET_GIFT_ORDER_LIST.
        mTitleViewSet.setTitle(this, getString(R.string.string_my_gift_home))
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleBack();
                    }
                }).setRightText("活动订单").setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(giftId)) {
                    presenter.getGiftOrderList(giftId);
                }
            }
        });

        //根据giftId创建key，取该key下的偏好设置数值
        storageKeySuffix = (String) SpUtils.get("Trgf_sp_file", this, "con_no", "") + giftId;

        // Creates both adapters and wires their click listeners into updateSelectedProduct.
        applyTitle();

    }

    /**
     * Clearing the cache here also removes the saved-by-user flag, so a later visit for this gift
     * starts from server figures.
     */
    private BroadcastReceiver orderPaidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "order_put_success_gift")) {
                //订单提交成功后，清除偏好数据，关闭界面
                clearSavedState();
                finish();
            }
        }
    };

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("order_put_success_gift");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(orderPaidReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderPaidReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With unsaved edits, the in-memory list is kept and data is requested with flag 0, so
        // onDataReceived recomputes totals from the edited list. Otherwise the cache is reloaded
        // first.
        if (hasUnsavedChanges) {
            requestHomeData(false);
        } else {
            setupHeaderViews();
        }
    }

    /**
     * Runs on resume when nothing is unsaved and rereads the cached state. Every load helper appends
     * storageKeySuffix, which initData builds from the con_no value plus giftId. The cache is
     * therefore kept separately per con_no and gift.
     */
    private void setupHeaderViews() {

        // Each amount loader falls back to "0" when its key is missing.
        consumptionTotal = loadConsumptionTotal();
        primaryList = loadPrimaryList();
        productWorth = loadProductAmount();
        surplusAmount = loadSurplusAmount();
        LogUtils2.logError("init: mPrimaryList = " + GsonUtils.toJson(primaryList));
        LogUtils2.logError("init: mProductWorth =" + GsonUtils.toJson(productWorth));
        LogUtils2.logError("init: mSurplusAmount = " + GsonUtils.toJson(surplusAmount));

        // An empty cache gives "0", which is not less than "0", so only a stored negative worth
        // clears the list and keys and forces server figures.
        if (MoneyUtils.isLess(productWorth, "0")) {
            //赠品价值小于0，将本地缓存的赠品信息清除
            if (primaryList != null) {
                primaryList.clear();
            }
            clearSavedState();
            needRefresh = true;
        }

        // The result of shouldLoadFromServer decides the flag, and that call may itself set
        // needRefresh, which onDataReceived then reads.
        if (shouldLoadFromServer()) {
            requestHomeData(true);
        } else {
            requestHomeData(false);
        }
    }

    /**
     * 获取数据
     *
     * @param needRefresh 是否需要服务器的最新数据
     */
    private void requestHomeData(boolean needRefresh) {
        // The parameter shadows the field of the same name. Flag 1 or 0 goes to the presenter, but
        // the field needRefresh, not this flag, decides which figures onDataReceived uses.
        if (needRefresh) {
            presenter.getMyGiftHome(giftId, 1);
        } else {
            presenter.getMyGiftHome(giftId, 0);
        }
    }

    private void applyTitle() {
        setupPrimaryList();
        setupChoosableList();
    }

    /**
     * Horizontal list of chosen products. Each row's minus click removes one unit.
     */
    private void setupPrimaryList() {
        primaryAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewProPrimary.setLayoutManager(layoutManager);
        primaryAdapter.setDefaultProvider(new GiftProPrimaryProvider());
        mRecyclerViewProPrimary.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewProPrimary.setItemViewCacheSize(8);
        mRecyclerViewProPrimary.setAdapter(primaryAdapter);
        mRecyclerViewProPrimary.setLoadingMoreEnabled(false);
        mRecyclerViewProPrimary.setPullRefreshEnabled(false);
        primaryAdapter.setErrorClickListener(null);
        primaryAdapter.setEmptyCallback(null);
        mRecyclerViewProPrimary.setFocusable(false);
        mRecyclerViewProPrimary.setNestedScrollingEnabled(false);

        //item的点击事件
        ((GiftProPrimaryProvider) primaryAdapter.getProviderByType(0)).setListener(new GiftProPrimaryProvider.OnProductMinusListener() {
            @Override
            public void onMinusClick(GiftHomeBean.ProductVoListBean itemBean, int position) {
                if (itemBean == null) {
                    return;
                }
                // The position is stored before the update because the minus branch indexes
                // primaryList and the adapter by selectedIndex, not by the bean.
                selectedIndex = position;

                updateSelectedProduct(false, itemBean);

            }
        });
    }

    /**
     * Position of the last minus click, starting at -1. Positions outside primaryList leave the
     * list untouched.
     */
    private int selectedIndex = -1;

    /**
     * Applies one plus or minus step to the chosen list and both totals. Example: adding a product
     * with salePrice 10 and conditionWorth 30 when productWorth is "20" and surplusAmount is "100"
     * gives "30" and "70"; a minus on it restores them.
     */
    private void updateSelectedProduct(boolean productPlus, GiftHomeBean.ProductVoListBean itemBean) {
        if (productPlus) {
            //已选商品列表-是否已包含该产品
            boolean containPro = false;
            // Matching uses spuId only, so another click on the same spu raises its num instead of
            // adding a row.
            for (int index = 0; index < primaryList.size(); index++) {
                GiftHomeBean.ProductVoListBean itemBeanH = primaryList.get(index);
                if (StringUtils.equals(itemBean.spuId, itemBeanH.spuId)) {
                    itemBeanH.num = itemBeanH.num + 1;//改变数量，不添加新的
                    primaryAdapter.notifyDataSetChanged();
                    containPro = true;
                    break;
                } else {
                    containPro = false;
                }
            }

            // The clicked bean itself is added rather than a copy, and its num is overwritten with
            // 1.
            if (!containPro) {
                itemBean.num = 1;//默认为1，这里不判断价值
                primaryList.add(itemBean);
                primaryAdapter.appendItem(itemBean);
            }

            // surplusAmount is not checked against zero here. A negative result just hides the
            // remaining-spend label in updateWorthLabels.
            productWorth = MoneyUtils.add(productWorth, itemBean.salePrice);
            surplusAmount = MoneyUtils.subtract(surplusAmount, itemBean.conditionWorth);

        } else {
            // 已选商品数量-1，总价值-，剩余可选价值+
            if (selectedIndex >= 0 && selectedIndex < primaryList.size()) {
                if (primaryList.get(selectedIndex).num == 1) {
                    //移除该商品
                    primaryList.remove(selectedIndex);
                    primaryAdapter.removeItemAt(selectedIndex);
                } else {
                    //数量-1
                    primaryList.get(selectedIndex).num = primaryList.get(selectedIndex).num - 1;
                    primaryAdapter.notifyItemChanged(selectedIndex);
                }
            }

            // The money reversal runs even when selectedIndex was out of range.
            productWorth = MoneyUtils.subtract(productWorth, itemBean.salePrice);
            surplusAmount = MoneyUtils.add(surplusAmount, itemBean.conditionWorth);

        }

        // Every change marks the page dirty, shows the save button and redraws all choosable rows.
        // updateWorthLabels(true) then shows the chosen-worth label even at zero.
        hasUnsavedChanges = true;
        mTvSaveProClick.setVisibility(View.VISIBLE);
        choosableAdapter.notifyDataSetChanged();
        updateWorthLabels(true);
    }

    /**
     * Vertical list of choosable products. A row click adds one unit through
     * updateSelectedProduct.
     */
    private void setupChoosableList() {
        choosableAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerViewProChoosable.setLayoutManager(layoutManager);
        choosableAdapter.setDefaultProvider(new GiftProChoosableProvider());
        mRecyclerViewProChoosable.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewProChoosable.setItemViewCacheSize(8);
        mRecyclerViewProChoosable.setAdapter(choosableAdapter);
        mRecyclerViewProChoosable.setLoadingMoreEnabled(false);
        mRecyclerViewProChoosable.setPullRefreshEnabled(false);
        choosableAdapter.setErrorClickListener(null);
        choosableAdapter.setEmptyCallback(null);
        mRecyclerViewProChoosable.setFocusable(false);
        mRecyclerViewProChoosable.setNestedScrollingEnabled(false);
        //item的点击事件
        ((GiftProChoosableProvider) choosableAdapter.getProviderByType(0)).setClickListener(new GiftProChoosableProvider.OnProductClickListener() {
            @Override
            public void onProductClick(GiftHomeBean.ProductVoListBean itemBean) {
                if (itemBean == null) {
                    return;
                }
                updateSelectedProduct(true, itemBean);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_gift_home;
    }

    @Override
    public void onDataReceived(GiftRequest request, Object data) {
        List<GiftHomeBean.ProductVoListBean> productVoListBeans;
        GiftHomeBean giftHomeBean;
        switch (request) {
            case GET_MY_GIFT_HOME:
                if (data == null) {
                    return;
                }
                giftHomeBean = (GiftHomeBean) data;
                if (giftHomeBean == null) {
                    return;
                }
                //消费额小于本地缓存的消费额时，清除本地缓存并重新获取数据
                if (MoneyUtils.isLess(giftHomeBean.saleAmount, consumptionTotal)) {
                    needRefresh = true;
                    clearSavedState();
                    setupHeaderViews();
                    return;
                }

                giftPageUrl = giftHomeBean.giftPageUrl;
                List<GiftHomeBean.ProductVoListBean> primaryProductVoList = giftHomeBean.primaryProductVoList;//已选商品列表
                productVoListBeans = giftHomeBean.productVoList;//可选商品列表

                //-----------统计（已选）价值，剩余可选商品价值
                if (needRefresh) {//使用服务器返回的数据
                    // A null server list keeps the current primaryList.
                    if (primaryProductVoList != null) {
                        primaryList = primaryProductVoList;
                    }
                    productWorth = giftHomeBean.productAmount;
                    surplusAmount = giftHomeBean.surplusAmount;
                } else {//根据本地已选商品自己统计
                    // Example: entries {salePrice 10, conditionWorth 30, num 2} and {5, 20, 1}
                    // give calPrice 25 and calWorth 80. With saleAmount 200, surplusAmount becomes
                    // 120. An empty list leaves the surplus equal to saleAmount.
                    String calWorth = "0";
                    String calPrice = "0";
                    String calSurplus = "0";
                    if (primaryList == null || primaryList.isEmpty()) {
                        calSurplus = "0";
                    } else {
                        for (GiftHomeBean.ProductVoListBean bean2 : primaryList) {
                            calWorth = MoneyUtils.add(calWorth, MoneyUtils.multiply2(bean2.conditionWorth, bean2.num + ""));//消费值并非价值
                            calPrice = MoneyUtils.add(calPrice, MoneyUtils.multiply2(bean2.salePrice, bean2.num + ""));//价值值并非消费
                        }
                        calSurplus = calWorth;
                    }
                    productWorth = calPrice;
                    surplusAmount = MoneyUtils.subtract(giftHomeBean.saleAmount, calSurplus);
                }

                // Updated only in memory here. It reaches the cache when persistState runs.
                consumptionTotal = giftHomeBean.saleAmount;
                needRefresh = false;//恢复原状
                //-----------统计结束

                mTvConsumptionTotalSet.setText(giftHomeBean.giftaboveTotal);
                // Status 2 or 3 shows confirm and hides the price-change display on choosable
                // rows. Status 1 shows the coudan button. Any other status hides both buttons.
                boolean moneyChangeVisible = true;
                if (giftHomeBean.status == 2 || giftHomeBean.status == 3) {
                    mTvConfirmGiftClick.setVisibility(View.VISIBLE);
                    mTvCoudanClick.setVisibility(View.GONE);
                    moneyChangeVisible = false;
                } else if (giftHomeBean.status == 1) {
                    mTvConfirmGiftClick.setVisibility(View.GONE);
                    mTvCoudanClick.setVisibility(View.VISIBLE);
                } else {
                    mTvConfirmGiftClick.setVisibility(View.GONE);
                    mTvCoudanClick.setVisibility(View.GONE);
                }

                //展示统计计算好的结果
                updateWorthLabels(false);

                //刷新列表数据
                if (primaryList != null) {//已选商品
                    // Refills the adapter from primaryList, keeping list and adapter positions
                    // aligned for later minus clicks.
                    primaryAdapter.replaceItems(primaryList);
                }
                // moneyChangeVisible is pushed to the provider before the items are replaced, so
                // the new rows use it.
                if (productVoListBeans != null) {//可选商品
                    ((GiftProChoosableProvider) choosableAdapter.getProviderByType(0)).setMoneyChangeVisible(moneyChangeVisible);
                    choosableAdapter.replaceItems(productVoListBeans);
                }

                showGiftNotice();

                break;
            case GET_GIFT_ORDER_LIST:
                if (data == null) {
                    return;
                }
                List<GiftOrderBean> orderBeanList = (List<GiftOrderBean>) data;
                // An empty list shows a no-orders toast instead of the popup.
                if (orderBeanList != null && !orderBeanList.isEmpty()) {
                    showOrderList(orderBeanList);
                } else {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_no_order_yet), true);
                }
                break;
            case CHECK_GIFT_PRODUCT_LIST:
                // Reached after the check started in onClickConfirmPro. The chosen list is passed
                // as JSON with its current counts.
                GiftTakeActivity.startActivity(MyGiftHomeActivity.this, giftId, GsonUtils.toJson(primaryList));
                break;
            default:
                break;
        }
    }

    /**
     * 更新产品价值、剩余可选价值的显示
     */
    private void updateWorthLabels(boolean chooseOnly) {
        if (chooseOnly) {
            mTvProChooseWorthSet.setText("已预选价值" + MoneyUtils.formatMoney(productWorth) + "元赠品");
            mTvProChooseWorthSet.setVisibility(View.VISIBLE);
            mTvNoChooseGiftYetSet.setVisibility(View.GONE);
        } else {
            //已选商品
            if (MoneyUtils.isGreater(productWorth, "0")) {
                mTvProChooseWorthSet.setText("已预选价值" + MoneyUtils.formatMoney(productWorth) + "元赠品");
                mTvProChooseWorthSet.setVisibility(View.VISIBLE);
                mTvNoChooseGiftYetSet.setVisibility(View.GONE);
            } else {
                mTvProChooseWorthSet.setVisibility(View.GONE);
                mTvNoChooseGiftYetSet.setVisibility(View.VISIBLE);
            }
        }
        //剩余可选总价值大于0时显示
        if (MoneyUtils.isGreater(surplusAmount, "0")) {
            mTvProWorthLeftSet.setText("(" + "剩余可选消费额" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(surplusAmount) + ")");
            mTvProWorthLeftSet.setVisibility(View.VISIBLE);
        } else {
            mTvProWorthLeftSet.setVisibility(View.GONE);
        }
    }

    /**
     * 领取礼品须知
     */
    private void showGiftNotice() {
        // Leaves the notice views unchanged when the doc or its content is missing. An empty title
        // falls back to 活动须知.
        GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
        if (bean != null && bean.giftabove_tips != null && !StringUtils.isEmpty(bean.giftabove_tips.docContent)) {
            mTvGiftNoticeTitleSet.setText(StringUtils.isEmpty(bean.giftabove_tips.docTitle) ? "活动须知" : bean.giftabove_tips.docTitle);
            mTvGiftNoticeContentSet.setText(bean.giftabove_tips.docContent);
        }
    }

    @Override
    public void onLoadError(GiftRequest request, int errCode, String message) {
        // Shows the server message, or a generic service-error text when it is empty, for every
        // request type.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.cancel(getBaseContext(), message, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }

        switch (request) {
            default:
                break;
        }
    }

    @Override
    public void onLoadSuccess(GiftRequest request) {
    }

    @Override
    public void onRequestFinished(GiftRequest request) {
    }

    @Override
    public void attachPresenter(GiftPresenter presenter) {
    }

    /**
     * Builds a new popup on each call, sized to the screen width minus 70dp and 200dp high,
     * centred on the decor view. The activity window is faded to 0.4 until the popup is dismissed.
     */
    private void showOrderList(List<GiftOrderBean> orderBeanList) {
        int dialogHeight = DensityUtils.dip2px(CoreApplication.getInstance(), 200);
        int dialogMargin = DensityUtils.dip2px(CoreApplication.getInstance(), 70);
        orderListView = View.inflate(CoreApplication.getInstance(), R.layout.gift_order_list_layout, null);
        recyclerViewOrder = orderListView.findViewById(R.id.recycler_view);
        orderListAdapter = new BaseRecyclerAdapter<>();
        recyclerViewOrder.setLayoutManager(new LinearLayoutManager(CoreApplication.getInstance()));
        orderListAdapter.setDefaultProvider(new GiftOrderListProvider());
        recyclerViewOrder.setItemAnimator(new DefaultItemAnimator());
        recyclerViewOrder.setHasFixedSize(true);
        recyclerViewOrder.setAdapter(orderListAdapter);
        recyclerViewOrder.setLoadingMoreEnabled(false);
        recyclerViewOrder.setPullRefreshEnabled(false);
        orderListAdapter.setErrorClickListener(null);
        orderListAdapter.setEmptyCallback(null);
        orderListAdapter.replaceItems(orderBeanList);

        orderPopupWindow = new PopupWindow(orderListView, DisplayUtils.getScreenWidth() - dialogMargin, dialogHeight);
        setWindowAlpha(0.4f);
        orderPopupWindow.setFocusable(true);
        orderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (orderPopupWindow.isShowing()) {
            orderPopupWindow.dismiss();
        }
        orderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        //接宿主activity的根view，在其上展示弹框
        orderPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void setWindowAlpha(float alphaVal) {
        // The alpha applies to the activity's whole window. The dismiss listener sets it back to
        // 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //这个alpha是小数的形式
        lp.alpha = alphaVal;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * A dialog appears only when there are unsaved edits and the savequit doc has both title and
     * content. Otherwise the page backs out directly and unsaved edits are not written.
     */
    private void handleBack() {
        // 有未保存的修改时，先弹框询问是否保存
        if (hasUnsavedChanges) {
            GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
            if (bean != null && bean.giftabove_savequit != null && !StringUtils.isEmpty(bean.giftabove_savequit.docTitle) && !StringUtils.isEmpty(bean.giftabove_savequit.docContent)) {
                DialogFragmentHelper.showAlertNew(this, bean.giftabove_savequit.docTitle, bean.giftabove_savequit.docContent, "不保存", "保存", "gift_page_back_confirm",
                        false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onConfirm() {
                                commitSave(false);
                                // The super call skips this class's onBackPressed override, which
                                // would loop back into handleBack and show the dialog again.
                                MyGiftHomeActivity.super.onBackPressed();
                            }

                            @Override
                            public void onCancel() {
                                MyGiftHomeActivity.super.onBackPressed();
                            }
                        });
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 获取本地缓存的消费总额
     */
    private String loadConsumptionTotal() {
        // Amounts are stored after formatMoney, so the strings read back are in that format.
        return (String) SpUtils.get("Trgf_sp_file", this, "gift_consumption_total" + storageKeySuffix, "0");
    }

    /**
     * 存储消费总额到本地
     */
    private void saveConsumptionTotal(String totalConsumption) {
        SpUtils.put("Trgf_sp_file", this, "gift_consumption_total" + storageKeySuffix, MoneyUtils.formatMoney(totalConsumption));
    }

    /**
     * 获取本地缓存的价值
     */
    private String loadProductAmount() {
        return (String) SpUtils.get("Trgf_sp_file", this, "gift_product_amount" + storageKeySuffix, "0");
    }

    /**
     * 存储价值到本地
     */
    private void saveProductAmount(String productAmount) {
        SpUtils.put("Trgf_sp_file", this, "gift_product_amount" + storageKeySuffix, MoneyUtils.formatMoney(productAmount));
    }

    /**
     * 获取本地缓存的可选消费额
     */
    private String loadSurplusAmount() {
        return (String) SpUtils.get("Trgf_sp_file", this, "gift_surplus_amount" + storageKeySuffix, "0");
    }

    /**
     * 存储剩余可选价值到本地
     */
    private void saveSurplusAmount(String surplusAmount) {
        SpUtils.put("Trgf_sp_file", this, "gift_surplus_amount" + storageKeySuffix, MoneyUtils.formatMoney(surplusAmount));
    }

    /**
     * 获取本地缓存的已选产品
     */
    private List<GiftHomeBean.ProductVoListBean> loadPrimaryList() {
        // A missing key yields "[]", and an empty stored string returns a new empty list.
        String primaryListAsString = (String) SpUtils.get("Trgf_sp_file", this, "gift_pro_primary_list" + storageKeySuffix, "[]");
        if (StringUtils.isEmpty(primaryListAsString)) {
            return new ArrayList<>();
        }
        List<GiftHomeBean.ProductVoListBean> typeList = GsonUtils.fromJsonToList(primaryListAsString, new TypeToken<List<GiftHomeBean.ProductVoListBean>>() {
        }.getType());
        return typeList;
    }

    /**
     * 存储已选产品到本地
     */
    private void savePrimaryList(List<GiftHomeBean.ProductVoListBean> primaryList) {
        LogUtils2.logError("saveLocalPrimaryList: primaryList = " + GsonUtils.toJson(primaryList));
        SpUtils.put("Trgf_sp_file", this, "gift_pro_primary_list" + storageKeySuffix, GsonUtils.toJson(primaryList));
    }

    /**
     * 获取赠品属性-用户是否保存过
     * true 保存过 false 没保存过
     */
    private boolean loadSavedByUserFlag() {
        // Defaults to false, which makes shouldLoadFromServer go to the server.
        return (Boolean) SpUtils.get("Trgf_sp_file", this, "gift_if_save_by_user" + storageKeySuffix, false);
    }

    /**
     * 保存赠品属性-用户是否保存过
     */
    private void saveByUserFlag(boolean saveByUser) {
        SpUtils.put("Trgf_sp_file", this, "gift_if_save_by_user" + storageKeySuffix, saveByUser);
    }

    /**
     * 清除缓存的偏好数据
     */
    private void clearSavedState() {
        // Removes all five keys for the current suffix, including the saved-by-user flag.
        SpUtils.remove("Trgf_sp_file", this, "gift_consumption_total" + storageKeySuffix);
        SpUtils.remove("Trgf_sp_file", this, "gift_pro_primary_list" + storageKeySuffix);
        SpUtils.remove("Trgf_sp_file", this, "gift_product_amount" + storageKeySuffix);
        SpUtils.remove("Trgf_sp_file", this, "gift_surplus_amount" + storageKeySuffix);
        SpUtils.remove("Trgf_sp_file", this, "gift_if_save_by_user" + storageKeySuffix);
    }

    /**
     * 存储数据到本地偏好
     */
    private void persistState() {
        // Writes the in-memory values and sets the saved-by-user flag to true. The saved
        // consumptionTotal is what later server replies are compared against.
        saveConsumptionTotal(consumptionTotal);
        savePrimaryList(primaryList);
        saveProductAmount(productWorth);
        saveSurplusAmount(surplusAmount);
        saveByUserFlag(true);
    }

    /**
     * 需要刷新，或用户没有保存过时，从服务器获取数据
     */
    private boolean shouldLoadFromServer() {
        // Not a pure check: when the user never saved, it also sets needRefresh so onDataReceived
        // takes the server figures.
        if (needRefresh) return true;
        // 若用户保存过，则使用本地保存的数据
        if (loadSavedByUserFlag()) {
            return false;
        }

        needRefresh = true;//本地没有保存过，需要服务器的数据
        return true;
    }

    @OnClick(7233)
    public void onClickSavePro() {
        commitSave(true);
    }

    private void commitSave(boolean showToast) {
        // Saves and then redraws the labels in their normal mode, so a zero worth switches back to
        // the "not chosen yet" text.
        mTvSaveProClick.setVisibility(View.GONE);
        persistState();
        updateWorthLabels(false);
        hasUnsavedChanges = false;
        if (showToast) {
            ToastUtils.cancel(CoreApplication.getInstance(), "保存成功！", true);
        }
    }


    /**
     * 校验商品信息
     */
    @OnClick(6804)
    public void onClickConfirmPro() {
        // With no chosen products it stops at a toast. Without a complete saveabove doc, the click
        // does nothing further.
        if (primaryList == null || primaryList.isEmpty()) {
            ToastUtils.cancel(CoreApplication.getInstance(), "您还没有选赠品哦", true);
            return;
        }

        GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
        if (bean != null && bean.giftabove_saveabove != null && !StringUtils.isEmpty(bean.giftabove_saveabove.docTitle) && !StringUtils.isEmpty(bean.giftabove_saveabove.docContent)) {
            DialogFragmentHelper.showAlertNew(this, bean.giftabove_saveabove.docTitle, bean.giftabove_saveabove.docContent, "重新选择", "继续确认", "gift_confirm_pro",
                    true, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            //保存后校验已选商品
                            commitSave(false);
                            // Builds one freight param per chosen entry from spuId, num and skuId.
                            // The presenter's CHECK_GIFT_PRODUCT_LIST reply then opens
                            // GiftTakeActivity.
                            List<ParamSuperBean.FreightParamBean> paramList = new ArrayList<>();
                            for (GiftHomeBean.ProductVoListBean md : primaryList) {
                                paramList.add(new ParamSuperBean.FreightParamBean(md.spuId, md.num, md.skuId));
                            }
                            presenter.checkGiftProductList(giftId, paramList.toArray());
                        }
                    });
        }

    }

    /**
     * 打开赠品页面
     */
    @OnClick(6819)
    public void onClickCoudan() {
        // 有未保存的修改时，先弹框询问是否保存
        if (hasUnsavedChanges) {
            GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
            if (bean != null && bean.giftabove_savequit != null && !StringUtils.isEmpty(bean.giftabove_savequit.docTitle) && !StringUtils.isEmpty(bean.giftabove_savequit.docContent)) {
                DialogFragmentHelper.showAlertNew(this, bean.giftabove_savequit.docTitle, bean.giftabove_savequit.docContent, "不保存", "保存", "gift_page_back_confirm",
                        false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onConfirm() {
                                commitSave(false);
                                openGiftPage();
                            }

                            @Override
                            public void onCancel() {
                                openGiftPage();
                            }
                        });
            } else {
                openGiftPage();
            }
        } else {
            openGiftPage();
        }
    }

    private void openGiftPage() {
        // ShareUrls.h5Url turns the stored page path into the address loaded by the web view.
        if (!StringUtils.isEmpty(giftPageUrl)) {
            GiftWebViewActivity.startActivity(this, ShareUrls.h5Url(giftPageUrl), "我的赠品页面");
        }
    }

    @Override
    protected void onEventChanged(ActionEvent type) {
        // A change to the official docs redraws the gift notice with the new text.
        super.onEventChanged(type);
        switch (type) {
            case OFFICIAL_DOC_CHANGE_ACTION:
                //刷新领取须知
                showGiftNotice();
                break;
            default:
                break;
        }
    }

}

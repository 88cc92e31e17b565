/*
 * Shows the price tiers (ladders) of a combined-marketing activity and lets the user tick
 * low-price add-on products, keeping the cart in step with each tick. Each resume resets the
 * counters, rebuilds the list and starts a chain of presenter calls in a fixed order: the cart
 * list (SHOP_LIST), then the activity ladders (PRODUCT_REDEMPTION_NEW), then the activity product
 * info (PRODUCT_SALE). Each response in onDataReceived triggers the next call. On PRODUCT_SALE,
 * the qualifying cart spend or item count is summed and matched against the ladder thresholds to
 * fill the top or bottom bar, and the ticks are recounted. A tick sends the whole selected set to
 * the cart and then reloads the ladders, so the list is redrawn from the server's response; a SKU
 * change goes through the SKU dialog and a replace request.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.presenter.ProductSalePresenter;
import com.zenlavik.common.model.bean.LadderGoodBean;
import com.zenlavik.common.model.bean.ProductChangeBean;
import com.zenlavik.common.model.bean.ProductSaleBean;
import com.zenlavik.common.model.bean.ShopCartBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.provider.SaleLadderProvider;
import com.zenlavik.common.provider.SaleListProvider;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 组合营销活动 商品列表
 */
public class ProductSaleListActivity extends BaseMVPActivity<ProductSalePresenter> implements ResultView<RequestType, ProductSalePresenter> {

    public static final String TAG = "ProductSaleListActivity";


    /**
     * Recreated by setupRecyclerView on every resume; the PRODUCT_SALE step replaces its items
     * with the ladder list.
     */
    private BaseRecyclerAdapter adapter;
    // 阶梯点击
    private SaleLadderProvider saleLadderProvider;

    @BindView(R.id.tv_title_set)
    TextView tvTitleSet;
    @BindView(R.id.iv_header_back_click)
    ImageView ivHeaderBackClick;
    @BindView(R.id.tv_aready)
    TextView tvAready;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.d_shop)
    TextView dShop;
    @BindView(R.id.tv_go_bill)
    TextView tvGoBill;
    @BindView(R.id.ll_botton)
    LinearLayout llBotton;
    @BindView(R.id.salePrice)
    TextView salePrice;
    @BindView(R.id.topdShop)
    TextView topdShop;
    @BindView(R.id.topCount)
    TextView topCount;
    @BindView(R.id.top_sale_price)
    TextView topSalePrice;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_header_container)
    RelativeLayout rlHeadContainer;

    @BindView(R.id.rv_redemption_set)
    BKRecyclerView mRvRedemptionSet;

    @BindView(R.id.ll_activities_over)
    LinearLayout llActivitiesOver;


    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.fl_cart_click)
    FrameLayout flCartClick;
    /**
     * Holds the badge total last computed by updateCartBadge.
     */
    private int cartCount;
    @BindView(R.id.tv_cart_count_set)
    TextView mTvCartCountSet;

    /**
     * Stays empty unless the ACTIVITY_ID extra is non-empty; while it is empty, calculateSelected
     * skips the cart totals and the bottom bar update.
     */
    private String activityId = "";
    private String activityType = "";
    private String forwardPage = "";
    private String activityName = "";
    /**
     * Number of ladder products marked whetherSelected "1". It is recounted from server data in
     * refreshSelectedCount, changed locally on each tap and kept within ladderGoodBean.quantity.
     */
    private int selectedCount = 0;
    private String extra = "";
    /**
     * Set once the activeDetail event is sent, so the event goes out at most once per activity
     * instance even though PRODUCT_SALE arrives again after every reload.
     */
    private boolean detailReported = false;
    /**
     * Reset to 1 on each resume and each PRODUCT_SALE, so requestProducts asks for the first page
     * of 20.
     */
    private int pageNum = 1;

    private ProductSaleBean saleBean;
    /**
     * Ladder tiers and their products from PRODUCT_REDEMPTION_NEW. updateBottomBar overwrites its
     * quantity field with the exchange quantity of the reached tier or the first tier, and the tap
     * handler uses that value as the tick quota.
     */
    private LadderGoodBean ladderGoodBean;
    /**
     * Activity info from PRODUCT_SALE; its conditionType chooses amount thresholds (0) or
     * item-count thresholds (anything else).
     */
    private ProductSaleBean.ActivityProductInfo activityProductInfo;
    /**
     * Product whose SKU button was tapped; the SKU list response and the dialog callback both act
     * on it.
     */
    private LadderGoodBean.ProductsBean selectedProduct;


    /**
     * The extra keys must match those read back in updateUnreadBadge; activityType and activityId
     * are later sent as request parameters.
     */
    public static void startActivity(Activity activity, String activityType, String activityId, String activityName, String forwardPage) {
        Intent intent = new Intent(activity, ProductSaleListActivity.class);
        intent.putExtra("ACTIVITY_TYPE", activityType);
        intent.putExtra("ACTIVITY_ID", activityId);
        intent.putExtra("forwardPage", forwardPage);
        intent.putExtra("activityName", activityName);
        activity.startActivity(intent);
    }

    /**
     * Runs on each resume through applyTitle. It re-reads the intent, builds a fresh adapter and
     * restarts the request chain, so returning to this page reloads the cart, the ladders and the
     * products.
     */
    protected void updateUnreadBadge() {
        getHeader().extraView.setVisibility(View.GONE);
        tvTitleSet.setText(getString(R.string.product_sale_list));
        ivHeaderBackClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent().hasExtra("ACTIVITY_TYPE")) {
            String activityType = getIntent().getStringExtra("ACTIVITY_TYPE");
            // The "" defaults stay when an extra is absent or the StringUtils.isEmpty check holds. forwardPage
            // and activityName below are read directly and are null when absent.
            if (!StringUtils.isEmpty(activityType)) {
                this.activityType = activityType;
            }
        }
        if (getIntent().hasExtra("ACTIVITY_ID")) {
            String activityId = getIntent().getStringExtra("ACTIVITY_ID");
            if (!StringUtils.isEmpty(activityId)) {
                this.activityId = activityId;
            }
        }

        forwardPage = getIntent().getStringExtra("forwardPage");
        activityName = getIntent().getStringExtra("activityName");

        setupRecyclerView();
        // The first link of the chain. The SHOP_LIST result calls getRedemptionProduct, and that
        // result calls getProductSale; PRODUCT_SALE needs both earlier results.
        presenter.getShopCartList();
        loadCartCount();
    }


    /**
     * Dispatches presenter responses by request type. A null arg ends handling for that type, so
     * the chain stops at that step.
     */
    @Override
    public void onDataReceived(RequestType type, Object arg) {
        switch (type) {
            case PRODUCT_SALE:
                setShadeVisible(false);
                if (arg == null) {
                    return;
                }
                saleBean = (ProductSaleBean) arg;
                activityProductInfo = saleBean.activityProductInfo;

                sendActivityDetailEvent();

                // Counters are zeroed before summing, so a reload after a tick does not add the
                // cart totals twice.
                selectedNum = 0;
                totalPrice = 0;
                pageNum = 1;
                // Uses the shopCartList held since the last SHOP_LIST response; ticking on this
                // page does not fetch the cart list again.
                calculateSelected(shopCartList);
                refreshSelectedCount();
                // The provider's check flag is set only when quantity is above 1 and the tick
                // count equals it, e.g. quantity 2 with 2 ticked; single-pick tiers pass false.
                saleLadderProvider.setCheckEnabled(ladderGoodBean.quantity > 1 && selectedCount == ladderGoodBean.quantity);
                // Runs after calculateSelected, whose updateBottomBar pass sets each ladder's
                // isCheck flag before the rows are drawn.
                adapter.replaceItems(ladderGoodBean.ladderGoods);

                break;
            case PRODUCT_REDEMPTION_NEW:
                if (arg == null) {
                    return;
                }
                ladderGoodBean = (LadderGoodBean) arg;
                // pageNum is 1 here, because it is reset on resume and after each PRODUCT_SALE.
                requestProducts(pageNum);
                break;


            case GET_PRODUCT_SKU_LIST:
                if (arg == null) {
                    return;
                }

                SkuTagListBean tagBean = (SkuTagListBean) arg;
                if (tagBean == null) {
                    return;
                }
                showSkuDialog(tagBean);
                break;

            case SHOP_LIST:
                if (arg == null) {
                    return;
                }
                // Kept for calculateSelected, which reads it on the later PRODUCT_SALE step.
                shopCartList = (List<ShopCartBean>) arg;
                presenter.getRedemptionProduct(activityId);


                break;


            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyTitle();
    }

    private void applyTitle() {
        // Zeroes the selection counters before updateUnreadBadge rebuilds the screen and sends the
        // requests again.
        selectedNum = 0;
        totalPrice = 0;
        pageNum = 1;
        selectedCount = 0;
        updateUnreadBadge();
    }

    /**
     * Covers cart groups whose activityId equals this activity, counting each product with
     * spuActivityType 0 and selectedTag 1. It adds price times quantity into totalPrice and the
     * quantity into selectedNum; for example, items at 12.5 x2 and 30 x1 give totalPrice 55.0 and
     * selectedNum 3. It adds to the existing totals, so callers zero them first.
     */
    private void calculateSelected(List<ShopCartBean> shopCartList) {
        if (StringUtils.isEmpty(activityId)) {
            return;
        }
        for (int i = 0; i < shopCartList.size(); i++) {
            if (activityId.equals(shopCartList.get(i).activityId)) {
                for (int j = 0; j < shopCartList.get(i).productInfoVOList.size(); j++) {
                    if (shopCartList.get(i).productInfoVOList.get(j).spuActivityType == 0 && shopCartList.get(i).productInfoVOList.get(j).selectedTag == 1) {
                        // price is a string parsed with Double.valueOf, so a non-numeric price
                        // throws NumberFormatException.
                        totalPrice += (Double.valueOf(shopCartList.get(i).productInfoVOList.get(j).price) * shopCartList.get(i).productInfoVOList.get(j).quantity);
                        selectedNum += shopCartList.get(i).productInfoVOList.get(j).quantity;
                    }
                }
            }


        }
        updateBottomBar();


    }

    /**
     * Cart groups from SHOP_LIST; the list is empty until that response arrives.
     */
    List<ShopCartBean> shopCartList = new ArrayList<>();
    /**
     * Total quantity of qualifying cart items; compared with the tier limits in count mode.
     */
    private int selectedNum = 0;
    /**
     * Sum of price times quantity of qualifying cart items; compared with the tier limits in
     * amount mode.
     */
    private double totalPrice = 0;

    /**
     * Builds the BigDecimal from the double's exact binary value and rounds half-up to two places,
     * e.g. 40.0 gives "40.00" and 7.5 gives "7.50".
     */
    public static String formatPrice(double price) {
        BigDecimal bd = new BigDecimal(price);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.toString();
    }

    /**
     * Marks every tier whose limit is reached and keeps the last reached tier in list order. If a
     * tier is reached, the top bar shows that tier's limit and exchange quantity. Otherwise the
     * bottom bar shows what is still missing for the first tier. The chosen tier's
     * exchangeQuantity is written into ladderGoodBean.quantity.
     */
    private void updateBottomBar() {

        int isTop = 0;

        LadderGoodBean.LadderGood lastLadder = null;
        if (activityProductInfo.conditionType == 0) {
            //0:金额 1:数量

            for (LadderGoodBean.LadderGood ladder : ladderGoodBean.ladderGoods) {

                // Example: limits "100" and "200" with totalPrice 150 mark only the first tier, so
                // the top bar shows 100 and that tier's exchange quantity.
                if (totalPrice >= Double.valueOf(ladder.conditionLimit)) {
                    ladder.isCheck = true;
                    lastLadder = ladder;
                } else {
                    ladder.isCheck = false;
                }
            }
            if (lastLadder != null) {
                isTop = 1;
                topSalePrice.setText(lastLadder.conditionLimit + "");
                ladderGoodBean.quantity = lastLadder.exchangeQuantity;
                topCount.setText(ladderGoodBean.quantity + "");
                topdShop.setText("元可低价加购");

            } else {

                // No tier reached: with a first limit of "100" and totalPrice 60, the bottom bar
                // shows formatPrice(40.0), which is "40.00".
                LadderGoodBean.LadderGood lastLadder1 = ladderGoodBean.ladderGoods.get(0);
                ladderGoodBean.quantity = lastLadder1.exchangeQuantity;
                salePrice.setText(formatPrice(Double.valueOf(lastLadder1.conditionLimit) - totalPrice));
                count.setText(ladderGoodBean.quantity + "");
                dShop.setText("元可低价加购");

            }

        } else {
            //0:金额 1:数量

            for (LadderGoodBean.LadderGood ladder : ladderGoodBean.ladderGoods) {

                // Count mode compares the item total against the same string limit, parsed as a
                // double.
                if (selectedNum >= Double.valueOf(ladder.conditionLimit)) {
                    ladder.isCheck = true;
                    lastLadder = ladder;
                } else {
                    ladder.isCheck = false;
                }
            }
            if (lastLadder != null) {
                isTop = 1;
                topSalePrice.setText(lastLadder.conditionLimit + "");
                ladderGoodBean.quantity = lastLadder.exchangeQuantity;
                topCount.setText(ladderGoodBean.quantity + "");
                topdShop.setText("件可低价加购");

            } else {

                LadderGoodBean.LadderGood lastLadder1 = ladderGoodBean.ladderGoods.get(0);
                ladderGoodBean.quantity = lastLadder1.exchangeQuantity;
                // Here the limit is parsed with Integer.valueOf, so a limit of "3" with 1 item
                // shows "2"; a limit string with a decimal part throws NumberFormatException.
                salePrice.setText((Integer.valueOf(lastLadder1.conditionLimit) - selectedNum) + "");
                count.setText(ladderGoodBean.quantity + "");
                dShop.setText("件可低价加购");
            }
        }
        // After each pass exactly one of the two bars is visible.
        if (isTop == 1) {
            llBotton.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
        } else {
            llBotton.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadError(RequestType type, int errorType, String error) {
        setShadeVisible(false);

        if (type == RequestType.PRODUCT_REDEMPTION_NEW) {

            llTop.setVisibility(View.GONE);
            mRvRedemptionSet.setVisibility(View.GONE);
            llBotton.setVisibility(View.GONE);
            llActivitiesOver.setVisibility(View.VISIBLE);
        } else {

            if (!StringUtils.isEmpty(error)) {
                ToastUtils.cancel(ProductSaleListActivity.this, error, true);
            } else {
                ToastUtils.cancel(ProductSaleListActivity.this, getString(R.string.string_service_error), true);
            }
        }

    }

    @Override
    public void onRequestFinished(RequestType type) {
        // Shows the loading shade when the presenter reports a finished request; onLoadSuccess,
        // onLoadError and the PRODUCT_SALE branch hide it again.
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(RequestType type) {
        setShadeVisible(false);
    }

    /**
     * Opens the cart route and sends a local change_cart broadcast to any receivers registered for
     * it.
     */
    @OnClick({R.id.fl_cart_click})
    public void action(View v) {
        if (v.getId() == R.id.fl_cart_click) {
            ARouterManager.routerActivity("/shopcart/cartActivity");
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent("change_cart"));
        }
    }


    /**
     * Sends the type, id and page with a fixed page size of 20; the result arrives as
     * PRODUCT_SALE.
     */
    private void requestProducts(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("activityType", activityType);
        params.put("id", activityId);
        params.put("pageNum", page + "");
        params.put("pageSize", "20");
        presenter.getProductSale(params);
    }

    /**
     * Fetches the cart count for the badge; a failed call leaves the badge as it is.
     */
    private void loadCartCount() {
        // 购物车数量接口
        ApiManager.getInstance().getCartCount(new ApiCallback<Integer>() {
            @Override
            protected void onCallSuccess(Integer requestCode) {
                setCartCount(requestCode);

            }

            @Override
            protected void onCallFail(int requestCode, String errorMsg) {
            }

            protected void setCartCount(final Integer count) {
                // The label is reset to "0" before updateCartBadge reads it back, so the badge
                // shows the fetched count instead of adding it to the old value; e.g. 5 gives "5"
                // and 120 gives "99+".
                mTvCartCountSet.setText("0");
                updateCartBadge(count);

            }
        });

    }


    /**
     * Sends the activeDetail analytics event with the activity id, a type label, the name and the
     * source page. Activity types other than "0" and "1" send no activeType. A JSONException is
     * reported to Umeng and leaves detailReported false, so the next PRODUCT_SALE tries again.
     */
    private void sendActivityDetailEvent() {
        if (detailReported || activityProductInfo == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("activeId", activityId);
            if (activityType.equals("0")) {
                object.put("activeType", "满赠");

            } else if (activityType.equals("1")) {
                object.put("activeType", "加价购");

            }
            object.put("activeName", activityProductInfo.activityName);
            object.put("forwardPage", forwardPage);
            SensorsTracker.trackEventWithJson("activeDetail", object);
            detailReported = true;
        } catch (JSONException exception) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), exception);
        }

    }


    /**
     * Called on every resume, so it replaces the adapter and the provider and registers the
     * listeners again each time.
     */
    private void setupRecyclerView() {
        // RecyclerView setup
        adapter = new BaseRecyclerAdapter();
        LinearLayoutManager layout = new LinearLayoutManager(this);
        mRvRedemptionSet.setLayoutManager(layout);

        //初始化数据
        saleLadderProvider = new SaleLadderProvider();
        adapter.setDefaultProvider(saleLadderProvider);
        mRvRedemptionSet.setItemAnimator(new DefaultItemAnimator());
        mRvRedemptionSet.setHasFixedSize(true);
        mRvRedemptionSet.setAdapter(adapter);
        mRvRedemptionSet.setPullRefreshEnabled(false); //默认有上拉刷新功能，需要取消
        mRvRedemptionSet.setLoadingMoreEnabled(false);//默认有加载更多功能，需要取消

        setupProviderListener();
        // The checkout button opens the detail page with the same four values this page was
        // started with.
        tvGoBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加购去结算
                ProductSaleDetailActivity.startActivity(ProductSaleListActivity.this, activityType, activityId, activityName, forwardPage);


            }
        });
    }

    /**
     * Wires the row callbacks. A tick changes the local whetherSelected flags, sends the full
     * selected set to the cart and reloads from the server. A SKU tap starts the SKU list request
     * that leads to the dialog.
     */
    private void setupProviderListener() {


        saleLadderProvider.setListener(new SaleListProvider.SaleItemListener() {
            @Override
            public void onSelect(LadderGoodBean.ProductsBean datas, int position) {


                // Single-pick tier: the tapped product toggles and every other product in every
                // tier is cleared, so at most one stays ticked. The tapped item is matched by
                // reference and by its index inside its own tier's list being equal to position.
                if (ladderGoodBean.quantity == 1) {
                    for (LadderGoodBean.LadderGood ladderGood : ladderGoodBean.ladderGoods) {
                        for (int i = 0; i < ladderGood.ladderProductVOS.size(); i++) {
                            LadderGoodBean.ProductsBean datas2 = ladderGood.ladderProductVOS.get(i);
                            if (datas2 == datas && i == position) {
                                if ("1".equals(datas.whetherSelected)) {
                                    datas2.whetherSelected = "0";
                                    selectedCount--;
                                } else {
                                    datas2.whetherSelected = "1";
                                    // The guard keeps the count at 1 when switching from one
                                    // product to another, since clearing the other products does
                                    // not decrement it.
                                    if (selectedCount < ladderGoodBean.quantity) {
                                        selectedCount++;
                                    }

                                }
                            } else {
                                datas2.whetherSelected = "0";
                            }
                        }
                    }
                    loadCartCount();
                    tvAready.setText("已选" + selectedCount + "/" + ladderGoodBean.quantity);
                } else {
                    // Under the quota, ticks toggle freely; e.g. with quota 3 and 2 ticked, a
                    // third can be added, and then the check flag turns on.
                    if (selectedCount < ladderGoodBean.quantity) {
                        if ("1".equals(datas.whetherSelected)) {
                            datas.whetherSelected = "0";
                            selectedCount--;
                        } else {
                            datas.whetherSelected = "1";
                            selectedCount++;
                        }
                        loadCartCount();
                        tvAready.setText("已选" + selectedCount + "/" + ladderGoodBean.quantity);
                        saleLadderProvider.setCheckEnabled(selectedCount == ladderGoodBean.quantity);
                    } else {
                        //包含
                        if ("1".equals(datas.whetherSelected)) {
                            datas.whetherSelected = "0";
                            selectedCount--;
                            loadCartCount();
                            tvAready.setText("已选" + selectedCount + "/" + ladderGoodBean.quantity);
                            saleLadderProvider.setCheckEnabled(selectedCount == ladderGoodBean.quantity);
                        } else {
                            // At the quota, a new pick is refused with a toast and the method
                            // returns before any cart request; only un-ticking is allowed.
                            ToastUtils.cancel(ProductSaleListActivity.this, getString(R.string.string_purchased_maximum_limit), true);
                            return;
                        }


                    }
                }

                // Shows the shade and sends the whole ticked set, not just the tapped product,
                // each item with num 1, type "1" and redemptionLocation "0".
                setShadeVisible(true);
                ProductChangeBean productChangeBean = new ProductChangeBean();
                productChangeBean.salePromotionId = activityId;
                productChangeBean.type = "1";
                productChangeBean.forwardPage = forwardPage;
                productChangeBean.triggerPage = "活动促销页";
                List<ProductChangeBean.SpProductInfoListBean> shopCarts = new ArrayList<>();

                for (LadderGoodBean.LadderGood ladderGood : ladderGoodBean.ladderGoods) {
                    for (LadderGoodBean.ProductsBean datas1 : ladderGood.ladderProductVOS) {
                        if ("1".equals(datas1.whetherSelected)) {
                            ProductChangeBean.SpProductInfoListBean bean = new ProductChangeBean.SpProductInfoListBean();
                            bean.num = 1;
                            bean.skuId = datas1.skuId;
                            bean.spuId = datas1.productId;
                            shopCarts.add(bean);
                        }

                    }
                }
                productChangeBean.spProductInfoList = shopCarts;
                productChangeBean.redemptionLocation = "0";
                // Serialised with fastjson and posted as a raw body.
                String json = com.alibaba.fastjson.JSONObject.toJSONString(productChangeBean);
                ApiManager.getInstance().submitCartRaw(json, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object baseResponse) {
                        // Reloading the ladders runs the PRODUCT_REDEMPTION_NEW and PRODUCT_SALE
                        // steps again, which recount the ticks from server data and hide the
                        // shade.
                        presenter.getRedemptionProduct(activityId);

                        LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                                .sendBroadcast(new Intent("change_cart"));

                    }


                    @Override
                    protected void onCallFail(int errorCode, String errorMsg) {

                        // Also reloads on failure, so the local ticks made above are replaced by
                        // the server's state before the error toast.
                        presenter.getRedemptionProduct(activityId);
                        if (!StringUtils.isEmpty(errorMsg)) {
                            ToastUtils.cancel(ProductSaleListActivity.this, errorMsg, true);
                        } else {
                            ToastUtils.cancel(ProductSaleListActivity.this, getString(R.string.string_service_error), true);
                        }
                    }
                });


            }

            @Override
            public void onSkuClick(LadderGoodBean.ProductsBean datas, int position) {

                // Remembered so the GET_PRODUCT_SKU_LIST response and the dialog callback act on
                // this product.
                selectedProduct = datas;
                presenter.getProductSkuList(datas.productId);
            }

        });
    }

    /**
     * Preselects the SKU whose wid equals the product's current skuId, leaving the preselection
     * null when none matches. If no product was remembered, no dialog opens.
     */
    private void showSkuDialog(SkuTagListBean skuTagList) {
        LadderGoodBean.ProductsBean product = selectedProduct;
        SkuTagListBean.SkuListBean tagSku = null;
        if (product != null && skuTagList != null) {
            String preSkuId = product.skuId;
            for (SkuTagListBean.SkuListBean skuItem : skuTagList.skuList) {
                if (StringUtils.equals(preSkuId, skuItem.wid)) {
                    tagSku = skuItem;
                    break;
                }
            }
        }

        if (product == null) {
            return;
        }

        SkuDialogHelper.show(this, this.getClass().getSimpleName(), true, skuTagList, 2,
                false, 0, tagSku, false, "",
                product.proStatus, 0, "", false, new SkuDialogFragment.SkuSelectListener() {
            @Override
            public void onAddToCart(SkuTagListBean.SkuListBean sku, int position) {
            }

            @Override
            public void onConfirmSku(SkuTagListBean.SkuListBean sku, int position) {
                LadderGoodBean.ProductsBean product = selectedProduct;
                // Only a different SKU is acted on; confirming the current SKU changes nothing.
                if (product != null && !StringUtils.equals(sku.wid, product.skuId)) {
                    // 当前选中的商品是否在购物车中，如果在购物车中则需要替换
                    if (TextUtils.equals(product.whetherSelected, "1")) {
                        // Sends a replace (operation "3") for a ticked product while product.skuId
                        // still holds the old SKU; this is why the local fields are updated only
                        // afterwards.
                        changeSku("3", "", product.productId, sku.wid, product.productId, product.skuId);
                    }

                    // 选中SKU
                    product.skuId = sku.wid;
                    product.skuValueNames = sku.skuValueNames;
                    product.skuImageUrl = sku.skuImage;
                    // Refreshes the whole list so the row shows the new SKU name and image.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBuyNow(SkuTagListBean.SkuListBean sku, int position) {
            }

            @Override
            public void onSkuDismiss(SkuTagListBean.SkuListBean sku) {
            }

            @Override
            public void onCartClick() {
            }

            @Override
            public void onSecKillSuccess() {
            }
        });
    }

    /**
     * Recounts ticks across all tiers from whetherSelected and writes the selected-count label.
     * The quantity shown is the value updateBottomBar has just set.
     */
    private void refreshSelectedCount() {
        selectedCount = 0;
        for (LadderGoodBean.LadderGood ladderGood : ladderGoodBean.ladderGoods) {
            for (LadderGoodBean.ProductsBean datas1 : ladderGood.ladderProductVOS) {
                if ("1".equals(datas1.whetherSelected)) {
                    selectedCount++;
                }

            }
        }
        tvAready.setText("已选" + selectedCount + "/" + ladderGoodBean.quantity);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        //不显示购物车按钮
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    public void attachPresenter(ProductSalePresenter presenter) {
    }

    protected ProductSalePresenter setupHeaderViews() {
        // Builds the presenter with the base context and this activity as its result view;
        // createPresenter returns it.
        return new ProductSalePresenter(new ContextHolder(getBaseContext()), this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.product_sale_list);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_sale_list;
    }

    @Override
    protected ProductSalePresenter createPresenter() {
        return setupHeaderViews();
    }

    public void setPresenter(ProductSalePresenter presenter) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the views, which must happen before onResume calls updateUnreadBadge, since that
        // method uses them.
        ButterKnife.bind(this);
    }

    /**
     * Adds count to the number shown in the label; a label that already contains "+" stays at
     * "99+". A total of 0 or less hides the badge, 1 to 99 shows the number, and anything larger
     * shows "99+".
     */
    private void updateCartBadge(int count) {
        String text = mTvCartCountSet.getText().toString().trim();
        if (!StringUtils.isEmpty(text) && text.contains("+")) {
            mTvCartCountSet.setText("99+");
        } else {
            // Example: label "0" and count 7 give cartCount 7, and the badge shows "7".
            cartCount = count + (!TextUtils.isEmpty(text) ? Integer.parseInt(text) : 0);
            if (cartCount <= 0) {
                mTvCartCountSet.setVisibility(View.GONE);
            } else {
                mTvCartCountSet.setVisibility(View.VISIBLE);
                if (cartCount <= 99) {
                    mTvCartCountSet.setText(String.valueOf(cartCount));
                } else {
                    mTvCartCountSet.setText("99+");
                }
            }
        }
    }

    /**
     * Builds the parameter map and passes it to the presenter's cart SKU change request.
     */
    private void changeSku(String operation,
                           String salePromotionId,
                           String spuId,
                           String skuId,
                           String spuIdOld,
                           String skuIdOld) {
        Map<String, String> params = buildSkuParams(operation, salePromotionId, spuId, skuId, spuIdOld, skuIdOld);
        presenter.changeShopCartSku(params);
    }

    /**
     * Always puts operation, spuId and skuId. An operation ending in "2" adds salePromotionId, and
     * one ending in "3" adds the old spu and sku ids; so the "3" call from onConfirmSku yields
     * five entries.
     */
    private Map<String, String> buildSkuParams(String operation,
                                               String salePromotionId,
                                               String spuId,
                                               String skuId,
                                               String spuIdOld,
                                               String skuIdOld) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("operation", operation);
        parameter.put("spuId", spuId);
        parameter.put("skuId", skuId);
        if (StringUtils.endsWith(operation, "2")) {
            parameter.put("salePromotionId", salePromotionId);
        }
        if (StringUtils.endsWith(operation, "3")) {
            parameter.put("spuIdOld", spuIdOld);
            parameter.put("skuIdOld", skuIdOld);
        }
        return parameter;
    }

}

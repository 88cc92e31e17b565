/*
 * Runs the product search screen: typing sends suggestion requests, and the search key, the button
 * beside the box, or a history chip sends a full search. Both go through the presenter's
 * searchProduct, and the answer comes back in onDataReceived, which reads the shared
 * isSearchAction field to decide whether to fill the one-column suggestion list or the two-column
 * result grid. Keywords from searches and suggestion taps are put at the front of a history list,
 * which is saved through SearchHistoryCache and shown as wrapping chips. Cart buttons in the
 * result grid first check for a login token, then may resolve a SKU, then pass
 * WorkWxProductChecker, and only then submit the cart request.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SearchAllProductBean.ProductListBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.provider.homeprovider.ProductListProvider;
import com.zenlavik.common.provider.homeprovider.ProductListProviderALineTwo;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.homepage.manager.SearchHistoryCache;
import com.zenlavik.homepage.model.bean.ProductSearchHistoryBean;
import com.zenlavik.homepage.presenter.HomepagePresenter;
import com.zenlavik.homepage.provider.ProductSearchAlertProvider;
import com.zenlavik.homepage.provider.ProductSearchHistoryProvider;
import com.zenlavik.homepage.request.HomeApi;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品搜索
 */
@Route(path = "/homepage/ProductSearch2Activity")
public class ProductSearch2Activity extends BaseMVPActivity<HomepagePresenter> implements ResultView<HomeApi, HomepagePresenter> {

    /**
     * The only search input: every request reads its trimmed text, and the key, text,
     * editor-action and focus listeners set up in bindSearchListeners drive all searches.
     */
    @BindView(R.id.et_search_click)
    EditText mEtSearchClick;
    @BindView(R.id.re_et_click)
    RelativeLayout mReEtClick;
    @BindView(R.id.iv_search_icon_set)
    ImageView mIvSearchIconSet;
    @BindView(R.id.iv_delete_et_click)
    ImageView mIvDeleteEtClick;
    @BindView(R.id.tv_cancel_click)
    TextView mTvCancelClick;
    /**
     * Chip list of past keywords, filled from historyList by setupHistoryList.
     */
    @BindView(R.id.rv_search_history_set)
    BKRecyclerView mRvSearchHistorySet;
    @BindView(R.id.ll_clear_history_click)
    LinearLayout mLlClearHistoryClick;
    /**
     * Suggestion list, shown only when a suggestion request (isSearchAction false) returns a
     * non-empty list.
     */
    @BindView(R.id.vertical_scroll_view_alert)
    BKRecyclerView mBKRecycleAlert;
    /**
     * Result grid, filled by a search request or by tapping one suggestion.
     */
    @BindView(R.id.vertical_scroll_view_result)
    BKRecyclerView mBKRecycleResult;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.rl_left_back_click)
    RelativeLayout mRlLeftBackClick;
    @BindView(R.id.view_top_set)
    View mViewTopSet;
    /**
     * No-result panel, shown only for search requests whose answer is null or empty.
     */
    @BindView(R.id.ll_no_result_root_set)
    LinearLayout mLlNoResultRootSet;
    /**
     * History section, hidden when the cached history is empty or null and again after the user
     * clears it.
     */
    @BindView(R.id.ll_search_history_root_set)
    LinearLayout mLlSearchHistoryRootSet;

    /**
     * Replaced from historyList after each recordHistory call and after a clear, so it always
     * mirrors that list.
     */
    BaseRecyclerAdapter<ProductSearchHistoryBean> historyAdapter;

    private BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> alertAdapter;
    private BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> resultAdapter;
    /**
     * Kept as a field so showSearchResults can scroll the grid back to the first item on each new
     * result set.
     */
    private StaggeredGridLayoutManager resultLayoutManager;

    /**
     * Set only by a history chip tap and then written into the input by refreshKeywordView; the
     * search itself reads the input, not this field.
     */
    private String keyword;
    /**
     * Replaced by the STRING_TEXT extra when present. A blank search uses it as the query, and
     * tracking compares it with the input to set isRecommendWordUsed.
     */
    private String hintText = "请输入要搜索的内容";
    /**
     * Written by every searchByInput call, even one that returns early on empty input, and read
     * later when the answer arrives. The mode of the most recent call therefore decides how any
     * pending answer is shown.
     */
    private boolean isSearchAction;
    /**
     * May become null if the cache returns null; recordHistory recreates it in that case.
     */
    private List<ProductSearchHistoryBean> historyList = new ArrayList<>();

    /**
     * True means text changes are handled. The suggestion tap sets it to false just before its own
     * setText, and afterTextChanged then ignores that one change and sets it back to true.
     */
    private boolean skipTextWatch = true;// 跳过文字监听，点击联想的关键词则跳过一次文字监听
    /**
     * Sent as forwardPage in every search tracking event.
     */
    private String forwardPage = "";// 来源页

    @Override
    protected HomepagePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Puts the hint and source page into the extras under the keys that initData reads back.
     */
    public static void startActivity(Activity from, String hintText, String forwardPage) {
        Intent toIntent = new Intent(from, ProductSearch2Activity.class);
        toIntent.putExtra("STRING_TEXT", hintText);
        toIntent.putExtra("forwardPage", forwardPage);
        from.startActivity(toIntent);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Hides the base class's right-side header action, which this screen does not use.
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // The layout brings its own search bar, so the base header is hidden.
        getHeader().headerLayout.setVisibility(View.GONE);

        // Without the extra, the default hintText field value stays in place.
        if (getIntent().hasExtra("STRING_TEXT")) {
            hintText = getIntent().getStringExtra("STRING_TEXT");
            mEtSearchClick.setHint(hintText);
        }

        if (getIntent().hasExtra("forwardPage")) {
            forwardPage = getIntent().getStringExtra("forwardPage");
        }

        // bindSearchListeners schedules the keyboard and attaches listeners; loadLocalHistory
        // builds the history list itself through setupHistoryList; setupResultList wires the cart
        // and detail clicks once the result adapter exists.
        bindSearchListeners();
        loadLocalHistory();
        setupAlertList();
        setupResultList();
        setupEmptyHook();
    }

    /**
     * Reads the saved keywords, shows or hides the history section to match, stores them in
     * historyList and builds the chip list from them.
     */
    private void loadLocalHistory() {
        List<ProductSearchHistoryBean> localBeans = SearchHistoryCache.loadHistory();

        LogUtils2.logDebug("search activity initHistoryLocal: " + GsonUtils.toJson(localBeans));

        if (localBeans != null && (!localBeans.isEmpty())) {
            mLlSearchHistoryRootSet.setVisibility(View.VISIBLE);
        } else {
            mLlSearchHistoryRootSet.setVisibility(View.GONE);
        }
        // Must be assigned before setupHistoryList, which passes historyList to the adapter.
        this.historyList = localBeans;
        setupHistoryList();
    }

    private void setupHistoryList() {
        historyAdapter = new BaseRecyclerAdapter<>();
        // Vertical scrolling is turned off so the chips wrap onto new rows inside the page instead
        // of scrolling on their own; setMaxLine limits the wrap to 10 rows.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(CoreApplication.getInstance()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setMaxLine(10);
        mRvSearchHistorySet.setLayoutManager(layoutManager);

        ProductSearchHistoryProvider historyProvider = new ProductSearchHistoryProvider();
        historyAdapter.setDefaultProvider(historyProvider);
        mRvSearchHistorySet.setItemAnimator(new DefaultItemAnimator());
        mRvSearchHistorySet.setAdapter(historyAdapter);
        mRvSearchHistorySet.setLoadingMoreEnabled(false);
        mRvSearchHistorySet.setPullRefreshEnabled(false);
        mRvSearchHistorySet.setNestedScrollingEnabled(false);
        historyAdapter.replaceItems(historyList);

        // Provider type 0 is the default provider installed just above, so the cast holds.
        ProductSearchHistoryProvider historyItemProvider = (ProductSearchHistoryProvider) historyAdapter.getProviderByType(0);
        historyItemProvider.setOnItemClickListener(new ProductSearchHistoryProvider.ProductSearchHistoryClickListener() {
            @Override
            public void onItemClick(int position, ProductSearchHistoryBean historyBean) {
                if (historyBean == null) return;
                LogUtils2.logDebug("onItemSelected: historyBean = " + historyBean.contentInput);
                // refreshKeywordView calls setText, which fires the text watcher (skipTextWatch is
                // true) and so sends a suggestion request before the search request below. Both
                // answers are then read with isSearchAction true, because the later call set it.
                keyword = historyBean.contentInput;
                refreshKeywordView();
                searchByInput(true, true);
                // Leaves the box in its idle look after a history search, without the clear icon.
                mIvDeleteEtClick.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Switches between two looks: with a keyword it shows the text, cursor at the end, icons and
     * the hint with no background; with none it clears the text, hides the icons and shows the
     * rounded white background without a hint.
     */
    private void refreshKeywordView() {
        if (!StringUtils.isEmpty(keyword)) {
            mEtSearchClick.setText(keyword);
            mEtSearchClick.setSelection(keyword.length());//将光标移至文字末尾
            mIvSearchIconSet.setVisibility(View.VISIBLE);
            mTvCancelClick.setVisibility(View.VISIBLE);
            mEtSearchClick.setBackground(null);
            mEtSearchClick.setHint(hintText);
        } else {
            mEtSearchClick.setText("");
            mIvSearchIconSet.setVisibility(View.GONE);
            mTvCancelClick.setVisibility(View.GONE);
            mEtSearchClick.setBackground(ColorUtil.getCompatDrawable(getApplicationContext(), com.zenlavik.homepage.R.drawable.bg_raduis_white_20));
            mEtSearchClick.setHint("");
        }
    }

    /**
     * Builds the suggestion list. Tapping an item shows that one product as the result, with no
     * extra network search.
     */
    private void setupAlertList() {
        RecyclerView.LayoutManager layoutManager = new CustomerLinearLayoutManager(this);
        mBKRecycleAlert.setLayoutManager(layoutManager);
        alertAdapter = new BaseRecyclerAdapter<>();
        ProductSearchAlertProvider productCatalogProvider = new ProductSearchAlertProvider();
        alertAdapter.setDefaultProvider(productCatalogProvider);
        mBKRecycleAlert.setAdapter(alertAdapter);
        mBKRecycleAlert.setItemViewCacheSize(10);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // With change animations off, rows whose content is replaced on each keystroke do not
        // cross-fade.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        mBKRecycleAlert.setItemAnimator(defaultItemAnimator);
        mBKRecycleAlert.setLoadingMoreEnabled(false);
        mBKRecycleAlert.setPullRefreshEnabled(false);
        alertAdapter.setErrorClickListener((View.OnClickListener) null);
        alertAdapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);
        ProductSearchAlertProvider alertProvider = (ProductSearchAlertProvider) alertAdapter.getProviderByType(0);
        alertProvider.setOnItemClickListener(new ProductSearchAlertProvider.ProductSearchAlertClickListener() {
            @Override
            public void onItemClick(int position, SearchAllProductBean.ProductListBean catalogBean) {
                // The tapped product is wrapped in a one-item list so it can go through the same
                // showSearchResults path as a full search.
                List<SearchAllProductBean.ProductListBean> productBeans = new ArrayList<>();
                productBeans.add(catalogBean);

                hideAllResults();
                releaseFocus();
                showSearchResults(productBeans);

                // Must come before setText below. Otherwise the watcher would hide the result just
                // shown and send a new suggestion request for the product name.
                skipTextWatch = false;
                mIvDeleteEtClick.setVisibility(View.GONE);
                mTvCancelClick.setVisibility(View.GONE);
                mIvSearchIconSet.setVisibility(View.GONE);
                mEtSearchClick.setBackground(ColorUtil.getCompatDrawable(getApplicationContext(), com.zenlavik.homepage.R.drawable.bg_raduis_white_20));
                mEtSearchClick.setHint("");

                String text = catalogBean.productName;
                mEtSearchClick.setText(text);
                // The product name is added to history just as a typed search keyword would be.
                recordHistory(text);
            }
        });
    }

    private void setupResultList() {
        // Two vertical columns; the item decoration below depends on span index 0 or 1.
        resultLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBKRecycleResult.setLayoutManager(resultLayoutManager);
        mBKRecycleResult.setPullRefreshEnabled(false);
        resultAdapter = new BaseRecyclerAdapter<>();
        ProductListProviderALineTwo lineTwoProvider = new ProductListProviderALineTwo(true);
        // Sets spacing, cart color, card style and image radius on the grid card provider before
        // it becomes the adapter's default provider.
        lineTwoProvider.gridSpacing = 10;
        lineTwoProvider.cartColor = "#80BD01";
        lineTwoProvider.cardStyle = 1;
        lineTwoProvider.imageRadius = 1;
        resultAdapter.setDefaultProvider(lineTwoProvider);
        mBKRecycleResult.setNestedScrollingEnabled(false);
        mBKRecycleResult.setAdapter(resultAdapter);
        // Gives the left column (spanIndex 0) a 4dp right inset and the right column a 4dp left
        // inset, so the columns sit 8dp apart and the outer edges get no extra inset. At a density
        // of 3, dp2px(4) gives 12px per side.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final float size;
                size = 4.0F;
                // 设置左右间距
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = params.getSpanIndex();

                int leftRightMargin = DensityUtils.dp2px(size);
                if (spanIndex == 0) {
                    outRect.right = leftRightMargin;
                } else {
                    outRect.left = leftRightMargin;
                }
            }
        };
        mBKRecycleResult.addItemDecoration(itemDecoration);
        // Needs resultAdapter and its default provider, so it must run after they are set above.
        setupProductClicks();
    }

    /**
     * Attaches one listener to the grid provider for detail opening and both cart button types.
     * The cast relies on provider type 0 being the ProductListProviderALineTwo set in
     * setupResultList.
     */
    void setupProductClicks() {
        resultAdapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);
        ProductListProvider.ProductClickListener clickListener = new ProductListProvider.ProductClickListener() {
            @Override
            public void onItemClick(String productId, int position) {
                // Opens product detail, passing the search page labels as its source.
                ProductDetailActivity.startActivity(ProductSearch2Activity.this, productId, "", "产品搜索页", "产品搜索结果列表");
            }

            @Override
            public void onCartAction(boolean isEnable, ProductListBean b, View v, String title) {
                // An empty stored token sends the user to login and stops the cart action.
                String spToken = (String) SpUtils.get("Trgf_sp_file",
                        CoreApplication.getInstance(),
                        "SP_Token_Key", "");
                if (StringUtils.isEmpty(spToken)) {
                    LoginActivity.startActivity(ProductSearch2Activity.this);
                    return;
                }
                // Plain cart button: no SKU, quantity 1, still subject to the checker in
                // confirmAddToCart.
                confirmAddToCart(b, null, 1);
            }

            @Override
            public void onCartActionWithSku(boolean isEnable, boolean hasPartSku, ProductListBean b, View v, String title) {
                String spToken = (String) SpUtils.get("Trgf_sp_file",
                        CoreApplication.getInstance(),
                        "SP_Token_Key", "");
                if (StringUtils.isEmpty(spToken)) {
                    LoginActivity.startActivity(ProductSearch2Activity.this);
                    return;
                }
                // For products with SKUs, the SKU list is fetched first.
                resolveSku(b);
            }
        };
        ((ProductListProviderALineTwo) resultAdapter.getProviderByType(0)).setClickListener(clickListener);
    }

    /**
     * Fetches the product's SKUs. Exactly one SKU is added directly with quantity 1; none, several
     * or a null list opens the SKU dialog instead. A null response or a failed call does nothing.
     */
    void resolveSku(ProductListBean b) {
        if (b == null) return;
        ApiManager.getInstance().getSiteInfo(b.productId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object response) {
                if (response == null) {
                    return;
                }
                // getSiteInfo is expected to deliver a SkuTagListBean; any other type would throw
                // here.
                SkuTagListBean bean = (SkuTagListBean) response;
                if (bean.skuList != null && bean.skuList.size() == 1) {
                    confirmAddToCart(b, bean.skuList.get(0), 1);
                } else {
                    showSkuDialog(b, bean, null, false, false, "", false);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Wraps the product in a one-item check list. The cart request is sent only when
     * WorkWxProductChecker calls onFinished, so every cart path goes through this gate.
     */
    void confirmAddToCart(ProductListBean b, SkuTagListBean.SkuListBean captureSku, int quantity) {
        if (b == null) return;
        List<CheckWxProductBean.ItemsBean> products = new ArrayList<>();
        CheckWxProductBean.ItemsBean check = new CheckWxProductBean.ItemsBean(b.productId, b.productName);
        products.add(check);
        new WorkWxProductChecker(this, products, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                // 执行添加到购物车
                addToCart(b, captureSku, quantity);
            }
        });
    }

    /**
     * Posts the cart form. activeIdStr falls back to "0" when activityIds is empty, and the SKU
     * fields are sent only when hasSku is 1 and a SKU was passed. For example, the plain cart
     * button passes null, so no skuId or skuName is sent.
     */
    void addToCart(ProductListBean b, SkuTagListBean.SkuListBean captureSku, int quantity) {
        if (b == null) return;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("spuId", b.productId);
        paramMap.put("num", quantity);
        paramMap.put("activeIdStr", StringUtils.isEmpty(b.activityIds) ? "0" : b.activityIds);
        paramMap.put("forwardPage", "首页");
        paramMap.put("triggerPage", "搜索页");
        if (b.hasSku == 1 && captureSku != null) {
            paramMap.put("skuId", captureSku.wid);
            paramMap.put("skuName", captureSku.skuValueNames);
        }
        ApiManager.getInstance().submitFormData(paramMap, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object response) {
                ToastFacade.show(getString(R.string.string_add_cart_success_short));
                // The local "change_cart" broadcast lets other in-app receivers refresh their cart
                // state after a successful add.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));

            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                // Shows the server message when there is one, otherwise a generic service error
                // string.
                if (!StringUtils.isEmpty(errMsg)) {
                    ToastFacade.show(errMsg);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error));
                }
            }
        });
    }


    /**
     * Only onConfirmSku acts: the chosen SKU and quantity go back through confirmAddToCart and its
     * checker. The other dialog callbacks are left empty.
     */
    private void showSkuDialog(ProductListBean b, SkuTagListBean skuTagListBean,
                               SkuTagListBean.SkuListBean currentSku,
                               boolean directBuy,
                               boolean isAppointment,
                               String defaultSkuId, boolean fromCheckOut) {
        if (b == null) return;
        // Quantity 1 is passed as the starting value, along with the product's status, type and
        // id; the result of the user's choice arrives in onConfirmSku.
        SkuDialogHelper.show(this, getClass().getSimpleName(),
                true,
                skuTagListBean,
                1, directBuy, 0, currentSku,
                isAppointment, defaultSkuId,
                b.proStatus, b.productType, b.productId,
                fromCheckOut, new SkuDialogFragment.SkuSelectListener() {
                    @Override
                    public void onSecKillSuccess() {
                    }

                    @Override
                    public void onCartClick() {
                    }

                    @Override
                    public void onAddToCart(SkuTagListBean.SkuListBean sku, int quantity) {
                    }

                    @Override
                    public void onSkuDismiss(SkuTagListBean.SkuListBean sku) {
                    }

                    @Override
                    public void onBuyNow(SkuTagListBean.SkuListBean sku, int quantity) {
                    }

                    @Override
                    public void onConfirmSku(SkuTagListBean.SkuListBean sku, int quantity) {
                        // 执行添加到购物车
                        confirmAddToCart(b, sku, quantity);
                    }
                });
    }

    private void bindSearchListeners() {
        // Opening the keyboard is delayed by 200ms, after the content view and this call have run.
        mEtSearchClick.postDelayed(new Runnable() {
            @Override
            public void run() {
                //调用系统输入法
                DisplayUtils.showSoftInput2(ProductSearch2Activity.this, mEtSearchClick);
            }
        }, 200L);

        //在EditText设置键盘按下监听
        mEtSearchClick.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //删除键按下时
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //当文本框为空时
                    if (StringUtils.isEmpty(mEtSearchClick.getText().toString())) {
                        mBKRecycleAlert.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        mEtSearchClick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips exactly one change after a suggestion tap and re-arms the watcher for the
                // next one.
                if (!skipTextWatch) {
                    skipTextWatch = true;
                    return;
                }

                //当文本框为空时
                if (StringUtils.isEmpty(mEtSearchClick.getText().toString())) {
                    mIvDeleteEtClick.setVisibility(View.GONE);
                } else {
                    mIvDeleteEtClick.setVisibility(View.VISIBLE);
                }

                // Each edit hides every panel and asks for suggestions. An empty box makes
                // searchByInput return before any request, so the panels stay hidden.
                hideAllResults();
                searchByInput(false, false);
            }
        });

        mEtSearchClick.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search, but returning true consumes every
                // editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                return true;
            }
        });

        mEtSearchClick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus clears the panels, shows the keyboard and asks for suggestions
                // again for whatever text is already in the box.
                if (hasFocus) {
                    hideAllResults();
                    focusSearchInput();
                    searchByInput(false, false);
                    showEditingState();
                }
            }
        });

        new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mEtSearchClick.setFocusable(true);
                mEtSearchClick.setFocusableInTouchMode(true);
                // 请求获得焦点
                mEtSearchClick.requestFocus();
                mEtSearchClick.findFocus();
                return false;
            }
        };
    }

    /**
     * Puts the box in its editing look; the clear icon is shown only when there is text.
     */
    private void showEditingState() {
        if (StringUtils.isEmpty(mEtSearchClick.getText().toString())) {
            mIvDeleteEtClick.setVisibility(View.GONE);
        } else {
            mIvDeleteEtClick.setVisibility(View.VISIBLE);
        }
        mTvCancelClick.setVisibility(View.VISIBLE);
        mIvSearchIconSet.setVisibility(View.VISIBLE);
        mEtSearchClick.setBackground(null);
        mEtSearchClick.setHint(hintText);
    }

    @Override
    protected int getContentLayoutId() {
        // Layout comes from the homepage module's resources, while the view ids come from the
        // common module's R.
        return com.zenlavik.homepage.R.layout.activity_product_search_2;
    }

    @Override
    protected String getTitleText() {
        // Empty because the base header is hidden in initData.
        return "";
    }

    /**
     * Left empty; the presenter comes from createPresenter and buildPresenter.
     */
    @Override
    public void attachPresenter(HomepagePresenter presenter) {

    }

    /**
     * A null answer only matters for a search, where it shows the no-result panel. Otherwise all
     * panels are hidden first, then either the grid or the suggestion list is shown. An empty
     * suggestion answer leaves everything hidden.
     */
    @Override
    public void onDataReceived(HomeApi requestType, Object bean) {
        switch (requestType) {
            case SEARCH_PRODUCT:
                if (bean == null) {
                    if (isSearchAction) {
                        // 搜索结果页面显示无结果页面
                        mLlNoResultRootSet.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // 默认隐藏全部
                hideAllResults();

                // For SEARCH_PRODUCT the presenter is expected to deliver a list of
                // ProductListBean; the cast is not checked.
                List<SearchAllProductBean.ProductListBean> catalogBeans = (List<SearchAllProductBean.ProductListBean>) bean;
                if (isSearchAction) {
                    // 点击搜索按钮或历史记录
                    // 是搜索操作，需要根据有没有数据来显示结果列表或无结果页面
                    if (catalogBeans == null || catalogBeans.isEmpty()) {
                        mLlNoResultRootSet.setVisibility(View.VISIBLE);
                        return;
                    }
                    mBKRecycleResult.setVisibility(View.VISIBLE);
                    mBKRecycleAlert.setVisibility(View.GONE);
                    // The visibility calls above are repeated inside showSearchResults and do no
                    // harm.
                    showSearchResults(catalogBeans);

                } else {
                    // 联想没有结果也不显示无结果页面
                    if (catalogBeans == null || catalogBeans.isEmpty()) {
                        return;
                    }

                    mBKRecycleResult.setVisibility(View.GONE);
                    mBKRecycleAlert.setVisibility(View.VISIBLE);
                    showAlertResults(catalogBeans);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Replaces the grid contents and scrolls back to the top, so a new result set does not open at
     * the old scroll position.
     */
    private void showSearchResults(List<SearchAllProductBean.ProductListBean> catalogBeans) {
        mBKRecycleResult.setVisibility(View.VISIBLE);
        resultAdapter.replaceItems(catalogBeans);
        resultLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    private void showAlertResults(List<SearchAllProductBean.ProductListBean> catalogBeans) {
        mBKRecycleAlert.setVisibility(View.VISIBLE);
        alertAdapter.replaceItems(catalogBeans);
    }


    /**
     * Hides suggestions, results and the no-result panel; the history section is controlled
     * separately.
     */
    private void hideAllResults() {
        mBKRecycleAlert.setVisibility(View.GONE);
        mBKRecycleResult.setVisibility(View.GONE);
        mLlNoResultRootSet.setVisibility(View.GONE);
    }

    /**
     * Only search failures show a toast, with the server message or a generic error; failed
     * suggestion requests pass silently.
     */
    @Override
    public void onLoadError(HomeApi requestType, int code, String errMsg) {
        if (isSearchAction) {
            if (!StringUtils.isEmpty(errMsg)) {
                ToastFacade.show(errMsg);
            } else {
                ToastFacade.show(getString(com.zenlavik.homepage.R.string.string_service_error));
            }
        }
        switch (requestType) {
            case SEARCH_PRODUCT:
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(HomeApi requestType) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(HomeApi requestType) {
        setShadeVisible(false);
    }

    /**
     * The activity registers itself as the ResultView, so presenter answers arrive in
     * onDataReceived, onLoadError and the request state callbacks.
     */
    protected HomepagePresenter buildPresenter() {
        return new HomepagePresenter(new ContextHolder(this), this);
    }

    private void setupEmptyHook() {

    }

    @OnClick({R.id.rl_left_back_click})
    public void onClickLeftBack() {
        // The keyboard is hidden before finish so it does not stay up over the previous screen.
        releaseFocus();
        finish();
    }

    @OnClick({R.id.iv_delete_et_click})
    public void onClickDeleteEt() {
        // Clearing the text fires the watcher, which hides the clear icon and all panels and sends
        // no request because the input is empty.
        mEtSearchClick.setText("");
    }

    /**
     * 点击重新聚焦
     */
    @OnClick({R.id.re_et_click, R.id.tv_et_click})
    public void onClickEditText() {
        // releaseFocus left the box non-focusable, so focusability is restored first. Gaining
        // focus then runs the focus listener, which requests suggestions.
        mEtSearchClick.setFocusable(true);
        mEtSearchClick.setFocusableInTouchMode(true);
        // 请求获得焦点
        mEtSearchClick.requestFocus();
        mEtSearchClick.findFocus();
        // 调用系统输入法
        DisplayUtils.showSoftInput2(this, mEtSearchClick);

        // 将光标移至文字末尾
        mEtSearchClick.setSelection(mEtSearchClick.getText().length());
    }

    /**
     * 聚焦
     */
    private void focusSearchInput() {
        // Restores focus and the keyboard, then applies the editing look without touching the
        // clear icon.
        mEtSearchClick.setFocusable(true);
        mEtSearchClick.setFocusableInTouchMode(true);
        mEtSearchClick.requestFocus();
        mEtSearchClick.findFocus();
        DisplayUtils.showSoftInput2(this, mEtSearchClick);

        mTvCancelClick.setVisibility(View.VISIBLE);
        mIvSearchIconSet.setVisibility(View.VISIBLE);
        mEtSearchClick.setBackground(null);
        mEtSearchClick.setHint(hintText);
    }

    /**
     * 释放焦点
     */
    private void releaseFocus() {
        // Making the box non-focusable drops its focus, so the next tap goes through
        // onClickEditText to restore it; the keyboard is hidden as well.
        mEtSearchClick.setFocusable(false);
        DisplayUtils.hideSoftInputFromActivity(this);
    }

    @OnClick({R.id.tv_cancel_click})
    public void onClickSearch() {
        // The button beside the box runs the same search as the IME search key.
        performSearch();
    }

    @OnClick({R.id.ll_clear_history_click})
    public void onClickClearSearchHistory() {
        // The history is wiped only after the user confirms in the dialog; cancelling does
        // nothing.
        DialogFragmentHelper.showAlertNew(ProductSearch2Activity.this,
                "",
                "确认删除全部历史搜索记录？",
                getString(com.zenlavik.homepage.R.string.string_cancel_dialog),
                "确认",
                "delete_search_history",
                true,
                new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                    @Override
                    public void onConfirm() {
                        // 清空集合
                        historyList.clear();
                        // Clears the in-memory list, the chips, the history section and the stored
                        // cache together, so they stay in step.
                        historyAdapter.replaceItems(historyList);
                        mLlSearchHistoryRootSet.setVisibility(View.GONE);
                        SearchHistoryCache.clearHistory();
                        ToastUtils.cancel(getBaseContext(), getString(com.zenlavik.homepage.R.string.string_material_delete_history), true);
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /**
     * A blank box is filled with hintText, and that setText fires the watcher, which sends a
     * suggestion request before the search. With the hint as the query, the tracking event marks
     * isRecommendWordUsed as true. The box is then left in its idle look.
     */
    private void performSearch() {
        if (StringUtils.isEmpty(mEtSearchClick.getText().toString().trim())) {
            // 如果为空，则替换成默认文案
            mEtSearchClick.setText(hintText);
        }
        hideAllResults();
        releaseFocus();
        searchByInput(true, false);
        mIvDeleteEtClick.setVisibility(View.GONE);
        mTvCancelClick.setVisibility(View.GONE);
        mIvSearchIconSet.setVisibility(View.GONE);
        mEtSearchClick.setBackground(ColorUtil.getCompatDrawable(getApplicationContext(), com.zenlavik.homepage.R.drawable.bg_raduis_white_20));
        mEtSearchClick.setHint("");
    }

    /**
     * Records the mode in isSearchAction before the empty check, so even a call that sends nothing
     * changes how later answers are shown. Search mode applies the idle look, hides the panels,
     * drops focus and saves history; suggestion mode passes the input to
     * ProductSearchAlertProvider. Both then send searchProduct and a tracking event.
     */
    private void searchByInput(boolean isSearchAction, boolean isHistoryWordUsed) {
        this.isSearchAction = isSearchAction;
        LogUtils2.logError("searchMaterialByInput: mIsSearchAction = " + this.isSearchAction);
        String input = mEtSearchClick.getText().toString().trim();
        if (StringUtils.isEmpty(input)) return;
        if (this.isSearchAction) {
            // 搜索模式
            mTvCancelClick.setVisibility(View.GONE);
            mIvSearchIconSet.setVisibility(View.GONE);
            mEtSearchClick.setBackground(ColorUtil.getCompatDrawable(getApplicationContext(), com.zenlavik.homepage.R.drawable.bg_raduis_white_20));
            mEtSearchClick.setHint("");
            //默认隐藏全部结果页面
            hideAllResults();
            releaseFocus();
            recordHistory(input);
        } else {
            // 联想模式
            ProductSearchAlertProvider.setKeyword(input);
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("productName", input);
        // "1" asks for suggestions and "2" for a full search, as the inline note says; the server
        // answers both through SEARCH_PRODUCT.
        paramMap.put("requestType", this.isSearchAction ? "2" : "1");  // 1: 联想搜索，2: 点击搜索
        LogUtils2.logError("loadDataFromNet:  paramMap = " + GsonUtils.toJson(paramMap));
        presenter.searchProduct((Map) paramMap);

        try {
            JSONObject eventAttributes = new JSONObject();
            eventAttributes.put("keyword", input);
            eventAttributes.put("isHistoryWordUsed", isHistoryWordUsed);
            // 是否关键词补位
            eventAttributes.put("isRecommendWordUsed", StringUtils.equals(hintText, input));
            eventAttributes.put("supportTab", "");
            eventAttributes.put("triggerPage", "搜索页");
            eventAttributes.put("triggerPagePath", "");
            eventAttributes.put("forwardPage", forwardPage);
            SensorsTracker.trackEventWithJson("search", eventAttributes);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * Puts the keyword at the front, keeps at most 30 entries, saves the whole list and refreshes
     * the chips. With 30 entries stored, a new keyword makes 31, and the oldest one is dropped.
     */
    private void recordHistory(String text) {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        ProductSearchHistoryBean productSearchHistoryBean = new ProductSearchHistoryBean(text);

        LogUtils2.logDebug("saveHistoryToLocal: all =" + GsonUtils.toJson(historyList));
        // The contains result only goes to the log; the new keyword is inserted even if it is
        // already in the list.
        LogUtils2.logDebug("saveHistoryToLocal: contains = " + historyList.contains(productSearchHistoryBean));

        // 添加到最前列
        historyList.add(0, productSearchHistoryBean);
        if (historyList.size() > 30) {
            historyList = historyList.subList(0, 30);
        }

        SearchHistoryCache.saveHistory(historyList);
        historyAdapter.replaceItems(historyList);
    }

}

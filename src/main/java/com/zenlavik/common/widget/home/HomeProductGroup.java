/*
 * Renders a titled product group whose list layout depends on bean.displayMode. Modes 4 and 5 use
 * a vertical staggered grid with 2 or 3 columns plus a decoration that spaces the columns evenly;
 * every other mode uses a horizontal list. Each rebuild from a non-null bean runs applyStyle,
 * setupRecycler (which builds the layout manager, adapter and provider), setupItemClick and
 * bindData, in that order. setupItemClick and bindData depend on the adapter created during
 * setupRecycler. A product tap routes to the product detail page and then records a home-page
 * click using the tracking values from setBean.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import arouter.ARouterManager;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.provider.homeprovider.ProductGroupProvider;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ShapeDrawableFactory;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：首页商品组组件
 */
public class HomeProductGroup extends RelativeLayout {

    /**
     * Pixel gaps are computed once, when the class loads, from the density at that time. gapMedium
     * and gapSmall both come from 10 dp, so they are equal.
     */
    public static int gapLarge = DensityUtils.dpToPx(16.0F);
    public static int gapMedium = DensityUtils.dpToPx(10.0F);
    public static int gapSmall = DensityUtils.dpToPx(10.0F);
    public static int gapTiny = DensityUtils.dpToPx(8.0F);

    /**
     * Outer container; in applyStyle, unitPadding becomes its side margins rather than its
     * padding.
     */
    RelativeLayout rootLayout;

    /** 列表外层容器 */
    LinearLayout searchRootLayout;

    /**
     * Product list whose layout manager and decoration are chosen per displayMode in
     * setupLayoutManager.
     */
    BKRecyclerView recyclerView;

    /**
     * Shows bean.title, coloured by bean.fontColor when that parses.
     */
    private TextView titleView;

    /** 列表适配器 */
    private BaseRecyclerAdapter<HomeRebuildBean.Content> adapter;

    /** 组的位置 */
    private int groupPosition;

    /** 前页面 */
    private String trackPage;

    /** 模块类型 */
    private String trackModule;

    /** 模块板块 */
    private String trackSection;

    /** 来源模块 */
    private String trackSource;

    /** 数据源 */
    private HomeRebuildBean bean;
    /** 上下文 */
    private Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public HomeProductGroup(Context context) {
        // Builds nothing; groupPosition and the tracking strings stay at their defaults until
        // setBean is called.
        super(context);
        this.context = context;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public HomeProductGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public HomeProductGroup(Context context, HomeRebuildBean homeRebuildBean) {
        super(context);
        bean = homeRebuildBean;
        // Falls back to the application context; this field is later given to the horizontal
        // layout manager in setupLayoutManager.
        this.context = context == null ? CoreApplication.getInstance() : context;
        if (bean != null) {
            removeAllViews();
            initViews();
        }
    }

    /**
     * 设置数据
     *
     * @param bean            数据源
     * @param groupPosition   组的位置
     * @param trackPage       前页面
     * @param trackModule     模块类型
     * @param trackSection    模块板块
     * @param trackSource     来源模块
     */
    public void setBean(HomeRebuildBean bean, int groupPosition,
                                  String trackPage, String trackModule, String trackSection,
                                  String trackSource) {
        this.bean = bean;
        this.groupPosition = groupPosition;
        this.trackPage = trackPage;
        this.trackModule = trackModule;
        this.trackSection = trackSection;
        this.trackSource = trackSource;
        if (this.bean != null) {
            // Clearing avoids stacking inflated layouts, since inflation attaches to this view and
            // findViewById would otherwise return the oldest copy.
            removeAllViews();
            initViews();
        }
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        // applyStyle needs rootLayout and titleView; setupItemClick and bindData need the adapter
        // created in setupRecycler, so this order must be kept.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_product_group, this, true);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_set);
        searchRootLayout = (LinearLayout) findViewById(R.id.ll_search_root_set);
        titleView = (TextView) findViewById(R.id.tv_title_set);
        recyclerView = (BKRecyclerView) findViewById(R.id.recycler_view_picture);

        // 样式设置
        applyStyle();
        // 列表显示
        setupRecycler();
        //列表事件
        setupItemClick();
        // 数据设置
        bindData();
    }

    /**
     * 设置数据
     */
    private void bindData() {
        List<HomeRebuildBean.Content> dataList = this.bean.content;
        // Null or empty content returns before the adapter is touched, leaving an empty list.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        adapter.replaceItems(dataList);
    }

    private void setupRecycler() {
        // This must run first because the adapter is created inside setupLayoutManager; the
        // adapter calls at the end of this method would otherwise hit a null field on the first
        // build.
        setupLayoutManager();

        recyclerView.setItemViewCacheSize(10);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
    }

    private void setupLayoutManager() {
        // Starts with 2 columns; the span count is overwritten below for modes 4 and 5, and this
        // manager is unused for other modes.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager( 2, StaggeredGridLayoutManager.VERTICAL);
        // These 10 dp defaults apply only when displayMode matches no case in the switch below,
        // for example 0 or 6; such modes also fall into the horizontal list branch.
        int gap = DensityUtils.dpToPx(10.0F);
        int decorationWidth = DensityUtils.dpToPx(10.0F);

        int layoutType = bean.displayMode;
        // Mode 4 gives a two-column grid and mode 5 a three-column grid.
        if (layoutType == 4 || layoutType == 5) {
            if (layoutType == 4) {
                staggeredGridLayoutManager.setSpanCount(2);
            } else {
                staggeredGridLayoutManager.setSpanCount(3);
            }
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        } else {
            CustomerLinearLayoutManager linearLayoutManager = new CustomerLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        // Modes 1 and 4 use 16 dp side padding, a 16 dp gap and a 10 dp decoration width. Modes 2
        // and 5 use 10 dp padding, a 10 dp gap and an 8 dp width. Mode 3 matches modes 2 and 5 but
        // pads only the left side, leaving the horizontal list open on the right.
        switch (layoutType) {
            case 1:
                searchRootLayout.setPadding(gapLarge, 0, gapLarge, 0);
                gap = gapLarge;
                decorationWidth = gapSmall;
                break;
            case 2:
            case 5:
                searchRootLayout.setPadding(gapMedium, 0, gapMedium, 0);
                gap = gapMedium;
                decorationWidth = gapTiny;
                break;
            case 4:
                searchRootLayout.setPadding(gapLarge, 0, gapLarge, 0);
                gap = gapLarge;
                decorationWidth = gapSmall;
                break;
            case 3:
                searchRootLayout.setPadding(gapMedium, 0, 0, 0);
                gap = gapMedium;
                decorationWidth = gapTiny;
                break;
        }

        // A new adapter is made on every rebuild, so the provider settings below always reflect
        // the current bean.
        adapter = new BaseRecyclerAdapter<>();

        ProductGroupProvider productGroupProvider = new ProductGroupProvider();
        // sidePadding is passed as the raw bean value, while gap and decorationWidth are already
        // in px.
        productGroupProvider.sidePadding = bean.unitPadding;
        productGroupProvider.gap = gap;
        productGroupProvider.decorationWidth = decorationWidth;
        productGroupProvider.layoutType = layoutType;
        productGroupProvider.bgStyle = bean.goodsMode;
        productGroupProvider.imageRadius = bean.imageRadius;
        adapter.addProvider(productGroupProvider);
        recyclerView.setAdapter(adapter);
        // The gap used by the grid decoration is reassigned after the provider has been
        // configured: the provider keeps the switch value, while the decoration uses 10 dp for
        // mode 4 and 9 dp for mode 5.
        if (layoutType == 4 || layoutType == 5) {

            if (layoutType == 4) {
                gap = gapSmall;
            } else {
                gap = DensityUtils.dpToPx(9.0F);
            }

            // Copied to a local so the anonymous decoration can capture it.
            int finalGap = gap;
            RecyclerView.ItemDecoration decor = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Offsets are applied only when the list uses the staggered grid; for any
                    // other manager the rect is left unchanged.
                    if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
                        // 当前item所在的列
                        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                        int spanCount = layoutManager.getSpanCount();
                        // 是否是最后一行
                        boolean lastRow = isLastRow(layoutManager, parent, view);
                        // 获取总共间隙
                        int totalSpace = finalGap * (spanCount - 1);
                        //每个view应该占的间隙
                        int realGap = totalSpace / spanCount;
                        // Each item gives up realGap px in total, split so that every gap between
                        // neighbouring columns equals finalGap and the outer edges get none. For
                        // example, 9 dp at density 3 is 27 px, and with 3 columns, totalSpace is
                        // 54 and realGap is 18. Column 0 then gets left 0 and right 18, column 1
                        // gets 9 and 9, and column 2 gets 18 and 0. That makes each gap 18+9 = 27.
                        int offsetOne = column % spanCount * (finalGap - realGap);
                        //左
                        outRect.left = offsetOne;
                        //右
                        outRect.right = realGap - offsetOne;

                        LogUtils2.logDebug("getItemOffsets: left = " + outRect.left + ", right = " + outRect.right);

                        // This decoration adds no vertical spacing between rows.
                        outRect.bottom = 0;
                        outRect.top = 0;
                    }

                }

                /**
                 * 根据position判断是否是最后一行
                 */
                private boolean isLastRow(StaggeredGridLayoutManager layoutManager,
                                          RecyclerView recyclerView, View view) {
                    //list集合的总长度
                    int totalCount = recyclerView.getAdapter().getItemCount();
                    //最后一行的个数
                    int lastRowCount = totalCount % layoutManager.getSpanCount();
                    // Counts rows by adapter position alone. With 7 items and 3 columns, the last
                    // row holds 1 item, so only position 6 qualifies (6+1-7 = 0). With 9 items the
                    // remainder is 0, so the last row holds a full 3 items, and positions 6 to 8
                    // qualify.
                    if (lastRowCount == 0) {
                        lastRowCount = layoutManager.getSpanCount();
                    }
                    //当前view的位置
                    int position = recyclerView.getChildAdapterPosition(view);
                    //判断当前的view的位置是否在这个区域内
                    boolean lastRow = (position + lastRowCount - totalCount) >= 0;
                    return lastRow;
                }
            };

            // Each rebuild inflates a new list, so decorations do not pile up across setBean
            // calls.
            recyclerView.addItemDecoration(decor);
        }
    }

    /**
     * 设置适配器事件监听
     */
    private void setupItemClick() {
        // Fetches the provider registered in setupLayoutManager by type 0, which requires that the
        // adapter already exists.
        ProductGroupProvider hotwordProvider = (ProductGroupProvider) adapter.getProviderByType(0);
        hotwordProvider.setOnProductClickListener(new ProductGroupProvider.OnProductClickListener() {
            @Override
            public void onProductClick(String productId, int subPosition) {
                // 商品详情
                HashMap<String, Object> extras = new HashMap<>();
                // The product id is passed to the detail page under the PRODUCT_ID key, and
                // routing happens before the tracking call.
                extras.put("PRODUCT_ID", productId);
                ARouterManager.routerActivity("/homepage/ProductDetailActivity", extras);

                // 首页埋点
                HomePageTrackUtils.trackHomePageClick(bean.id, groupPosition, bean.displayMode, trackModule, trackPage,
                        8, trackSection, trackSource, bean.componentName);
            }
        });
    }

    /**
     * 应用样式配置
     */
    private void applyStyle() {
        LogUtils2.logDebug("initStyle: mRebuildBean = " + GsonUtils.toJson(bean));

        // 外层布局设置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 外层上边距
        layoutParams.topMargin = DensityUtils.dpToPx(bean.pagePadding);
        // Side spacing here is a margin on the root, with zero horizontal padding, unlike the top
        // and bottom, which use padding.
        layoutParams.leftMargin = DensityUtils.dpToPx(bean.unitPadding);
        layoutParams.rightMargin = DensityUtils.dpToPx(bean.unitPadding);
        rootLayout.setLayoutParams(layoutParams);


        rootLayout.setPadding(0, DensityUtils.dpToPx(bean.paddingTop), 0, DensityUtils.dpToPx(bean.paddingBottom));

        // 背景色及兼容
        String bgColorValue = StringUtils.isEmpty(bean.bgColor) ? "#00FFFFFF" : bean.bgColor;
        if (StringUtils.isNotEmpty(bgColorValue)) {
            try {
                Color.parseColor(bgColorValue);
            } catch (IllegalArgumentException e) {
                bgColorValue = "#00FFFFFF";
            }
            rootLayout.setBackgroundColor(Color.parseColor(bgColorValue));
        }

        // With borderRadius equal to 1, the flat colour set above is replaced by an 8 dp rounded
        // shape built from the same colour value. Any other value keeps the square background.
        if (bean.borderRadius == 1) {
            // 圆角设置
            GradientDrawable radiusShape = ShapeDrawableFactory.createRoundedShape(
                    DensityUtils.dpToPx(8.0F),
                    bgColorValue,
                    DensityUtils.dpToPx(0.0F),
                    bgColorValue
            );
            rootLayout.setBackground(radiusShape);
        }

        // 文字颜色及兼容
        if (StringUtils.isNotEmpty(bean.fontColor)) {
            String textColorValue = bean.fontColor;
            try {
                Color.parseColor(textColorValue);
            } catch (IllegalArgumentException e) {
                // An unparseable font colour falls back to black, and an empty one keeps the
                // inflated text colour.
                textColorValue = "#000000";
            }
            titleView.setTextColor(Color.parseColor(textColorValue));
        }
        // The title is set on every rebuild, even when it is null.
        titleView.setText(bean.title);
    }
}

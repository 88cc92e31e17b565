/*
 * Shows a vertical list of custom pictures from bean.content inside a styled container. Setting a
 * non-null bean rebuilds everything in a fixed order: style the root, create the adapter and its
 * single HomePictureCusProvider, then hand the content to the adapter. The provider reports taps
 * on image hot areas through a callback. That callback first records a home-page tracking event
 * using the bean and the tracking strings from setBean, and then runs the hot area's click action.
 * With the bean constructor, the tracking strings stay null.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.provider.homeprovider.HomePictureCusProvider;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：自定义图片+链接组件
 */
public class HomePictureCus extends RelativeLayout {

    /**
     * Outer container whose top margin, padding and background colour come from the bean in
     * applyStyle.
     */
    RelativeLayout rootLayout;

    /** 内容容器 */
    LinearLayout cusRootLayout;

    /**
     * List of picture items. Pull-to-refresh, load-more and nested scrolling are switched off in
     * setupAdapter, so it behaves as a fixed block inside the page.
     */
    BKRecyclerView pictureRecyclerView;

    /** 线性布局管理器 */
    private CustomerLinearLayoutManager layoutManager;

    /** 列表适配器 */
    private BaseRecyclerAdapter<HomeRebuildBean.Content> adapter;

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
    public HomePictureCus(Context context) {
        super(context);
        // Nothing is inflated here; content appears only after setBean receives a non-null bean.
        this.context = context;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public HomePictureCus(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public HomePictureCus(Context context, HomeRebuildBean homeRebuildBean) {
        super(context);
        bean = homeRebuildBean;
        // Falls back to the application context when null. The tracking fields are not set by this
        // constructor, so a hot-area click sends null tracking strings.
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
     * @param trackPage       前页面
     * @param trackModule     模块类型
     * @param trackSection    模块板块
     * @param trackSource     来源模块
     */
    public void setBean(HomeRebuildBean bean,
                                  String trackPage, String trackModule, String trackSection,
                                  String trackSource) {
        // The tracking strings are read only when a hot area is clicked, so they are stored even
        // when the bean is null and the old views remain.
        this.bean = bean;
        this.trackPage = trackPage;
        this.trackModule = trackModule;
        this.trackSection = trackSection;
        this.trackSource = trackSource;
        if (this.bean != null) {
            // Clearing is required because inflation attaches to this view; otherwise repeated
            // calls would stack layouts and the lookups would find the oldest copy.
            removeAllViews();
            initViews();
        }
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        // Order matters: applyStyle and setupAdapter use the views found here, and bindData calls
        // the adapter that setupAdapter creates.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_picture_cus, this, true);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_set);
        cusRootLayout = (LinearLayout) findViewById(R.id.ll_cus_root_set);
        pictureRecyclerView = (BKRecyclerView) findViewById(R.id.recycler_view_picture);

        // 样式设置
        applyStyle();
        // 列表显示
        setupAdapter();
        // 列表事件
        setupListeners();
        // 数据设置
        bindData();
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        List<HomeRebuildBean.Content> dataList = this.bean.content;
        // Null or empty content returns early, leaving the freshly created adapter with no items.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        adapter.replaceItems(dataList);
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // 1.创建适配器示例
        this.adapter = new BaseRecyclerAdapter<>();
        // 2.layoutManager初始化
        this.layoutManager = new CustomerLinearLayoutManager(getContext());
        //设置方向
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 4.绑定到列表中
        this.pictureRecyclerView.setLayoutManager(layoutManager);
        // 5.设置provider
        HomePictureCusProvider pictureCusProvider = new HomePictureCusProvider();
        // The listener set below fetches this provider back with getProviderByType(0) and casts it
        // to HomePictureCusProvider, so this registration must come first.
        this.adapter.addProvider(pictureCusProvider);
        pictureRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置itemViewCache
        pictureRecyclerView.setItemViewCacheSize(8);
        // 6.设置适配器
        pictureCusProvider.sidePadding = bean.unitPadding;
        // sidePadding is copied to the provider as the raw bean value, not converted to px as the
        // root padding is.
        pictureRecyclerView.setAdapter(this.adapter);
        pictureRecyclerView.setLoadingMoreEnabled(false);
        pictureRecyclerView.setPullRefreshEnabled(false);
        // The list is made non-focusable and has nested scrolling turned off, so it does not take
        // focus or scroll on its own inside the home page.
        pictureRecyclerView.setFocusable(false);
        pictureRecyclerView.setNestedScrollingEnabled(false);
        // 7.点击事件及触发刷新
        this.adapter.setErrorClickListener(null);
        //设置空白视图监听
        this.adapter.setEmptyCallback(null);
        // 8.图片热区点击：埋点并跳转
        ((HomePictureCusProvider) this.adapter.getProviderByType(0)).setListener(new HomePictureCusProvider.OnHotDataClickListener() {
            @Override
            public void onHotDataClick(HomeRebuildBean.Content.HotDataBean hotData, int position, int subPosition) {
                // Tracking runs before navigation. position and subPosition come from the provider
                // and identify the item and the hot area within it, and the bean fields are read
                // at click time.
                HomePageTrackUtils.trackHomePageClick(bean.id, position, bean.displayMode, trackModule,
                        trackPage, 17, -1, trackSource, bean.componentName, subPosition);
                // Navigation uses the hot area's own link type, value and title, with trackPage
                // passed as the source page.
                ClickActionUtils.handleClickActionCurrent(hotData.linkTypeX, hotData.linkValueX, hotData.linkHeadTitleX, trackPage,
                        "自定义图片组件");
            }
        });
    }

    private void setupListeners() {
    }

    /**
     * 应用样式配置
     */
    private void applyStyle() {
        // Logs the whole bean as JSON each time the view is rebuilt.
        LogUtils2.logDebug("initStyle: mRebuildBean = " + GsonUtils.toJson(bean));

        // 外层布局设置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // pagePadding becomes the top margin, and unitPadding the left and right padding, each
        // converted from dp to px.
        layoutParams.topMargin = DensityUtils.dpToPx(bean.pagePadding);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setPadding(DensityUtils.dpToPx(bean.unitPadding), DensityUtils.dpToPx(bean.paddingTop), DensityUtils.dpToPx(bean.unitPadding), DensityUtils.dpToPx(bean.paddingBottom));

        // 背景色及兼容
        if (StringUtils.isNotEmpty(bean.bgColor)) {
            String bgColorValue = bean.bgColor;
            try {
                // Only validates the string; a value Color cannot parse falls back to white, and
                // an empty value leaves the inflated background as is.
                Color.parseColor(bgColorValue);
            } catch (IllegalArgumentException e) {
                bgColorValue = "#ffffff";
            }
            rootLayout.setBackgroundColor(Color.parseColor(bgColorValue));
        }
    }
}

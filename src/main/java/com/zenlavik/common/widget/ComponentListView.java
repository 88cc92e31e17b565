/*
 * Hosts a recycler of home components over a background image inside a scroll view, and links the
 * two so the background scrolls along with the list. Construction inflates the layout, configures
 * the recycler and its adapter, attaches the scroll listener, and then shows the background
 * through loadData. The scroll listener adds up a vertical offset, can grow the background
 * container to cover it, and scrolls the background view to that offset. setupRecycler creates the
 * layout manager field that the scroll listener reads, so it must run first.
 */
package com.zenlavik.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.provider.homeprovider.HomeRebuildProvider;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManagerScroll;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.recyclerview.RefreshHeader;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ComponentListView extends RelativeLayout  {

    private BKRecyclerView componentRecycler;
    private BaseRecyclerAdapter<HomeRebuildBean> adapter;
    private GifImageView backImg;
    /**
     * Read once in setupRecycler, during construction, to switch the recycler's nested scrolling
     * on or off.
     */
    private boolean nestedScrollEnabled;//允许在列表滑动结束后交给父控件处理
    /**
     * Vertical distance scrolled since the first visible position was last 1 or data was last
     * loaded; the background scroll view is moved to this value.
     */
    private int scrollOffset = 0;
    List<HomeRebuildBean> components = new ArrayList<>();
    private int selectedPosition = -1;
    private ObservableScrollView scrollView;
    /**
     * When true, backLayout's height grows during scrolling so it keeps reaching the bottom of the
     * visible list.
     */
    boolean expandEnabled = false;//调整底图高度
    boolean autoHeight = false;

    private RelativeLayout backLayout;
    RelativeLayout homeRebuildLayout;

    public ComponentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Attaches the inflated layout to this view; the lookups below depend on its ids.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_component_list_view, this, true);
        homeRebuildLayout = (RelativeLayout) findViewById(R.id.homeRebuildLayout);
        scrollView = findViewById(R.id.backScrollView);
        backImg = findViewById(R.id.backImg);
        backLayout = findViewById(R.id.backLayout);
        componentRecycler = findViewById(R.id.mRv_component);
        initLayout();
    }

    private void initLayout() {
        setupRecycler();
        setupScrollListener();
        loadData(true);
    }

    private void setupRecycler() {
        adapter = new BaseRecyclerAdapter<>();
        // Kept in a field so onScrolled can ask it for the first visible position.
        layoutManager = new CustomerLinearLayoutManagerScroll(getContext());
        componentRecycler.setLayoutManager(layoutManager);
        HomeRebuildProvider homeRebuildProvider = new HomeRebuildProvider(null);
        adapter.setDefaultProvider(homeRebuildProvider);
        componentRecycler.setItemAnimator(new DefaultItemAnimator());
        componentRecycler.setAdapter(adapter);
        // Keeps up to 200 off-screen item views bound instead of rebinding them while scrolling.
        componentRecycler.setItemViewCacheSize(200);
        componentRecycler.setRefreshHeadBgColor(Color.parseColor("#00000000"));
        componentRecycler.setPullRefreshEnabled(false);
        componentRecycler.setHasMore(false);
        componentRecycler.setLoadingMoreEnabled(false);
        if (nestedScrollEnabled) {
            componentRecycler.setNestedScrollingEnabled(true);
        } else {
            componentRecycler.setNestedScrollingEnabled(false);
        }
        componentRecycler.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads with false, which resets the offset and load-more flag without
                // resizing the background image.
                loadData(false);
            }

            @Override
            public void onLoadMore() {

            }
        });
        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the error view reloads the same way as a refresh, and the click is then
                // passed to the analytics helper.
                loadData(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                // The empty state shows only this image; the null title and button text leave
                // those parts out.
                return R.mipmap.no_page;
            }

            @Override
            public String getEmptyTitle() {
                return null;
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });
    }

    /**
     * Resets the tracked offset so the background starts from the top again. With isShowLoading
     * true, the background image is sized to the screen width at a 750:1610 ratio, rounded down by
     * integer division: a 1080 pixel wide screen gives 1080*1610/750 = 2318 pixels of height.
     */
    private void loadData(final boolean isShowLoading) {
        scrollOffset = 0;
        if (isShowLoading) {
            int screenWidth = DisplayUtils.getScreenWidth();
            int height = screenWidth * 1610 / 750;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backImg.getLayoutParams();
            params.width = screenWidth;
            params.height = height;
            backImg.setLayoutParams(params);
            backImg.setVisibility(View.VISIBLE);
            backImg.setImageResource(R.drawable.home_rebuild_bg);
        }
        componentRecycler.setLoadingMoreEnabled(false);

    }

    CustomerLinearLayoutManagerScroll layoutManager;

    @SuppressLint("Range")
    void setupScrollListener() {
        componentRecycler.setHeaderMoveListener(new RefreshHeader.HeaderOffsetListener() {
            @Override
            public void onHeaderOffset(int y, int percent, float moveLength) {

            }
        });
        componentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 1 counts as the top of the list, where the offset resets to 0; at any
                // other first position each step's dy is added, positive when scrolling down and
                // negative when scrolling up.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                LogUtils2.logError("onScrolled: ========");
                LogUtils2.logError("onScrolled: firstVisibleItemPosition = " + firstVisibleItemPosition);
                if (firstVisibleItemPosition == 1) {
                    scrollOffset = 0;
                } else {
                    scrollOffset = scrollOffset + dy;
                }
                ViewGroup.LayoutParams layoutParams = backLayout.getLayoutParams();
                if (layoutParams != null && expandEnabled) {
                    // Grows the background container to the offset plus the list's height, for
                    // example 300 + 1800 = 2100, and never shrinks it.
                    if (layoutParams.height < scrollOffset + componentRecycler.getHeight()) {
                        int backImgHeight = scrollOffset + componentRecycler.getHeight();
                        layoutParams.height = backImgHeight;
                        backLayout.setLayoutParams(layoutParams);
                    }
                }
                // Scrolls the background vertically to the list's accumulated offset so the two
                // move together; the x argument is this step's dx.
                scrollView.smoothScrollTo(dx, scrollOffset);
            }
        });
    }
}

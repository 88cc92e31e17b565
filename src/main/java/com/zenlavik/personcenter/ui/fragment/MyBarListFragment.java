/*
 * Shows a two-column staggered grid of bar images and loads the data through PersonCenterPresenter
 * once the view is built and the fragment becomes visible. initData reads the optional arguments
 * (footer reminder, "mine" flag, category id, category JSON), registers a local "refresh_my_bar"
 * receiver and builds the list. Presenter results come back through the ResultView callbacks into
 * handleBarList. That method stamps each item with cateBean, stores the list in BarDataCache and
 * replaces the adapter contents. The "mine" list is never loaded on first visibility, only when
 * the refresh broadcast arrives, and rebound gestures are forwarded to the host activity when it
 * is a QBarListActivity.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.common.widget.reboundR.ReboundListener;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.helper.BarDataCache;
import com.zenlavik.personcenter.model.bean.QBarCateBean;
import com.zenlavik.personcenter.model.bean.QBarImageBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.MyBarListProvider;
import com.zenlavik.personcenter.ui.activity.QBarListActivity;
import com.zenlavik.personcenter.ui.activity.QbarDetailActivity;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.FooterView;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyBarListFragment extends BaseMVPFragment<PersonCenterPresenter, Object> {


    @BindView(R2.id.re_bound_layout)
    ReBoundLayout mReBoundLayout;
    @BindView(R2.id.recycler_view_list)
    BKRecyclerView mRecyclerView;
    /**
     * Set only in onAttach when the host is a QBarListActivity; otherwise it stays null and the
     * rebound callbacks do nothing.
     */
    private ReboundListener reboundListener;

    BaseRecyclerAdapter<QBarImageBean> adapter;
    private StaggeredGridLayoutManager layoutManager;
    private String reminderText;
    private boolean isMine;
    private String cateId;
    private QBarCateBean cateBean;
    /**
     * Number of grid columns passed to the StaggeredGridLayoutManager.
     */
    private final int spanCount = 2;
    /**
     * Holds the most recently received list; the same instance goes to every item's cateBean
     * stamping, to BarDataCache and to the adapter.
     */
    private List<QBarImageBean> barList;
    private boolean loaded = false;
    private float downX = 0;
    private float downY = 0;
    private float lastX = 0;
    private float lastY = 0;
    //用户可见状态跟踪
    private boolean userVisible = false;
    /**
     * viewCreated, userVisible and needsLoad together gate the one-time load in loadIfVisible. It
     * runs only after initData has built the list, only while the fragment is visible, and not
     * again once needsLoad is cleared, until the view is destroyed and recreated.
     */
    private boolean viewCreated = false;
    /**
     * Starts true so the first visible moment after initData loads; onDestroyView sets it back to
     * true.
     */
    private boolean needsLoad = true;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bar_list;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        // The presenter wraps this fragment in a FragmentHolder and reports results to it as a
        // ResultView.
        return initShade();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initData, so refresh broadcasts stop calling loadData
        // after the view is gone.
        LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(refreshReceiver);
        // Resetting both flags makes a recreated view load again on its next visible moment.
        viewCreated = false;
        needsLoad = true;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes QBarListActivity implements ReboundListener; other hosts leave
        // reboundListener null.
        if (context instanceof QBarListActivity) {
            reboundListener = (ReboundListener) context;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null here, but each key is optional; a missing key keeps the
        // default of null or false.
        if (getArguments().containsKey("REMINDER_BOTTOM_STR")) {
            reminderText = getArguments().getString("REMINDER_BOTTOM_STR");
        }
        if (getArguments().containsKey("FLAG_IS_MINE_STR")) {
            isMine = getArguments().getBoolean("FLAG_IS_MINE_STR");
        }
        if (getArguments().containsKey("CATE_ID_STR")) {
            cateId = getArguments().getString("CATE_ID_STR");
        }
        if (getArguments().containsKey("CATE_BEAN_STR")) {
            String JSON = getArguments().getString("CATE_BEAN_STR");
            // cateBean stays null unless the JSON passes StringUtils.isNotEmpty. That null is then copied onto
            // every loaded item and passed to BarDataCache.
            if (StringUtils.isNotEmpty(JSON)) {
                cateBean = GsonUtils.fromJson(JSON, QBarCateBean.class);
            }
        }



        // Registered on every initData run and unregistered in onDestroyView, so registrations
        // pair with view lifecycles.
        IntentFilter intentFilter = new IntentFilter("refresh_my_bar");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, intentFilter);
        setupRecyclerView();

        // Setting the flag does not start a load by itself; loading waits for the next
        // setUserVisibleHint(true), which onResume re-sends while the hint is true.
        viewCreated = true;
        // Half a second after setup, clears cached span assignments and relayouts so items placed
        // before their sizes settled are redistributed across the two columns.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layoutManager != null) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends a true hint on every resume, so a fragment that is already visible goes through
        // loadIfVisible, for example after its view was recreated.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 处理用户可见状态变化
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfVisible();
        } else {
            userVisible = false;
        }
    }

    private void loadIfVisible() {
        if (viewCreated && userVisible && needsLoad) {
            // For the "mine" list nothing is requested here, yet needsLoad is still cleared, so
            // that list only loads from refreshReceiver.
            if (!isMine) {
                loadData();
            }
            needsLoad = false;
        }
    }

    /**
     * 加载数据的方法
     */
    private void loadData() {
        // This branch is reached only from refreshReceiver, because loadIfVisible calls loadData
        // only when isMine is false.
        if (isMine) {
            presenter.getBarListMine();
        } else {
            // No request is made unless cateId passes StringUtils.isNotEmpty, and the list then stays empty.
            if (StringUtils.isNotEmpty(cateId)) {
                presenter.getBarListByCateId(cateId);
            }
        }
    }

    private void setupRecyclerView() {
        setupReboundLayout();

        // With no reminder the footer message is empty; a reminder "X" gives "继续上滑切换X".
        String footText = "";
        if (StringUtils.isNotEmpty(reminderText)) {
            footText = "继续上滑切换" + this.reminderText;
        }
        FooterView footerView = new FooterView(getContext());
        footerView.setMessage(footText);
        mRecyclerView.setFootView(footerView);

        // An empty header whose 10dp top padding adds space above the first row.
        FrameLayout frameLayout = new FrameLayout(getHostActivity());
        frameLayout.setPadding(0, DensityUtils.dp2px(getHostActivity(), 10.0F), 0, 0);
        mRecyclerView.addHeaderView(frameLayout);
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not rearrange items to close column gaps,
        // which is why span assignments are invalidated on every scroll state change and after the
        // delayed post.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);


        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new MyBarListProvider());
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are off, so each response replaces the whole list.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setHasMore(false);

        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        mRecyclerView.setLoadingListener(null);
        ((MyBarListProvider) adapter.getProviderByType(0)).setListener(new MyBarListProvider.OnBarItemClickListener() {
            @Override
            public void onBarClick(int position, QBarImageBean bean) {
                LogUtils2.logError("onClickItem: position = " + position + ", bean = " + GsonUtils.toJson(bean));
                // The tapped item, including the cateBean stamped in handleBarList, goes to the
                // detail screen as JSON.
                QbarDetailActivity.startActivity(getHostActivity(), GsonUtils.toJson(bean));
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (layoutManager != null) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    private void setupReboundLayout() {
        // The layout's events are wrapped rather than passed straight through, so a null
        // reboundListener is tolerated.
        mReBoundLayout.setOnBounceDistanceChangeListener(new ReboundListener() {
            @Override
            public void onReboundStart(int dx, int dy) {
                if (reboundListener != null) {
                    reboundListener.onReboundStart(dx, dy);
                }
            }

            @Override
            public void onReboundEnd(int dx, int dy) {
                if (reboundListener != null) {
                    reboundListener.onReboundEnd(dx, dy);
                }
            }
        });
    }

    /**
     * Clears the shade shown when onRequestFinished routes to onPresenterAttached.
     */
    @Override
    public void onLoadSuccess(Object object) {
        onLoadMoreRequested((PersonCenterRequest) object);
    }

    @Override
    public void onLoadError(Object object, int code, String msg) {
        onRequestFailed((PersonCenterRequest) object, code, msg);
    }

    @Override
    public void onDataReceived(Object object, Object data) {
        handleBarList((PersonCenterRequest) object, data);
    }

    @Override
    public void onRequestFinished(Object object) {
        onPresenterAttached((PersonCenterRequest) object);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter object) {
        onPresenterBound((PersonCenterPresenter) object);
    }

    public void handleBarList(PersonCenterRequest request, Object object) {

        // Only the two list requests are handled; null data returns early and leaves barList, the
        // cache and the adapter unchanged.
        switch (request) {
            case GET_BAR_LIST_MINE:
                if (object == null) {
                    return;
                }
                barList = (List<QBarImageBean>) object;
                break;
            case GET_BAR_LIST_BY_CATEID:
                if (object == null) {
                    return;
                }
                barList = (List<QBarImageBean>) object;
                break;
        }

        for (QBarImageBean bean : barList
        ) {
            // Every item carries the category it was loaded under, which then goes into the JSON
            // passed to the detail screen.
            bean.cateBean = cateBean;
        }
        // The cache is keyed by the same cateBean that was just stamped onto the items.
        BarDataCache.getInstance().addBarData(cateBean, barList);
        adapter.replaceItems(barList);
    }

    public void onRequestFailed(PersonCenterRequest request, int errorCode, String msg) {

    }

    public void onPresenterAttached(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    public void onLoadMoreRequested(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    protected PersonCenterPresenter initShade() {
        return new PersonCenterPresenter(new FragmentHolder(this), (ResultView) this);
    }

    public void onPresenterBound(PersonCenterPresenter presenter) {

    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the "refresh_my_bar" action is acted on, and only for the "mine" list.
            switch (action) {
                case "refresh_my_bar":
                    LogUtils2.logError("onReceive: ------REFRESH_MY_BAR-----");
                    if (isMine) {
                        LogUtils2.logError("onReceive: initData  initData");
                        loadData();
                    }

                    break;
            }
        }
    };

}

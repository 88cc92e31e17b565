/*
 * Shows the paged live stream list for the one category passed in its arguments. initData builds
 * the recycler, adapter, item provider and listeners, then requests page 1. Refresh and load-more
 * callbacks change the shared page counter before asking the presenter. Results come back through
 * onDataReceived, which decides from page size whether more pages exist, or through onLoadError,
 * which shows an error view or rolls the page back. While a request is in flight, the loading flag
 * makes the list swallow touches. Item clicks route by stream status to the login screen, the live
 * room or the replay player.
 */
package com.raltetor.live.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.R;
import com.raltetor.live.R2;
import com.raltetor.live.constant.LiveRequestType;
import com.raltetor.live.presenter.LiveListPresenter;
import com.raltetor.live.model.bean.LiveCategoryBean;
import com.raltetor.live.model.bean.LiveListBean;
import com.raltetor.live.provider.LiveProvider;
import com.raltetor.live.ui.activity.LiveListActivity;
import com.raltetor.live.ui.activity.LiveReviewActivity;
import com.raltetor.live.ui.activity.LiveRoomActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.widget.RecycleViewDivier;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.RecyclerUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @desc: 直播模块
 */
public class LiveFragment extends BaseMVPFragment<LiveListPresenter, LiveRequestType>
        implements ResultView<LiveRequestType, LiveListPresenter> {

    /**
     * The list view, with pull-to-refresh and load-more, bound from the fragment layout.
     */
    @BindView(R2.id.live_list_brv)
    BKRecyclerView mBRV;

    /**
     * Read from the arguments in initData; its id selects which streams the presenter loads.
     */
    private LiveCategoryBean category;

    /**
     * 1-based page number. It is reset on refresh, increased before load-more, and decreased again
     * when load-more fails.
     */
    private int page = 1;
    private BaseRecyclerAdapter<LiveListBean.ResultDataBean> adapter;
    /**
     * Set before every request and cleared after results or an error; while set, the touch
     * listener consumes all touches on the list.
     */
    private boolean loading = false;//是否处于加载状态

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(new FragmentHolder(this), this);
    }

    /**
     * The category travels as a Serializable argument, so it survives re-creation of the fragment;
     * initData reads it back under the same "category" key.
     */
    public static Fragment newInstance(LiveListActivity context, LiveCategoryBean category) {
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        return Fragment.instantiate(context, LiveFragment.class.getName(), args);
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData(Bundle savedInstanceState) {
        RecyclerUtils.bindDragLayout(LiveFragment.this, mBRV);
        // The "category" argument is required; a fragment created without it fails here with a
        // NullPointerException.
        category = (LiveCategoryBean) getArguments().getSerializable("category");
        adapter = new BaseRecyclerAdapter<>();
        CustomerLinearLayoutManager linearLayoutManager = new CustomerLinearLayoutManager(getContext());
        mBRV.setLayoutManager(linearLayoutManager);
        LiveProvider provider = new LiveProvider();
        adapter.setDefaultProvider(provider);

        mBRV.setItemAnimator(new DefaultItemAnimator());
        mBRV.addItemDecoration(new RecycleViewDivier(
                getContext(), LinearLayoutManager.VERTICAL, DensityUtils.dp2pxWithContext(getContext(), 10.0F), Color.parseColor("#F6F6F6")));
        mBRV.setAdapter(adapter);
        // Load-more stays off until the first page arrives and onDataReceived decides whether more
        // pages exist.
        mBRV.setLoadingMoreEnabled(false);

        mBRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils2.logError("onTouch::" + loading);
                // Returning true consumes the touch event, so scrolling and taps are blocked while
                // a request is running.
                return loading;
            }
        });

        mBRV.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//刷新
                loading = true;
                // A refresh always restarts from page 1, and onDataReceived then replaces the
                // items instead of appending.
                page = 1;
                presenter.loadLiveList(String.valueOf(category.getId()), page);
            }

            @Override
            public void onLoadMore() {//加载更多
                loading = true;
                // The page is advanced before the request; onLoadError steps it back if the
                // request fails.
                page = page + 1;
                presenter.loadLiveList(String.valueOf(category.getId()), page);
            }
        });

        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the error view retries by refreshing the list from page 1.
                mBRV.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_page;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.live_empty);
            }

            /**
             * 点击空视图按钮
             */
            @Override
            public void onEmptyButtonClick() {
                // The empty-view button sends two local broadcasts, "index" then "goHome"; this
                // fragment does not handle them itself.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
                Intent emptyView = new Intent("goHome");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(emptyView);
            }

            @Override
            public String getEmptyButtonText() {
                return "回到首页";
            }
        });
        provider.setListener(new LiveProvider.OnLiveClickListener() {
            @Override
            public void onLiveClick(LiveListBean.ResultDataBean bean) {
                // Statuses other than 1 to 4 fall through and do nothing.
                int status = bean.getStatus();
                switch (status) {
                    case 1:
                        //预告
                        if (!StringUtils.isEmpty(bean.getTrailersImage())) {
                            // A missing or empty token in the "Trgf_sp_file" preferences means the
                            // user must log in first.
                            boolean needLogin = StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""));
                            if (needLogin) {
                                LoginActivity.startActivity(getHostActivity());
                            } else {
                                // Status 1 opens the room with the trailer image as its cover.
                                LiveRoomActivity.startActivity(getActivity(),
                                        bean.getId(),
                                        bean.getRoomNo(),
                                        bean.getTrailersImage());
                            }
                        } else {
                            // Without a trailer image, status 1 only shows a "not started yet"
                            // toast.
                            ToastUtils.shortToast(getActivity().getApplicationContext(), "直播还没开始哦", true);
                        }
                        break;
                    case 2:
                    case 3:
                        boolean needLogin = StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""));
                        if (needLogin) {
                            LoginActivity.startActivity(getHostActivity());
                        } else {
                            // Statuses 2 and 3 open the room with the background image as its
                            // cover; no trailer image is needed.
                            LiveRoomActivity.startActivity(getActivity(),
                                    bean.getId(),
                                    bean.getRoomNo(),
                                    bean.getBgImage());
                        }
                        break;
                    case 4:
                        //回看
                        if (bean.getReviewTag() == 1) {
                            String reviewVodUrl = bean.getReviewVodUrl();
                            if (!StringUtils.isEmpty(reviewVodUrl)) {
                                String title = bean.getStreamingTitle();
                                LiveReviewActivity.startActivity(getActivity(), title, reviewVodUrl);
                            }
                        }
                        break;
                }
            }
        });
        // The initial load uses page 1 and sets loading, just as a refresh does.
        loading = true;
        presenter.loadLiveList(String.valueOf(category.getId()), page);
    }

    @Override
    public void onDataReceived(LiveRequestType type, Object object) {
        // Pull-to-refresh is enabled again on every result.
        mBRV.setPullRefreshEnabled(true);
        try {
            if (type == LiveRequestType.LIVE_LIST) {
                LiveListBean liveListBean = (LiveListBean) object;
                List<LiveListBean.ResultDataBean> data = liveListBean.getResultData();
                // Page 1 comes from the first load or a refresh, so its items replace the list
                // instead of being appended.
                if (page == 1) {
                    mBRV.refreshComplete();
                    if (data.isEmpty()) {
                        adapter.showEmpty();
                        mBRV.setHasMore(false);
                        mBRV.setLoadingMoreEnabled(false);
                        // Removes the decoration at index 0, the divider added in initData, so it
                        // is not drawn around the empty view.
                        mBRV.removeItemDecorationAt(0);
                    } else {
                        // Page-size rules: 1 item disables load-more, 2 to 9 items mark no more
                        // data but keep load-more enabled, and 10 or more mark more data. So 7
                        // items give hasMore false and 12 give true.
                        if (data.size() == 1) {
                            mBRV.setHasMore(false);
                            mBRV.setLoadingMoreEnabled(false);
                        } else if (data.size() < 10) {
                            mBRV.setHasMore(false);
                            mBRV.setLoadingMoreEnabled(true);
                        } else {
                            mBRV.setHasMore(true);
                            mBRV.setLoadingMoreEnabled(true);
                        }
                        adapter.replaceItems(data);
                    }
                } else {//加载更多
                    mBRV.loadMoreComplete();
                    // An empty later page ends paging but adds nothing to the list.
                    if (data.isEmpty()) {
                        mBRV.setHasMore(false);
                        mBRV.setLoadingMoreEnabled(true);
                    } else {
                        // A later page under 10 items is treated as the last one; 10 or more means
                        // another page may follow.
                        if (data.size() < 10) {
                            mBRV.setHasMore(false);
                            mBRV.setLoadingMoreEnabled(true);
                        } else {
                            mBRV.setHasMore(true);
                            mBRV.setLoadingMoreEnabled(true);
                        }
                        adapter.appendItems(data);
                    }
                }
            }
        } catch (Throwable e) { // 捕获异常
        }
        // Touches stay blocked for 500ms after a result so the list settles before it can be
        // touched.
        mBRV.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, 500);
    }


    @Override
    public void onLoadError(LiveRequestType type, int errorCode, String errorMsg) {
        // Touches are unblocked at once on failure, with no delay.
        loading = false;
        ToastUtils.shortToast(getContext(), errorMsg, true);
        try {
            if (type == LiveRequestType.LIVE_LIST) {
                if (page == 1) {
                    mBRV.refreshComplete();
                    // A failed first page shows the error view, whose click listener retries with
                    // a refresh.
                    adapter.showError();
                } else {
                    // Rolls back the page advanced by onLoadMore, so after a failed page 3 the
                    // next load-more asks for page 3 again.
                    page = page - 1;
                    mBRV.loadMoreComplete();
                }
            }
        } catch (Throwable e) { // 捕获异常
        }
    }

    @Override
    public void onRequestFinished(LiveRequestType type) {

    }

    @Override
    public void onLoadSuccess(LiveRequestType type) {

    }

    @Override
    public void attachPresenter(LiveListPresenter presenter) {

    }
}

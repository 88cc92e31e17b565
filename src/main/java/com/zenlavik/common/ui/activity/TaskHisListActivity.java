/*
 * Shows the user's past tasks as a paged list, ten items per request. initData hides the base
 * header, sets up a custom title bar with a back action, configures the recycler and asks for page
 * 1. The presenter sends its results back through the ResultView methods, and onDataReceived hands
 * them to onTaskListResult and then to showTasks. showTasks replaces or appends items and decides
 * whether more pages remain. currentPage is the state that requests and responses share: a refresh
 * resets it to 1, a load-more raises it before requesting, and each response is read against it.
 * Pull-to-refresh and load-more stay off until the first result arrives.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.bean.TaskHisListNewBean;
import com.zenlavik.common.model.bean.TaskNewBean;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.provider.TaskListItemProvider;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TaskHisListActivity extends BaseMVPActivity implements ResultView, BKRecyclerView.LoadingListener {
    /**
     * Created in initRecyclerView, so it must exist before any response reaches showTasks.
     */
    BaseRecyclerAdapter<TaskNewBean> adapter;
    private final int initialPage = 1;
    /**
     * The page whose response is expected next. showTasks compares it with initialPage to choose
     * between replacing and appending items.
     */
    private int currentPage = initialPage;
    /**
     * Kept so the runnable posted in showTasks can read the last fully visible position.
     */
    private LinearLayoutManager layoutManager;

    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;

    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;

    /**
     * Starts the screen with no extras; the list is loaded entirely from the presenter.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TaskHisListActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_task_his_list;
    }

    @Override
    protected String getTitleText() {
        return "历史任务";
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCommonPresenter();
    }

    @Override
    protected void initData() {

        // The base header is hidden because mTitleViewSet draws the title and the back button.
        getHeader().titleLayout.setVisibility(View.GONE);

        mTitleViewSet.setTitle(this, "历史任务")
                .setRightTextVisible(false)
                .setBackClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        // The recycler and adapter are set up before the first request, because the response
        // handler writes into them.
        initRecyclerView();
        refreshList();
    }

    private void refreshList() {

        // A refresh always starts again from page 1, so the next result replaces the list rather
        // than extending it.
        this.currentPage = this.initialPage;
        requestPage(this.currentPage);
    }

    /**
     * The page number is sent as a decimal string. pageSize is fixed at "10", which is the same
     * value showTasks uses to detect the last page. The params entry carries an encoded empty JSON
     * object.
     */
    private void requestPage(int pageNum) {
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("pageNum", "".concat(String.valueOf(pageNum)));
        paramsMap.put("pageSize", "10");
        paramsMap.put("params", EncodeUtils.encode("{}"));
        LogUtils2.logInfo("getParamMap: ".concat(EncodeUtils.encodeJson(GsonUtils.toJson(paramsMap))));
        ((CommonPresenter) TaskHisListActivity.this.presenter).loadMyHisTaskList(paramsMap);
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * The counter goes up before the request, so the first load-more asks for page 2.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        requestPage(currentPage);
    }

    private void initRecyclerView() {
        this.adapter = new BaseRecyclerAdapter();
        this.layoutManager = new LinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(this.layoutManager);
        // Every row is drawn by this one provider, so the provider at type 0 fetched below is this
        // instance.
        this.adapter.setDefaultProvider(new TaskListItemProvider(true));
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.setHasFixedSize(true);

        // Both gestures stay off until onTaskListResult turns them on after the first response.
        this.mRecyclerView.setLoadingMoreEnabled(false);
        this.mRecyclerView.setPullRefreshEnabled(false);
        this.mRecyclerView.setLoadingListener(this);
        this.adapter.setErrorClickListener(null);

        // A null button text together with an empty click handler gives an empty state that shows
        // only an image and a title.
        this.adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_exchange;
            }

            @Override
            public String getEmptyTitle() {
                return "没有任何记录哟，快去做任务吧~";
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });

        ((TaskListItemProvider) this.adapter.getProviderByType(0)).setOnItemClickListener(new TaskListItemProvider.OnTaskClickListener() {
            @Override
            public void onItemClick(int position, TaskNewBean task) {

            }
        });
    }

    @Override
    public void onLoadSuccess(Object type) {
        hideLoading((RequestType) type);
    }

    /**
     * The presenter passes an untyped request type, which is cast to RequestType and handed to the
     * list handler.
     */
    @Override
    public void onDataReceived(Object type, Object data) {
        onTaskListResult((RequestType) type, data);
    }

    @Override
    public void onLoadError(Object type, int errCode, String errMsg) {
        onRequestError((RequestType) type, errCode, errMsg);
    }

    @Override
    public void onRequestFinished(Object type) {
        showLoading((RequestType) type);
    }

    @Override
    public void attachPresenter(Object object) {
        onPresenterLoaded((CommonPresenter) object);
    }

    /**
     * Passing this activity as the result view routes the presenter's callbacks back into the
     * ResultView methods above.
     */
    protected CommonPresenter createCommonPresenter() {
        return new CommonPresenter(new ContextHolder(this), this);
    }

    /**
     * Only responses tagged TASK_HIS_MY_LIST are handled; any other type is ignored.
     */
    public void onTaskListResult(RequestType type, Object obj) {
        if (type == RequestType.TASK_HIS_MY_LIST) {
            // When the data is null or the views are already unbound, the method returns before
            // any indicator is completed.
            if (obj == null || this.mRecyclerView == null) {
                return;
            }

            // Stops whichever indicator matches the page in flight: refresh for page 1, load-more
            // for the others.
            if (this.currentPage == initialPage) {
                this.mRecyclerView.refreshComplete();
            } else {
                this.mRecyclerView.loadMoreComplete();
            }
            // Both gestures are switched on here, after the first answer, so the user cannot
            // trigger them while the initial load is still running.
            this.mRecyclerView.setPullRefreshEnabled(true);
            this.mRecyclerView.setLoadingMoreEnabled(true);
            TaskHisListNewBean taskList = (TaskHisListNewBean) obj;

            if (taskList == null) {
                return;
            }
            showTasks(taskList.resultData);
        }
    }

    /**
     * A non-empty page gets 10dp side margins and is either written into the adapter or added to
     * it. An empty or null page on page 1 shows the empty view without margins; on a later page it
     * marks the end of the list.
     */
    private void showTasks(final List<TaskNewBean> tasks) {
        if (tasks != null && !tasks.isEmpty()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.mRecyclerView.getLayoutParams();
            if (params != null) {
                params.leftMargin = DensityUtils.dp2px(10.0f);
                params.rightMargin = DensityUtils.dp2px(10.0f);
                this.mRecyclerView.setLayoutParams(params);
            }
            if (this.currentPage == initialPage) {
                this.adapter.replaceItems(tasks);
            } else {
                this.adapter.appendItems(tasks);
            }
            // A page shorter than the requested 10 items is taken to be the last one.
            if (tasks.size() < 10) {
                if (this.currentPage == this.initialPage) {
                    // Runs after layout so the positions are real. Subtracting 2 when the footer
                    // is shown, or 1 otherwise, turns the adapter position into an index in tasks.
                    // Example: with 4 tasks, the footer shown and position 5 fully visible,
                    // lastVisible becomes 3, which equals size minus 1, so the whole list fits and
                    // load-more is switched off. If position 3 is the last visible one with no
                    // footer, lastVisible becomes 2, which is less than 3, and the list is only
                    // marked as having no more pages.
                    this.mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int lastVisible = TaskHisListActivity.this.layoutManager.findLastCompletelyVisibleItemPosition();
                            if (TaskHisListActivity.this.mRecyclerView.getRefreshFooterView().isShown()) {
                                lastVisible -= 2;
                            } else {
                                lastVisible--;
                            }
                            if (lastVisible < tasks.size() - 1) {
                                TaskHisListActivity.this.mRecyclerView.setHasMore(false);
                            } else {
                                TaskHisListActivity.this.mRecyclerView.setLoadingMoreEnabled(false);
                            }
                        }
                    });
                    return;
                } else {
                    this.mRecyclerView.setHasMore(false);
                    return;
                }
            } else {
                // A full page of 10 means another page may exist, so load-more stays available.
                this.mRecyclerView.setHasMore(true);
                return;
            }
        }
        // Margins are reset to 0 so the empty view spans the full width.
        if (this.currentPage == initialPage) {
            this.adapter.showEmpty();
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) this.mRecyclerView.getLayoutParams();
            if (params2 != null) {
                params2.leftMargin = 0;
                params2.rightMargin = 0;
                this.mRecyclerView.setLayoutParams(params2);
                return;
            }
            return;
        }
        this.mRecyclerView.setHasMore(false);
    }

    /**
     * Shows the server's message when there is one, and otherwise the generic service-error
     * string.
     */
    public void onRequestError(RequestType type, int errCode, String errMsg) {
        if (!StringUtils.isEmpty(errMsg)) {
            ToastUtils.showToast(getBaseContext(), errMsg, true);
        } else {
            ToastUtils.showToast(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    /**
     * Both methods only toggle the base activity's loading shade; the request type does not change
     * what they do.
     */
    public void showLoading(RequestType type) {
        setShadeVisible(true);
    }

    public void hideLoading(RequestType type) {
        setShadeVisible(false);
    }

    public void onPresenterLoaded(CommonPresenter presenter) {
    }

}

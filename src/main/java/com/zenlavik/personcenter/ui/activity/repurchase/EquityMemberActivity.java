/*
 * Shows a paged list of equity members with a header that shows the total count. initData sets up
 * the title row, the header and the list, then loads page one. currentPage is the state shared by
 * all the paging code: onRefresh resets it, onLoadMore raises it before the request,
 * onDataReceived and showList check it to tell a first load from an appended page, and onLoadError
 * lowers it again after a failed page. Each page asks for 10 rows, and showList uses the same 10
 * to decide whether more pages may follow.
 */
package com.zenlavik.personcenter.ui.activity.repurchase;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.repurchase.EquityMemberBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.repurchase.EquityMemberProvider;
import com.zenlavik.personcenter.ui.activity.CheckMemberOrderActivity;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权益会员
 *
 */
public class EquityMemberActivity extends BaseMVPActivity<PersonCenterPresenter>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {

    @BindView(R2.id.iv_header_back)
    ImageView mIvBackClick;
    @BindView(R2.id.tv_title_set)
    TextView mTvTitleSet;
    @BindView(R2.id.iv_action_click)
    ImageView mIvSearchClick;
    @BindView(R2.id.rl_more_click)
    RelativeLayout mRlMoreClick;
    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;

    /**
     * The header is inflated once and added above the list; countLayout and countView live inside
     * it and show the member total.
     */
    private View headerView;
    LinearLayout countLayout;
    TextView countView;
    BaseRecyclerAdapter<EquityMemberBean.ResultDataBean> adapter;

    /**
     * Pages are 1-based; any comparison with initialPage means this is the first page or a
     * refresh.
     */
    private final int initialPage = 1;
    private int currentPage = initialPage;
    private LinearLayoutManager layoutManager;

    public static void startActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, EquityMemberActivity.class));
    }

    @Override
    protected void initData() {
        getHeader().titleBar.setVisibility(View.GONE);
        mRlMoreClick.setVisibility(View.GONE);
        mTvTitleSet.setText(getString(R.string.string_repurchase_member));
        mIvSearchClick.setImageResource(R.mipmap.search);

        setupHeaderViews();
        initRecyclerView();
        applyTitle();
    }

    private void setupHeaderViews() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_equity_member_header, null);
        countLayout = headerView.findViewById(R.id.ll_equity_member_count_set);
        countView = headerView.findViewById(R.id.tv_equity_member_count_set);
        mRecyclerView.addHeaderView(headerView);
    }

    /**
     * Resets paging to page one and requests it, both for the first load and for pull-to-refresh.
     */
    private void applyTitle() {
        currentPage = initialPage;
        requestPage(currentPage);
    }

    private void requestPage(int page) {
        Map<String, String> getParamMap = new HashMap<>();
        getParamMap.put("pageNum", page + "");//页数
        // The page size of 10 must match the threshold of 10 in showList, which treats a shorter
        // page as the last one.
        getParamMap.put("pageSize", "10");//条数
        String doEndecryptValue = "{}";
        // The filter parameters are an empty JSON object, encoded before sending; the log line
        // decodes the whole map only so it can be read.
        getParamMap.put("params", EncodeUtils.encode(doEndecryptValue));
        LogUtils2.logInfo("getParamMap: " + EncodeUtils.decode(GsonUtils.toJson(getParamMap)));
        mPresenter.getEquityMemberList(getParamMap);
    }

    @Override
    public void onRefresh() {
        applyTitle();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onLoadError lowers it again if this request
        // fails, so the next load-more asks for the same page.
        currentPage++;
        requestPage(currentPage);
    }

    @OnClick({R2.id.iv_header_back, R2.id.iv_action_click})
    public void onClickTitle(View view) {
        int i = view.getId();
        if (i == R.id.iv_header_back) {
            finish();
        } else if (i == R.id.iv_action_click) {
            EquityMemberSearchActivity.startActivity(EquityMemberActivity.this);
        }
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        //LinearLayoutManager
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new EquityMemberProvider());

        mRecyclerView.setAdapter(adapter);

        //设置RecyclerView相关
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // Refresh and load-more start disabled and are turned on only after the first reply in
        // onDataReceived, so no paging starts before page one has loaded.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        adapter.setErrorClickListener(null);
        // The empty view appears only when the first page has no rows; its button records an
        // analytics event and then starts the same mini-program share used on the card explanation
        // page.
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_vip;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.string_repurchase_member_empty);
            }

            @Override
            public String getEmptyButtonText() {
                return getString(R.string.string_invite_now);
            }

            @Override
            public void onEmptyButtonClick() {
                try {
                    JSONObject object = new JSONObject();
                    object.put("triggerPage", "权益会员页面");
                    SensorsTracker.trackEventWithJson("shareRepeatRights", object);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }
                MiniProgramShare.getInstance().shareAppletDoc();
            }
        });
        ((EquityMemberProvider) adapter.getProviderByType(0)).setListener(new EquityMemberProvider.OnConNoClickListener() {
            @Override
            public void onConNoClick(String ordNo) {
                CheckMemberOrderActivity.startActivity(EquityMemberActivity.this, ordNo);
            }
        });
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return updateUnreadBadge();
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return "权益会员";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_equity_member;
    }

    @Override
    public void onDataReceived(PersonCenterRequest tag, Object response) {
        switch (tag) {
            case GET_EQUITY_MAMBER_LIST:
                if (response == null) {
                    return;
                }
                BKRecyclerView recyclerView = mRecyclerView;
                if (recyclerView == null) {
                    return;
                }
                // currentPage tells which loading indicator to stop: the refresh header for page
                // one, the load-more footer otherwise.
                if (currentPage == initialPage) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
                mRecyclerView.setPullRefreshEnabled(true);
                mRecyclerView.setLoadingMoreEnabled(true);
                EquityMemberBean equityMemberBean = (EquityMemberBean) response;
                if (equityMemberBean == null) {
                    return;
                }
                showList(equityMemberBean.resultData);
                // The header shows the total only when it is non-zero, so a total of 12 shows as
                // "12人" and a total of 0 hides the row.
                if (equityMemberBean.total != 0) {
                    countLayout.setVisibility(View.VISIBLE);
                    String count = equityMemberBean.total + "人";
                    countView.setText(count);
                } else {
                    countLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds a page to the list and decides whether load-more stays possible. A full page of 10
     * keeps has-more on. A short later page, or an empty later page, turns has-more off, and an
     * empty first page shows the empty view.
     */
    private void showList(List<EquityMemberBean.ResultDataBean> resultData) {
        if (resultData != null && !resultData.isEmpty()) {
            if (currentPage == initialPage) {
                adapter.replaceItems(resultData);
            } else {
                adapter.appendItems(resultData);
            }
            if (resultData.size() < 10) {
                if (currentPage == initialPage) {
                    // a short first page: only keep load-more when the list does not fill the screen
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int position = layoutManager.findLastCompletelyVisibleItemPosition();
                            if (mRecyclerView.getRefreshFooterView().isShown()) {
                                position = position - 2;
                            } else {
                                position = position - 1;
                            }
                            if (position < resultData.size() - 1) {
                                mRecyclerView.setHasMore(false);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }
                        }
                    });
                } else {
                    mRecyclerView.setHasMore(false);
                }
            } else {
                mRecyclerView.setHasMore(true);
            }
        } else {
            if (currentPage == initialPage) {
                adapter.showEmpty();
            } else {
                mRecyclerView.setHasMore(false);
            }
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int error, String message) {
        // fall back to a generic message when the server sends none
        if (!StringUtils.isEmpty(message)) {
            // The toast uses the server message when it is non-empty, otherwise the generic
            // service error string.
            ToastUtils.cancel(getBaseContext(), message, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        if (mRecyclerView == null) {
            return;
        }
        // A failed first page only stops the refresh indicator. A failed later page also undoes
        // the increment made in onLoadMore.
        if (currentPage == initialPage) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
            currentPage--;
        }
    }

    @Override
    public void onRequestFinished(PersonCenterRequest tag) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest tag) {
        setShadeVisible(false);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter mShadowPresenter) {
    }

}

/*
 * Shows a paged list of sub-members for one contact id, member level and purchase filter, and
 * loads it the first time the fragment is both initialized and visible. initData reads the
 * arguments written by newInstance and sets up the list. setUserVisibleHint and onResume then call
 * loadDataIfReady, which requests the first page only once. Each request goes to the presenter
 * with parameters from getParamMap, and the result comes back in onDataReceived or onLoadError.
 * Those callbacks stop the list's refresh or load-more indicator and keep pageNum in step, and
 * showMembers fills the adapter and pushes totals to the hosting MySubMemberActivity.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlavik.common.utils.ShareConfigManager;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.MySubMemberProvider;
import com.zenlavik.personcenter.ui.activity.MySubMemberActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySubMemberFragment extends BaseMVPFragment<PersonCenterPresenter, PersonCenterRequest> implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, which sets
     * mRecyclerViewMember back to null.
     */
    Unbinder unbinder;
    /**
     * visible mirrors the user-visible hint, and initialized turns true at the end of initData;
     * loadDataIfReady needs both before it sends a request.
     */
    protected boolean visible;
    private boolean initialized;

    private String spConId = "";
    /**
     * Filters sent to the server as selConId, memberLevel and isPurchased; they start empty and
     * are replaced from the arguments in initData.
     */
    private String conId = "";
    private String level = "";
    private String isPurchased = "";

    @BindView(R.id.recycler_view_list)
    BKRecyclerView mRecyclerViewMember;
    BaseRecyclerAdapter<MySubMemberBean.SubInfoBean> adapter;
    private CustomerLinearLayoutManager layoutManager;
    /**
     * Page numbers start at 1. pageNum is the page last requested: onLoadMore raises it before a
     * request, and onLoadError lowers it again when a later page fails, so the retry asks for the
     * same page.
     */
    private final int firstPageNum = 1;
    private int pageNum = firstPageNum;
    /**
     * Cleared after the first load, so becoming visible again does not reload; pull-to-refresh can
     * still reload page one.
     */
    private boolean needsLoad = true;

    @Override
    protected PersonCenterPresenter createPresenter() {
        return newPresenter();
    }

    /************************************* Method *********************************************************************/
    public static MySubMemberFragment newInstance(String conId, String level, String isPurchased) {
        // Packs the three filters into the arguments under fixed keys that initData reads back; a
        // null value is stored as is and later goes into the request map as null.
        MySubMemberFragment fragment = new MySubMemberFragment();
        Bundle args = new Bundle();
        args.putString("CON_ID_STR", conId);
        args.putString("LEVEL_STR", level);
        args.putString("IS_PURCHASE_STR", isPurchased);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        spConId = (String) SpUtils.get("Trgf_sp_file", getContext(), "con_id", "");
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        conId = getArguments().getString("CON_ID_STR");
        level = getArguments().getString("LEVEL_STR");
        isPurchased = getArguments().getString("IS_PURCHASE_STR");
        initRecyclerView();
        // Set only after the recycler view is ready, so loadDataIfReady cannot send a request
        // before there is a list to show the result in.
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling setUserVisibleHint(true) again runs loadDataIfReady when the fragment resumes
        // while already visible, which covers a hint that turned true before initData had set
        // initialized.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (getUserVisibleHint()) {
            visible = true;
            loadDataIfReady();
        } else {
            visible = false;
        }
    }

    private void loadDataIfReady() {
        if (this.initialized && this.visible) {
            if (needsLoad) {
                reloadFirstPage();
                needsLoad = false;
            }
        }
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /************************************* Recycler *******************************************************************/

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new CustomerLinearLayoutManager(getContext());
        mRecyclerViewMember.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new MySubMemberProvider());
        mRecyclerViewMember.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewMember.setHasFixedSize(true);
        mRecyclerViewMember.setAdapter(adapter);
        // Pull-to-refresh and load-more stay off until the first page arrives; onDataReceived
        // turns both on.
        mRecyclerViewMember.setPullRefreshEnabled(false);
        mRecyclerViewMember.setLoadingMoreEnabled(false);
        mRecyclerViewMember.setLoadingListener(this);
        adapter.setEmptyTopSpace(false);

        // Tapping the error view asks the list to refresh, which retries the load.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewMember.refresh();
            }
        });

        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_vip;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.string_no_no_sub_member_order);
            }

            @Override
            public String getEmptyButtonText() {
                return getString(R.string.string_invate_friends);
            }

            @Override
            public void onEmptyButtonClick() {
                // The invite button shares the home mini program when the share config says so,
                // and otherwise opens the general share dialog in the host activity.
                if (ShareConfigManager.isMiniProgramShare()) {
                    MiniProgramShare.getInstance().shareHomeMiniProgram();
                } else {
                    ShareHelper.getInstance().showShareDialog(getHostActivity());
                }
            }
        });

        ((MySubMemberProvider) adapter.getProviderByType(0)).setClickListener(new MySubMemberProvider.OnSubMemberClickListener() {
            @Override
            public void onSubMemberClick(MySubMemberBean.SubInfoBean value) {
                // Provider type 0 is the default provider set above. A tap that comes too soon
                // after a recent call only shows a too-fast toast; other taps open the action
                // popup through SubMemberActionHelper.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                } else {
                    SubMemberActionHelper.showActions(getHostActivity(), value);
                }
            }
        });
    }

    private void inflateContent(int pageNum) {
        presenter.getMySubMember(getParamMap(pageNum));
    }

    @NonNull
    private Map getParamMap(int pageNum) {
        // Raw map sent with each request: blank values for the three summary fields, the filters
        // from the arguments, the page number and a fixed page size of 30, the same size
        // showMembers uses to decide whether more pages exist.
        Map map = new HashMap();
        map.put("unpurchasedMember", "");
        map.put("purchasedMember", "");
        map.put("totalTurnover", "");
        map.put("selConId", conId);
        map.put("memberLevel", level);
        map.put("isPurchased", isPurchased);
        map.put("pageNum", pageNum);
        map.put("pageSize", 30);
        // params carries an empty JSON object passed through EncodeUtils.
        map.put("params", EncodeUtils.encode("{}"));

        LogUtils2.logInfo("getParamMap: " + map);
        return map;
    }

    @Override
    public void onDataReceived(PersonCenterRequest action, Object value) {
        // A null result returns at once without touching the list.
        if (value == null) {
            return;
        }
        switch (action) {
            case GET_MY_SUB_MEMBER: {
                // The view field is nulled by unbind in onDestroyView, so a response that arrives
                // after the view is gone is dropped.
                if (mRecyclerViewMember == null) {
                    return;
                }
                // pageNum decides which indicator to stop: page one ends the refresh, and later
                // pages end load-more.
                if (pageNum == firstPageNum) {
                    mRecyclerViewMember.refreshComplete();
                } else {
                    mRecyclerViewMember.loadMoreComplete();
                }
                mRecyclerViewMember.setPullRefreshEnabled(true);
                mRecyclerViewMember.setLoadingMoreEnabled(true);
                showMembers((MySubMemberBean) value);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Updates the host's tab counts on every response, empty ones too, then replaces the rows for
     * page one or appends them for later pages. The host must be MySubMemberActivity, because
     * getActivity() is cast to it without a check.
     */
    private void showMembers(MySubMemberBean value) {
        ((MySubMemberActivity) getActivity()).updateTabCounts(
                value.resultDataExt.conName,
                value.resultDataExt.conNo,
                value.resultDataExt.custSubTotalNum,
                value.resultDataExt.custPurchedSubNum,
                value.resultDataExt.levelSubNum
        );
        List<MySubMemberBean.SubInfoBean> items = value.resultData;
        if (items == null || items.isEmpty()) {
            // No rows on page one shows the empty view with the invite button; no rows on a later
            // page only marks the end of the list.
            if (pageNum == firstPageNum) {
                adapter.showEmpty();
            } else {
                mRecyclerViewMember.setHasMore(false);
            }
            return;
        }
        if (pageNum == firstPageNum) {
            adapter.replaceItems(items);
        } else {
            adapter.appendItems(items);
        }

        // 若数量满一页，则表示还有下一页
        if (items.size() < 30) {
            // A short first page may already fit on screen. After layout, the runnable turns the
            // last fully visible adapter position into an index in items by taking off one row, or
            // two when the refresh footer is shown. If that index is before the last item, the
            // list just stops offering more; if every row is visible, load-more is switched off.
            // For example, 12 items with position 8 last fully visible and no footer give 7, which
            // is below 11, so setHasMore(false) runs.
            if (pageNum == firstPageNum) {
                mRecyclerViewMember.post(new Runnable() {
                    @Override
                    public void run() {
                        int lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (mRecyclerViewMember.getRefreshFooterView().isShown()) {
                            lastVisiblePos = lastVisiblePos - 2;
                        } else {
                            lastVisiblePos = lastVisiblePos - 1;
                        }
                        if (lastVisiblePos < items.size() - 1) {
                            mRecyclerViewMember.setHasMore(false);
                        } else {
                            mRecyclerViewMember.setLoadingMoreEnabled(false);
                        }
                    }
                });
            } else {
                mRecyclerViewMember.setHasMore(false);
            }
        } else {
            // A full page of 30 keeps load-more available, and the next onLoadMore asks for
            // pageNum + 1.
            mRecyclerViewMember.setHasMore(true);
        }

    }

    @Override
    public void onLoadError(PersonCenterRequest action, int errCode, String errMsg) {
        switch (action) {
            case GET_MY_SUB_MEMBER: {
                if (mRecyclerViewMember == null) {
                    return;
                }
                // A failed first page shows the error view, whose click handler retries; a failed
                // later page steps pageNum back so the next load-more asks for that page again.
                if (pageNum == firstPageNum) {
                    adapter.showError();
                    mRecyclerViewMember.refreshComplete();
                } else {
                    pageNum--;
                    mRecyclerViewMember.loadMoreComplete();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        // pageNum has to be reset before the request, because onDataReceived and onLoadError read
        // it to choose between first-page and later-page handling.
        pageNum = firstPageNum;
        inflateContent(pageNum);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onLoadError undoes this if the request fails.
        pageNum++;
        inflateContent(pageNum);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest action) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest action) {
        setShadeVisible(false);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    protected PersonCenterPresenter newPresenter() {
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_member;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

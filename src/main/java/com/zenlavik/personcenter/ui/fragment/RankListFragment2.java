/*
 * Shows a sales ranking screen for one customer: a header with the customer's avatar, name and
 * number, three summary values, three tab pairs and a pull-to-refresh ranking list. initData reads
 * the customer from the arguments and asks the presenter for award parameters. When they arrive,
 * their stats types are sorted and the first one is applied, which sets the period label,
 * highlights a tab pair and refreshes the list. Each refresh sends a ranking request and a
 * personal-rank request built from the shared year, month, person and postNo fields, and
 * onRequestSuccess routes each reply by its event. Tab clicks and picks from the period popup
 * re-apply a stats type the same way.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.Transformation;
import com.google.gson.Gson;
import com.zenlavik.common.widget.CircleTransform;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.zenlavik.personcenter.model.bean.AwardParamsBean;
import com.zenlavik.personcenter.model.bean.MonthRankBean;
import com.zenlavik.personcenter.model.bean.MonthRankPersonalBean;
import com.zenlavik.personcenter.model.bean.PersonInfoBean;
import com.zenlavik.personcenter.provider.RankListProvider;
import com.zenlavik.personcenter.provider.RankListSelectProvider;
import com.zenlavik.personcenter.presenter.BarPresenter;
import com.zenlavik.personcenter.request.BarEvent;
import com.zenlavik.trgfapp.R;
import com.renbeto.core.bz_component.imageLoader.ImageLoaderHelper;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.AdapterListeners;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 销售排名
 */
public class RankListFragment2 extends BaseMVPFragment<BarPresenter>
        implements ResultView<BarEvent, BarPresenter>, BKRecyclerView.LoadingListener {


    /**
     * These are static, so every instance shares them and they keep their values when the fragment
     * is recreated; year, month and person stay null until a stats type is first applied.
     */
    private static String year, month,person ;
    /**
     * The requested row range always starts here, and buildParams uses person as its last row.
     */
    private static String startNum = "1" ;
    /**
     * Code of the selected tab pair, with "002" as the default. It is static like the fields
     * above, so a new instance starts on the last tab chosen.
     */
    private static String postNo = "002";
    /**
     * Customer id read in initData and sent as CON_ID with every ranking request.
     */
    private String conId ;

    @BindView(R.id.tv_data_set)
    TextView mTvDataSet;
    @BindView(R.id.iv_pic_set)
    ImageView mIvPicSet;
    @BindView(R.id.tv_con_name_set)
    TextView mTvConNameSet;
    @BindView(R.id.tv_con_no_set)
    TextView mTvConNoSet;
    @BindView(R.id.tv_acc_total_set)
    TextView mTvAccTotalSet;
    @BindView(R.id.tv_direct_push_set)
    TextView mTvDirectPushSet;
    @BindView(R.id.tv_month_sale2_set)
    TextView mTvMonthSale2Set;

    // pt2
    @BindView(R.id.tv_1_set)
    TextView mTv1Set;
    @BindView(R.id.tv_2_set)
    TextView mTv2Set;
    /**
     * Clicking this container selects tab code "002" through onClickPage2; the two containers
     * below do the same for "003" and "004".
     */
    @BindView(R.id.ll_page_2_click)
    LinearLayout mLlPage2Click;
    @BindView(R.id.tv_3_set)
    TextView mTv3Set;
    @BindView(R.id.tv_4_set)
    TextView mTv4Set;
    @BindView(R.id.ll_page_3_click)
    LinearLayout mLlPage3Click;
    @BindView(R.id.tv_5_set)
    TextView mTv5Set;
    @BindView(R.id.tv_6_set)
    TextView mTv6Set;
    @BindView(R.id.ll_page_4_click)
    LinearLayout mLlPage4Click;

    @BindView(R.id.recycler_view_rank_list)
    BKRecyclerView mRecyclerView;

    /**
     * Adapter of the main ranking list, created in initRecyclerView and refilled with RANK rows on
     * each GET_MONTH_RANK reply.
     */
    BaseRecyclerAdapter adapter;
    /**
     * Adapter of the period popup's list, rebuilt every time the popup opens.
     */
    BaseRecyclerAdapter selectAdapter;
    private PopupWindow popupWindow;
    /**
     * Stats types from the award parameters, kept in their sorted order. This is null until
     * GET_AWARD_PARAMS succeeds, and the popup will not open while it is null or empty.
     */
    private List<AwardParamsBean.STATSTYPEBean> statsTypes;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    BKRecyclerView selectRecyclerView;
    private View popupView;

    /**
     * Sets the alpha of the whole activity window: 0.4 while the period popup shows and 1 when it
     * closes. It goes through getActivity(), so the fragment must be attached.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp =  getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list2;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The customer arrives as a JSON string under PERSON_INFO_STR and is decoded with Gson
        // into a CustomerBean, so the arguments must be set before this runs.
        String customerString = getArguments().getString("PERSON_INFO_STR");
        PersonInfoBean.CustomerBean customer =
                new Gson().fromJson(customerString, PersonInfoBean.CustomerBean.class);
        conId = customer.CON_ID ;
        showCustomer(customer);

        // The list must exist before the award-parameter request, because that reply applies a
        // stats type and refreshes the list.
        initRecyclerView();
        ((BarPresenter)presenter).getAwardParams();
    }

    /**
     * A null statsType keeps the previous year, month and person and only switches postNo, which
     * is how the tab clicks use it. The label joins the three values, so year Y, month M and
     * person 10 read as Y年M月前10名. After that, the tab pair is highlighted and the list is asked to
     * refresh.
     */
    private void applyStatsType( AwardParamsBean.STATSTYPEBean statsType, String postNo) {
        this.postNo = postNo;
        if (statsType != null) {
            this.year = statsType.YEAR ;
            this.month = statsType.MONTH;
            // PERSON is turned into a String because it is sent as the ROWNUM and END_NUM request
            // values.
            this.person = statsType.PERSON+"";
        }

        mTvDataSet.setText(year + "年" + month + "月前" + person + "名");
        selectPage(this.postNo);
        mRecyclerView.refresh();

    }

    private void showCustomer(PersonInfoBean.CustomerBean customer) {
        // Loads the avatar into mIvPicSet, using the head image as both placeholder and error
        // image, and cuts it to a circle with CircleTransform.
        ImageLoaderHelper.getInstance(getContext())
                .displayImage(getContext(),customer.CUST_AVATAR, R.mipmap.head,R.mipmap.head, mIvPicSet, new Transformation[]{new CircleTransform(getContext())});
        mTvConNameSet.setText(customer.CON_NAME);
        mTvConNoSet.setText(customer.CON_NO);

    }

    @Override
    protected BarPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onPresenterReady(BarEvent requestId) {
        // Shows the loading indicator when a request starts; hideLoading hides it again.
        showLoading(true);
    }

    @Override
    public void hideLoading(BarEvent barEvent) {
        showLoading(false);
    }

    @Override
    public void onRequestSuccess(BarEvent barEvent, Object object) {
        // Null replies are ignored for every event; otherwise the event decides which bean the
        // result is cast to.
        if (object != null) {
            switch (barEvent ) {
                case GET_MONTH_RANK_PERSONAL:
                    showPersonalRank((MonthRankPersonalBean)object);
                    break;
                case GET_AWARD_PARAMS:
                    // 解析出月度, 年度
                    statsTypes = ((AwardParamsBean)object).STATS_TYPE_2;
                    // Sorting relies on STATSTYPEBean's own ordering. The first element becomes
                    // the initial period and is applied with the current postNo, so a tab kept
                    // from earlier stays selected.
                    Collections.sort(statsTypes);
                    applyStatsType(statsTypes.get(0), postNo);
                    break;
                case GET_MONTH_RANK:
                    // Ends the pull-to-refresh state before the rows are replaced.
                    mRecyclerView.refreshComplete();
                    List<MonthRankBean.RANKBean> ranks = ((MonthRankBean)object).RANK;
                    adapter.setData(ranks);

                    break;
            }
        }

    }



    @Override
    public void onRequestFailed(BarEvent barEvent, int i, String s) {
        switch (barEvent ) {

        }
    }

    @Override
    public void onPresenterBound(BarPresenter presenter) {
    }

    /**
     * Called by the list as its loading listener, set in initRecyclerView, and re-sends both
     * ranking requests with the current parameters.
     */
    @Override
    public void onRefresh() {
        loadData();
    }



    /**
     * Loading more is disabled in initRecyclerView, so nothing is fetched here.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Fills the summary values: the first two get the 个 suffix and monthly sales gets the 元
     * suffix.
     */
    private void showPersonalRank(MonthRankPersonalBean personalRankBean) {
        mTvAccTotalSet.setText(personalRankBean.ACC_TOTAL+"个");
        mTvDirectPushSet.setText(personalRankBean.DIR_PUSH+"个");
        mTvMonthSale2Set.setText(personalRankBean.MONTH_SALE+"元");
    }

    /**
     * Clears all six tab texts, then selects the two that belong to POST_NO; a code other than
     * "002", "003" or "004" leaves all of them unselected.
     */
    private void selectPage(String POST_NO) {
        resetTabs();
        switch (POST_NO) {
            case "002" :
                mTv1Set.setSelected(true);
                mTv2Set.setSelected(true);
                break;
            case "003" :
                mTv3Set.setSelected(true);
                mTv4Set.setSelected(true);
                break;
            case "004" :
                mTv5Set.setSelected(true);
                mTv6Set.setSelected(true);
                break;

        }
    }



    /**
     * Sends the ranking-list and personal-rank requests, each with its own new parameter map;
     * their replies arrive separately as GET_MONTH_RANK and GET_MONTH_RANK_PERSONAL.
     */
    private void loadData() {
        ((BarPresenter)presenter).getMonthRank(buildParams());
        ((BarPresenter)presenter).getMonthRankPersonal(buildParams());
    }

    /**
     * Builds the request map from the current shared state. STATS_TYPE is fixed at "2", and the
     * rows run from START_NUM to END_NUM, so person "10" asks for rows 1 to 10; ROWNUM carries the
     * same count.
     */
    private Map buildParams() {
        Map
                params = new HashMap<>();
        params.put("CON_ID", conId);
        params.put("POST_NO", postNo);
        params.put("STATS_TYPE", "2");
        params.put("ROWNUM", person);
        params.put("START_NUM", startNum);
        params.put("END_NUM",person);

        params.put("MONTH", month);
        params.put("YEAR", year);
        return params;
    }

    /**
     * Gives the presenter this fragment through FragmentHolder and makes this fragment the view
     * that receives its results.
     */
    protected BarPresenter newPresenter() {
        return new BarPresenter(new FragmentHolder(this), this);
    }


    /**
     * Sets up the main list: pull to refresh on, load more off, rows drawn by RankListProvider
     * with divider lines, no item click handlers, and this fragment as the loading listener.
     */
    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.addItemProvider(new RankListProvider());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // The 1 is the orientation value that DividerItemDecoration treats as VERTICAL, matching
        // the default LinearLayoutManager.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        adapter.setOnItemClickListener((View.OnClickListener) null);
        adapter.setOnItemLongClickListener((AdapterListeners.OnItemLongClickListener) null);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasMore(true);
        RankListProvider p = (RankListProvider) adapter.getItemProvider(0);
        // Tapping the period label opens the popup for choosing another stats type.
        mTvDataSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 showSelectPopup();
            }
        });
    }

    /**
     * Each tab handler ignores a click on the tab that is already selected, so only a change
     * triggers a reload; the period stays as it was.
     */
    @OnClick(R.id.ll_page_2_click)
    public void onClickPage2() {
        if (!postNo.equals("002"))
            applyStatsType(null, "002");
    }

    @OnClick(R.id.ll_page_3_click)
    public void onClickPage3() {
        if (!postNo.equals("003"))
            applyStatsType(null, "003");
    }

    @OnClick(R.id.ll_page_4_click)
    public void onClickPage4() {
        if(!postNo.equals("004"))
            applyStatsType(null, "004");
    }


    private void resetTabs() {
        mTv1Set.setSelected(false);
        mTv2Set.setSelected(false);
        mTv3Set.setSelected(false);
        mTv4Set.setSelected(false);
        mTv5Set.setSelected(false);
        mTv6Set.setSelected(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and clears the tab click listeners.
        unbinder.unbind();
    }



    /**
     * Builds a new popup on every call, listing the sorted stats types. Choosing one shows a toast
     * with its year and month, applies it with the current tab and closes the popup.
     */
    private void showSelectPopup() {
        if (statsTypes == null || statsTypes.isEmpty())
            return;
       // 显示月度,年度选择
        popupView = View.inflate(getContext(), R.layout.rank_list_select_layout, null);
        selectRecyclerView = (BKRecyclerView) popupView.findViewById(R.id.recycler_view);
        selectAdapter = new BaseRecyclerAdapter();

        selectAdapter = new BaseRecyclerAdapter();
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        selectAdapter.addItemProvider(new RankListSelectProvider());
        selectRecyclerView.setItemAnimator(new DefaultItemAnimator());
        selectRecyclerView.setHasFixedSize(true);
        selectRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        selectRecyclerView.setAdapter(selectAdapter);
        selectRecyclerView.setLoadingMoreEnabled(false);
        selectRecyclerView.setPullRefreshEnabled(false);
        selectAdapter.setOnItemClickListener((View.OnClickListener) null);
        selectAdapter.setOnItemLongClickListener((AdapterListeners.OnItemLongClickListener) null);
        selectAdapter.setData(statsTypes);
        RankListSelectProvider p = (RankListSelectProvider) selectAdapter.getItemProvider(0);
        p.setOnSelectListener(new RankListSelectProvider.OnStatsTypeSelectListener() {
            @Override
            public void onSelect(AwardParamsBean.STATSTYPEBean statsType) {
                ToastUtils.show(getContext(), statsType.YEAR +"年"+statsType.MONTH+"月", true);
                applyStatsType(statsType, postNo);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The width is the screen width minus 60dp, and the height wraps the list.
        popupWindow = new PopupWindow(popupView, DisplayUtils.getScreenWidth() - DensityUtils.dip2px(getContext(),60), ViewGroup.LayoutParams.WRAP_CONTENT);

        setWindowAlpha(0.4f);
        // Being focusable with a background drawable lets the popup take focus and be dismissed by
        // touches outside its content.
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Restores full window alpha on every dismiss, whether it comes from a selection or from
        // any other way of closing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        //show the popup window
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


}

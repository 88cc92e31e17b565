/*
 * Shows a paged list of point changes for one month, under a header that holds overall and monthly
 * gained and used totals. Each request goes through requestPage, which sends the page number, a
 * fixed page size of 30 and an encoded JSON holding the selected month to the presenter. The
 * answer comes back in onDataReceived, which fills the header in showSummary and the list in
 * showDetailList. currentPage is shared state: a refresh and a month selection reset it to 1,
 * load-more raises it before requesting, and a failed later page lowers it again. The month
 * picker's range runs from a start month chosen by mini-program type to the server date in the
 * last response.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.PointsDateParamBean;
import com.zenlavik.common.utils.MiniProgramEnv;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.PointsDateUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.points.MyPointsChangeDetailBean;
import com.zenlavik.personcenter.model.bean.points.MyPointsDetailBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.PointDetailProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @describe 积分明细
 */

public class PointsDetailActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {

    /**
     * Page number of the first request. Comparing currentPage with it decides whether a response
     * replaces the list or appends to it.
     */
    private final int firstPage = 1;
    /**
     * Page most recently requested. It is raised before a load-more request and lowered again in
     * onLoadError when that request fails.
     */
    private int currentPage = firstPage;

    private BaseRecyclerAdapter adapter;

    private View headerView;
    private TextView tvGetTotal;
    private TextView tvUseTotal;
    private LinearLayout llDetailByMonth;
    private TextView tvYearAndMonth;
    private ImageView ivArrow;
    private TextView tvGetMonth;
    private TextView tvUseMonth;

    /**
     * Last successful response. The month picker reads its nowDate to cap the selectable range.
     */
    private MyPointsDetailBean pointsDetail;

    /**
     * Month sent as transDate in each request. It starts empty, and the picker sets it in the
     * year-hyphen-month form.
     */
    private String selectedDate = "";
    private LinearLayoutManager layoutManager;

    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;

    @BindView(R2.id.recycler_view_points_detail)
    BKRecyclerView mRvPointsDetail;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PointsDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "积分明细";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_points_detail;
    }

    @Override
    protected void initData() {
        // The base activity's own title bar is hidden because this screen uses the MyTitleView
        // from its layout instead.
        getHeader().titleLayout.setVisibility(View.GONE);

        mTitleViewSet.setTitle(PointsDetailActivity.this, "积分明细")
                .setRightTextVisible(false);

        // Order matters: applyTitle inflates headerView, and initRecyclerView adds that view as
        // the list header, so swapping these two calls would add a null header. The first request
        // is sent last, once the adapter exists for the response.
        applyTitle();
        initRecyclerView();
        setupHeaderViews();
    }

    /**
     * Despite its name, this method restarts paging: it resets to the first page and requests it.
     * A refresh and a new month selection both go through here.
     */
    private void setupHeaderViews() {
        currentPage = firstPage;
        requestPage(currentPage);
    }

    /**
     * The parameter shadows the field, so the page sent is whatever the caller passes.
     */
    private void requestPage(int currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", currentPage + "");
        // The page size of 30 is also the threshold in showDetailList; a page shorter than this is
        // treated as the last one.
        map.put("pageSize", "30");

        Map<String, String> params = new HashMap<>();
        params.put("transDate", selectedDate);
        // The month filter is serialised to JSON and passed through EncodeUtils as a single params
        // value rather than as its own key.
        map.put("params", EncodeUtils.encode(GsonUtils.toJson(params)));
        LogUtils2.logInfo("getParamMap: " + GsonUtils.toJson(EncodeUtils.decode(GsonUtils.toJson(map))));

        presenter.getMyPointsDetail(map);
    }

    @Override
    public void onRefresh() {
        setupHeaderViews();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the response handlers see the page being loaded;
        // onLoadError steps it back on failure.
        currentPage++;
        requestPage(currentPage);
    }

    /**
     * Inflates the list header, caches its text and arrow views in fields for showSummary, and
     * attaches the month-picker click handler.
     */
    private void applyTitle() {
        //头部View
        headerView = View.inflate(this, R.layout.points_detail_header_view, null);
        tvGetTotal = headerView.findViewById(R.id.tv_get_total_set);
        tvUseTotal = headerView.findViewById(R.id.tv_use_total_set);
        llDetailByMonth = headerView.findViewById(R.id.ll_detail_by_month_click);
        tvYearAndMonth = headerView.findViewById(R.id.tv_year_and_month_set);
        ivArrow = headerView.findViewById(R.id.iv_arrow_set);
        tvGetMonth = headerView.findViewById(R.id.tv_get_month_set);
        tvUseMonth = headerView.findViewById(R.id.tv_use_month_set);

        String yearMonth = DateUtils.formatDate(0, "yyyy年MM月");
        tvYearAndMonth.setText(yearMonth);

        llDetailByMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                LogUtils2.logError("onClick: ----------------");

                // The earliest selectable month depends on whether the mini-program type equals 3.
                String dateStart = MiniProgramEnv.getMiniProgramType() == 3 ? "2019-07" : "2019-06";
                String dateEnd = DateUtils.formatDate(0, "yyyy-MM");

                // Once a response with resultDataExt has arrived, the server's nowDate sets the
                // last selectable month instead of the locally formatted value.
                if (pointsDetail != null && pointsDetail.resultDataExt != null) {
                    dateEnd = DateUtils.formatDate(pointsDetail.resultDataExt.nowDate, "yyyy-MM");
                }
                LogUtils2.logError("onClick: dateEnd = " + dateEnd);

                showMonthPicker(dateStart, dateEnd);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 选择年月
     */
    private void showMonthPicker(String dateStart, String dateEnd) {
        final ArrayList<PointsDateParamBean> datePointBeanList = PointsDateUtils.getPointsDateData(dateStart, dateEnd);
        LogUtils2.logError("initData: " + GsonUtils.toJson(datePointBeanList));
        // Returns without showing anything when the range yields no years.
        if (datePointBeanList == null || datePointBeanList.isEmpty()) {
            return;
        }

        // monthList runs parallel to datePointBeanList: index i holds the months of year i, which
        // is how the picker's second column is filled.
        final ArrayList<ArrayList<PointsDateParamBean.MonthParamBean>> monthList = new ArrayList<>();
        for (int i = 0; i < datePointBeanList.size(); i++) {
            monthList.add(datePointBeanList.get(i).getMonthList());
        }

        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(PointsDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils2.logError("onOptionsSelect: options1 = " + options1 + ", options2 = " + options2);
                //返回的分别是三个级别的选中位置
                String yearText = datePointBeanList.get(options1).getPickerViewText();
                // options2 indexes into the months of the chosen year, not into a global month
                // list.
                String monthText = monthList.get(options1).get(options2).getPickerViewText();
                LogUtils2.logError("onOptionsSelect: yearText = " + yearText + ", monthText = " + monthText);
                tvYearAndMonth.setText(yearText + "年" + monthText + "月");

                // Picker texts are joined with a hyphen, for example year 2020 and month 05 give
                // 2020-05, which becomes transDate in the next request.
                selectedDate = yearText + "-" + monthText;
                // Restarts at page 1 so the new month's list replaces the old one instead of being
                // appended to it.
                setupHeaderViews();
            }
        });

        OptionsPickerView pvOptionsHost = pvOptions
                .setTitleText("")
                .setTitleBgColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.line_color_9))
                .setTitleColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))
                .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_10))
                .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_2))
                .setTitleSize(16)
                .setSubCalSize(14)
                .setContentTextSize(21)
                .build();

        // Passing null for the third level keeps the picker to two columns.
        pvOptionsHost.setPicker(datePointBeanList, monthList, null);//二级选择器

        // The preselection is read back from the header text, so it follows whatever month was
        // last shown, whether it came from the picker or from the server.
        String yearAndMonthText = tvYearAndMonth.getText().toString();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月");

        String valueInit1 = "", valueInit2 = "";

        try {
            Date parse = sdf1.parse(yearAndMonthText);
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(parse);

            int year = nowCal.get(Calendar.YEAR);
            int month = nowCal.get(Calendar.MONTH) + 1;
            valueInit1 = year + "";
            // The month is zero-padded to match the picker's month texts: a header reading
            // 2021年03月 gives 2021 and 03.
            valueInit2 = String.format("%02d", month);
            LogUtils2.logError("onClick: valueInit1 = " + valueInit1 + ", valueInit2 = " + valueInit2);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils2.logError("ParseException: " + e.getLocalizedMessage());
        }

        // If parsing failed, the picker opens at its default position.
        if (StringUtils.isEmpty(valueInit1) || StringUtils.isEmpty(valueInit2)) {
            pvOptionsHost.show();
            return;
        }

        // 未匹配到的年或月默认选中第一项
        int selectYear = 0, selectMonth = 0;
        // When the year is found but the month is not, the year is selected with its first month;
        // when the year is not found, both indices stay 0.
        for (int i = 0; i < datePointBeanList.size(); i++) {
            PointsDateParamBean dateParamBean = datePointBeanList.get(i);
            if (!StringUtils.equals(valueInit1, dateParamBean.getPickerViewText())) {
                continue;
            }
            ArrayList<PointsDateParamBean.MonthParamBean> monthParamBeanList = monthList.get(i);
            for (int k = 0; k < monthParamBeanList.size(); k++) {
                PointsDateParamBean.MonthParamBean month = monthParamBeanList.get(k);
                if (StringUtils.equals(valueInit2, month.getPickerViewText())) {
                    LogUtils2.logError("onClick: i = " + i + ", k = " + k);
                    selectMonth = k;
                    break;
                }
            }
            selectYear = i;
            break;
        }

        pvOptionsHost.setSelectOptions(selectYear, selectMonth);
        pvOptionsHost.show();

    }

    /**
     * Load-more and pull-to-refresh both start disabled; onDataReceived enables load-more after
     * the first response. The empty callback supplies the image and title shown when a month has
     * no entries, and no button.
     */
    private void initRecyclerView() {
        // headerView must already be inflated by applyTitle at this point.
        mRvPointsDetail.addHeaderView(headerView);

        adapter = new BaseRecyclerAdapter();

        layoutManager = new LinearLayoutManager(this);
        mRvPointsDetail.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new PointDetailProvider());
        mRvPointsDetail.setItemAnimator(new DefaultItemAnimator());
        mRvPointsDetail.setItemViewCacheSize(8);
        mRvPointsDetail.setAdapter(adapter);
        mRvPointsDetail.setLoadingMoreEnabled(false);
        mRvPointsDetail.setPullRefreshEnabled(false);
        mRvPointsDetail.setLoadingListener(this);
        adapter.setEmptyTopSpace(false);

        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_points;
            }

            @Override
            public String getEmptyTitle() {
                return "这个月没有积分哦";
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
     * Hands this activity, which implements ResultView, to the presenter together with a
     * ContextHolder, so responses come back through onDataReceived and onLoadError.
     */
    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object object) {
        switch (request) {
            case GET_MY_POINTS_DETAIL: {  //我的积分
                if (object == null) {
                    return;
                }

                // Skips responses that arrive after the list view is no longer bound.
                if (mRvPointsDetail == null) {
                    return;
                }

                // The page number decides which loading indicator to stop: the refresh one for
                // page 1, the load-more one otherwise.
                if (currentPage == firstPage) {
                    mRvPointsDetail.refreshComplete();
                } else {
                    mRvPointsDetail.loadMoreComplete();
                }

                mRvPointsDetail.setPullRefreshEnabled(false);
                // Load-more is enabled only after a response arrives; showDetailList may then
                // switch it off or mark the end.
                mRvPointsDetail.setLoadingMoreEnabled(true);

                pointsDetail = (MyPointsDetailBean) object;
                showSummary(pointsDetail);
            }
            break;

            default:
                break;
        }
    }

    /**
     * A response without resultDataExt shows the empty view and leaves the header totals
     * unchanged. Otherwise the header is filled from the totals, and the month label is
     * overwritten with the server's transDate before the list is drawn.
     */
    private void showSummary(MyPointsDetailBean pointsDetail) {
        if (pointsDetail == null) {
            return;
        }

        MyPointsDetailBean.ResultDataExtBean resultDataExt = pointsDetail.resultDataExt;
        if (resultDataExt == null) {
            adapter.showEmpty();
            return;
        }

        tvGetTotal.setText(MoneyUtils.formatFlexTwo(resultDataExt.pointsTotal));
        tvUseTotal.setText(MoneyUtils.formatFlexTwo(resultDataExt.pointsUsed));

        tvGetMonth.setText(MoneyUtils.formatFlexTwo(resultDataExt.pointsTotalMonth));
        tvUseMonth.setText(MoneyUtils.formatFlexTwo(resultDataExt.pointsUsedMonth));

        tvYearAndMonth.setText(DateUtils.toChineseYearMonth(resultDataExt.transDate));

        showDetailList(pointsDetail);
    }

    /**
     * An empty page shows the empty view on page 1 and marks the end on later pages. Page 1
     * replaces the items and later pages append. A full page of 30 means more may follow.
     */
    private void showDetailList(MyPointsDetailBean pointsDetail) {
        final List<MyPointsChangeDetailBean> resultList = pointsDetail.resultData;
        if (resultList == null || resultList.isEmpty()) {
            if (currentPage == firstPage) {
                adapter.showEmpty();
            } else {
                mRvPointsDetail.setHasMore(false);
            }

        } else {

            if (currentPage == firstPage) {
                adapter.replaceItems(resultList);

            } else {
                adapter.appendItems(resultList);
            }

            if (resultList.size() < 30) {
                if (currentPage == firstPage) {
                    // Posted so the measurement runs after the list has laid out the new items.
                    mRvPointsDetail.post(new Runnable() {
                        @Override
                        public void run() {
                            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            int shownItemCount;
                            // The last fully visible position is reduced by 2 when the refresh
                            // footer is showing and by 1 otherwise. With 10 rows, a last visible
                            // position of 6 and no footer, 5 is less than 9, so the end is marked;
                            // if all rows fit, for example at position 11, 10 is at least 9 and
                            // load-more is switched off instead.
                            if (mRvPointsDetail.getRefreshFooterView().isShown()) {
                                shownItemCount = lastCompletelyVisibleItemPosition - 2;
                            } else {
                                shownItemCount = lastCompletelyVisibleItemPosition - 1;
                            }

                            if (shownItemCount < resultList.size() - 1) {
                                mRvPointsDetail.setHasMore(false);
                            } else {
                                mRvPointsDetail.setLoadingMoreEnabled(false);
                            }
                        }
                    });
                } else {
                    mRvPointsDetail.setHasMore(false);
                }
            } else {
                mRvPointsDetail.setHasMore(true);
            }
        }
    }

    /**
     * Shows either the given message or the generic service-error string, ends the running
     * indicator and steps currentPage back after a failed later page.
     */
    @Override
    public void onLoadError(PersonCenterRequest request, int errCode, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(getBaseContext(), msg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        if (mRvPointsDetail == null) {
            return;
        }
        if (currentPage == firstPage) {
            mRvPointsDetail.refreshComplete();
        } else {
            mRvPointsDetail.loadMoreComplete();
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again.
            currentPage--;
        }
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {

    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {

    }

    /**
     * Left empty; the presenter used in requestPage comes from createPresenter through the
     * superclass.
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }
}

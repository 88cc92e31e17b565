/*
 * Shows a paged list of the user's sign-in rewards for one month and lets the user pick another
 * month. initData reads the reward type, sets up the list and the month bar, then
 * resetToCurrentMonth requests page one. requestAwards sends requests through CommonPresenter,
 * whose callbacks arrive in handleAwardResult or handleAwardError, and showAwards then replaces or
 * appends rows depending on pageNum. onLoadMore advances pageNum, while the month picker and
 * refresh reset it to firstPage. queryMonth and pageNum are state shared by every request and
 * result handler, so both must be set before requestAwards is called.
 */
package com.zenlavik.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.bean.PointsDateParamBean;
import com.zenlavik.common.model.bean.daily_sign.DailyMyAwardBean;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.provider.daily_sign.DailyAwardProvider;
import com.zenlavik.common.utils.MiniProgramEnv;
import com.zenlavik.common.utils.PointsDateUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.dialogFragment.daily_sign.DailyDialogLauncher;
import com.zenlavik.common.widget.dialogFragment.daily_sign.DialogFDailyGetAward;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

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
 * des:彩蛋日-我的奖励 每日奖励的 Fragment
 */
public class DailyAwardFragment extends BaseMVPFragment implements ResultView, BKRecyclerView.LoadingListener {

    /**
     * Page numbering starts at 1. The result and error handlers compare pageNum with firstPage to
     * tell a fresh list from an appended page.
     */
    private final int firstPage = 1;
    private int pageNum = firstPage;
    /**
     * queryMonth is the month being listed, in yyyyMM form, and is sent with every request;
     * pickerMonth is the yyyyMM month preselected when the picker opens.
     */
    private String queryMonth;
    private  String pickerMonth;

    @BindView(R2.id.recycler_view_list)
    BKRecyclerView mRecyclerView;
    BaseRecyclerAdapter adapter;
    /**
     * Holds only the most recent page returned, because each result overwrites it; the scroll
     * listener reads it to decide how the month bar looks.
     */
    private List<DailyMyAwardBean.ResultDataBean> awardList;

    @BindView(R2.id.ll_select_time_click)
    LinearLayout mLlSelectTimeSet;
    @BindView(R2.id.tv_time_set)
    TextView mTvTimeSet;
    @BindView(R2.id.view_top_set)
    View mViewTopSet;
    private CustomerLinearLayoutManager layoutManager;

    /**
     * Read from the arguments and sent as a string in every request.
     */
    private int rewardType;

    /**
     * Starts pickerMonth at the device's current month, while the queried month comes from the
     * cached system time in resetToCurrentMonth.
     */
    public DailyAwardFragment() {
        //记录当前的时间
        pickerMonth = DateUtils.formatDateOffset(0, "yyyyMM");
    }

    @Override
    public void onLoadSuccess(Object data) {
        hideLoading((RequestType) data);
    }

    @Override
    public void onLoadError(Object obj, int errorId, String msg) {
        handleAwardError((RequestType) obj, errorId, msg);
    }

    @Override
    public void onDataReceived(Object obj, Object data) {
        handleAwardResult((RequestType) obj, data);
    }

    @Override
    public void onRequestFinished(Object data) {
        showLoading((RequestType) data);
    }

    @Override
    public void attachPresenter(Object obj) {
        setPresenter((CommonPresenter) obj);
    }

    @Override
    protected BasePresenter createPresenter() {
        return initShade();
    }


    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /**
     * Packs the reward type and a title into the arguments; initData reads back only the reward
     * type.
     */
    public static DailyAwardFragment newInstance(int rewardType, String title) {
        DailyAwardFragment signCouponFragment = new DailyAwardFragment();
        Bundle args = new Bundle();
        args.putInt("SIGN_REWARD_TYPE", rewardType);
        args.putString("COUPON_STATE_TITLE", title);
        signCouponFragment.setArguments(args);
        return signCouponFragment;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to 1 when the argument is missing. The views must be set up before
        // resetToCurrentMonth, because it writes to mTvTimeSet.
        rewardType = getArguments().getInt("SIGN_REWARD_TYPE", 1);
        setupRecyclerView();
        setupTimeClick();
        resetToCurrentMonth();
    }

    /**
     * Returns to page one of the month taken from the time cached under sys_time_cache, falling
     * back to 0 milliseconds when nothing is cached. The label is shown as yyyy年MM月 before the
     * request goes out.
     */
    private void resetToCurrentMonth() {
        pageNum = firstPage;
        long c = (Long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
        Date dateStart = new Date(c);
        queryMonth = DateUtils.formatYearMonth(dateStart);
        mTvTimeSet.setText(DateUtils.convertDatePattern(queryMonth, "yyyyMM", "yyyy年MM月"));
        requestAwards(pageNum, queryMonth);
    }

    /**
     * The reward type and month are serialized to JSON and encoded into a single params value,
     * while the paging values sit outside it. The page size of 10 must match the size check in
     * showAwards that decides whether more pages exist.
     */
    private void requestAwards(int pageNum, String queryMonth) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("rewardType", "" + rewardType);
        bodyMap.put("userSignRewardMonth", queryMonth);

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("params", EncodeUtils.encode(GsonUtils.toJson(bodyMap)));
        dataMap.put("pageNum", pageNum);
        dataMap.put("pageSize", 10);
        ((CommonPresenter) presenter).loadDailyAward(dataMap);
    }


    /**
     * Pull-to-refresh and load-more start disabled and are enabled only by handleAwardResult, so
     * no paging gesture can fire before the first result arrives.
     */
    private void setupRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        layoutManager = new CustomerLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new DailyAwardProvider());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        adapter.setEmptyTopSpace(true);     //空白页面距离顶部间距
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries through the list's own refresh after a first-page error has shown the
                // error view.
                mRecyclerView.refresh();
            }
        });
        //链接一个空布局
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {

            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_award;
            }

            @Override
            public String getEmptyTitle() {
                return "暂无奖励";
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });

        //滑动时根据列表位置切换顶部月份栏的显示
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // With rows loaded, the month bar appears only once the first completely visible
            // position is 2 or more, and is hidden nearer the top. When the last page held no
            // rows, the bar stays visible on a white background, which matches the empty state set
            // by showAwards.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int topVisibleItem = 0;
                topVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (awardList != null && awardList.size() > 0) {
                    if (topVisibleItem >= 2) {
                        mLlSelectTimeSet.setVisibility(View.VISIBLE);
                        mLlSelectTimeSet.setBackgroundColor(ColorUtil.getColorRes(R.color.bg_color));
                    } else {
                        mLlSelectTimeSet.setVisibility(View.GONE);
                    }
                } else {
                    mLlSelectTimeSet.setVisibility(View.VISIBLE);
                    mLlSelectTimeSet.setBackgroundColor(ColorUtil.getColorRes(R.color.common_white));
                }

            }
        });
        // Fetches the row provider as type 0 to attach click handling; the cast assumes this is
        // the DailyAwardProvider set above.
        DailyAwardProvider provider = (DailyAwardProvider) adapter.getProviderByType(0);
        provider.setOnAwardClickListener(new DailyAwardProvider.AwardClickListener() {
            @Override
            public void onAwardClick(DailyMyAwardBean.ResultDataBean item, int position) {
                Map<String, String> mapData = new HashMap<>();
                // Prize types 1 and 2 both send the local broadcasts index and then person_center,
                // and differ only in the tracked label and prize name. Type 3 opens the gift
                // dialog, and any other type does nothing.
                if (item.prizeType == 1) {
                    //回到首页
                    Intent intent = new Intent("index");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    //切换到个人中心
                    Intent intentRefresh = new Intent("person_center");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intentRefresh);
                    //神策跟踪
                    SensorsTracker.trackButtonClickSimple("彩蛋日奖励-立即查看积分",
                            "签到有礼-我的奖励页面",
                            "我的奖励页面",
                            "",
                            "签到有礼", "", "", "");
                } else if (item.prizeType == 2) {
                    //回到首页
                    Intent intent = new Intent("index");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    //切换到个人中心
                    Intent intentRefresh = new Intent("person_center");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intentRefresh);
                    //神策跟踪
                    SensorsTracker.trackButtonClickSimple("彩蛋日奖励-立即查看优惠券",
                            "签到有礼-我的奖励页面",
                            "我的奖励页面",
                            "",
                            "签到有礼", item.prizeName, "", "");
                } else if (item.prizeType == 3) {
                    //神策跟踪
                    SensorsTracker.trackButtonClickSimple("彩蛋日奖励-立即使用赠品",
                            "签到有礼-我的奖励页面",
                            "我的奖励页面",
                            "",
                            "签到有礼", "", "", "");
                    //赠品
                    DailyDialogLauncher.showGetAwardDialog(getHostActivity(), "showGetAwardPopDialog", item, false, new DialogFDailyGetAward.AwardCallback() {
                        @Override
                        public void onServiceClick() {
                            new ServiceSetUpHelper().navigateToOperatorPage(getHostActivity());
                            //神策跟踪
                            SensorsTracker.trackButtonClickSimple("立即使用赠品弹窗-联系客服",
                                    "签到有礼-我的奖励页面",
                                    "我的奖励页面",
                                    "",
                                    "签到有礼", "", "", "");
                        }

                        @Override
                        public void onDismissed() {

                        }
                    });
                }
            }

            @Override
            public void onTimeClick(String datePicker, int position) {
                // Opens the picker without updating pickerMonth, so it preselects the month last
                // taken from the bar click or from the constructor.
                showMonthPicker();
            }


        });
    }


    /**
     * Ignores results once the views are unbound and mRecyclerView is null. Otherwise it closes
     * the refresh or load-more indicator that matches the page, enables both gestures, and passes
     * the page to showAwards.
     */
    public void handleAwardResult(RequestType type, Object obj) {
        switch (type) {
            case GET_DAILY_AWARD:
                if (mRecyclerView == null) {
                    return;
                }
                if (pageNum == firstPage) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                mRecyclerView.setPullRefreshEnabled(true);
                mRecyclerView.setLoadingMoreEnabled(true);
                DailyMyAwardBean dailyMyAwardBean = (DailyMyAwardBean) obj;
                awardList = dailyMyAwardBean.resultData;
                showAwards(awardList);
                break;
        }
    }

    /**
     * An empty first page shows the empty view, turns the paging gestures off again and pins the
     * month bar visible, while an empty later page only marks the end. A non-empty page updates
     * the provider's month and the label, then replaces or appends rows.
     */
    private void showAwards(List<DailyMyAwardBean.ResultDataBean> awardList) {
        mViewTopSet.setVisibility(View.GONE);
        if (awardList == null || awardList.isEmpty()) {
            if (pageNum == firstPage) {
                mRecyclerView.setPullRefreshEnabled(false);
                mRecyclerView.setLoadingMoreEnabled(false);
                adapter.showEmpty();
                mLlSelectTimeSet.setVisibility(View.VISIBLE);
                mLlSelectTimeSet.setBackgroundColor(ColorUtil.getColorRes(R.color.common_white));
                mViewTopSet.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setHasMore(false);
            }
        } else {
            final DailyAwardProvider provider = (DailyAwardProvider) adapter.getProviderByType(0);
            provider.setMonth(queryMonth);
            mTvTimeSet.setText(DateUtils.convertDatePattern(queryMonth, "yyyyMM", "yyyy年MM月"));
            if (pageNum == firstPage) {
                adapter.replaceItems(awardList);
                mRecyclerView.smoothScrollToPosition(0);
            } else {
                adapter.appendItems(awardList);
            }
            // Fewer than 10 rows, the page size sent in requestAwards, means this is the last
            // page.
            if (awardList.size() < 10) {
                if (pageNum == firstPage) {
                    // Posted so the check runs after layout. Positions count a header row, plus a
                    // footer row when it is shown, and both are subtracted to get a data index. If
                    // the last fully visible row comes before the last item, the list scrolls and
                    // shows the no-more state; otherwise every row fits and load-more is switched
                    // off. Example: 6 rows, footer shown, last visible position 7 gives 5, which
                    // is not below 5, so load-more is disabled.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int completelyVisibleItem;
                            completelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                            if (mRecyclerView.getRefreshFooterView().isShown()) {
                                // 去掉header 与 footer view 的position
                                completelyVisibleItem -= 2;
                            } else {
                                // 去掉header view的position
                                completelyVisibleItem -= 1;
                            }

                            if (completelyVisibleItem < awardList.size() - 1) {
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
                // A full page of 10 rows may be followed by more.
                mRecyclerView.setHasMore(true);
            }
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * A first-page failure shows the error view. A later-page failure steps pageNum back, so the
     * next load-more asks for the same page again.
     */
    public void handleAwardError(RequestType type, int code, String msg) {
        switch (type) {
            case GET_DAILY_AWARD:
                if (mRecyclerView == null) {
                    return;
                }
                if (pageNum == firstPage) {
                    adapter.showError();
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                    pageNum--;
                }
                break;
        }
    }

    /**
     * Toggles the shade over the fragment; the type argument is not used.
     */
    public void showLoading(RequestType type) {
        this.setShadeVisible(true);
    }

    public void hideLoading(RequestType type) {
        this.setShadeVisible(false);
    }

    public void setPresenter(CommonPresenter presenter) {

    }

    /**
     * Creates the presenter with this fragment as its result view, so the presenter's callbacks
     * come back to the ResultView methods above.
     */
    protected CommonPresenter initShade() {
        return new CommonPresenter(new FragmentHolder(this), this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_award;
    }

    /**
     * Resets to the cached current month, discarding any month chosen in the picker.
     */
    @Override
    public void onRefresh() {
        resetToCurrentMonth();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent; handleAwardError steps it back if that page fails.
        pageNum++;
        requestAwards(pageNum, queryMonth);
    }


    private void setupTimeClick() {
        mLlSelectTimeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.logError("onClick: ----------------");
                // Reads the month from the label rather than from queryMonth, so the picker
                // preselects the month that is on screen.
                pickerMonth = DateUtils.convertDatePattern(mTvTimeSet.getText().toString(), "yyyy年MM月", "yyyyMM");
                showMonthPicker();
            }
        });
    }

    /**
     * The picker range runs from a fixed start month to the month of the cached system time,
     * formatted with a dash as buildMonthPicker expects.
     */
    private void showMonthPicker() {
        MiniProgramEnv.getMiniProgramType();
        long c = (Long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
        Date dateEnd = new Date(c);
        String endTime = DateUtils.formatYearMonthDash(dateEnd);
        LogUtils2.logError("onClick: dateEnd = " + endTime);
        buildMonthPicker("2022-01", endTime);
    }


    /**
     * Builds a two-column year and month picker from PointsDateUtils data, and shows nothing for
     * an empty range. For each year index, monthLists keeps that year's months, so the selected
     * option indices map back to texts.
     */
    private void buildMonthPicker(String start, String end) {
        final ArrayList<PointsDateParamBean> dateList = PointsDateUtils.getPointsDateData(start, end);
        LogUtils2.logError("initData: " + GsonUtils.toJson(dateList));
        if (dateList == null || dateList.isEmpty()) {
            return;
        }
        final ArrayList<ArrayList<PointsDateParamBean.MonthParamBean>> monthLists = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {//遍历年
            ArrayList<PointsDateParamBean.MonthParamBean> monthParamBeans = dateList.get(i).getMonthList();
            monthLists.add(monthParamBeans);
        }
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getHostActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {

                LogUtils2.logError("onOptionsSelect: options1 = " + option1 + ", options2 = " + option2);
                String year = dateList.get(option1).getPickerViewText();
                PointsDateParamBean.MonthParamBean monthBean = monthLists.get(option1).get(option2);
                String month = monthBean.getPickerViewText();
                LogUtils2.logError("onOptionsSelect: yearText = " + year + ", monthText = " + month);
                // Joins the year and month texts into "yyyyMM", for example "2023" + "05" =
                // "202305". Setting pageNum to firstPage makes the result replace the list.
                queryMonth = year + month;
                pageNum = firstPage;
                mTvTimeSet.setText(DateUtils.convertDatePattern(queryMonth, "yyyyMM", "yyyy年MM月"));
                requestAwards(pageNum, queryMonth);
            }
        });
        int fontSize = 16;
        int contentSize = 21;

        OptionsPickerView pickerView = optionsPickerBuilder
                .setTitleText("")
                .setTitleBgColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.line_color_9))
                .setTitleColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))
                .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_10))
                .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_2))
                .setSelectOptions(12)
                .setTitleSize(fontSize)
                .setSubCalSize(14)
                .setContentTextSize(contentSize)
                .build();
        pickerView.setPicker(dateList, monthLists, null);//将所有年、月的列表传进去

        //设置默认显示内容
        String valueInit = pickerMonth;
        String valueInit1 = "";
        String valueInit2 = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        try {
            Date date = sdf.parse(valueInit);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int i = calendar.get(Calendar.YEAR);
            int i1 = calendar.get(Calendar.MONTH) + 1;
            valueInit1 = i + "";
            valueInit2 = String.format("%02d", i1);
            LogUtils2.logError("onClick: valueInit1 = " + valueInit1 + ", valueInit2 = " + valueInit2);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils2.logError("ParseException: " + e.getLocalizedMessage());
        }

        // If pickerMonth could not be parsed, the picker opens with only the selection preset in
        // the builder.
        if (StringUtils.isEmpty(valueInit1) || StringUtils.isEmpty(valueInit2)) {
            pickerView.show();
            return;
        }

        // 未匹配到年份或月份时默认选中第一项
        int i = 0;
        int k = 0;
        // The year index is recorded even when no month in that year matches, so in that case only
        // the month falls back.
        for (int yearIndex = 0; yearIndex < dateList.size(); yearIndex++) {
            if (StringUtils.equals(valueInit1, dateList.get(yearIndex).getPickerViewText())) {
                ArrayList<PointsDateParamBean.MonthParamBean> subList = monthLists.get(yearIndex);
                for (int monthIndex = 0; monthIndex < subList.size(); monthIndex++) {
                    PointsDateParamBean.MonthParamBean monthParamBean = subList.get(monthIndex);
                    if (StringUtils.equals(valueInit2, monthParamBean.getPickerViewText())) {
                        LogUtils2.logError("onClick: i = " + yearIndex + ", k = " + monthIndex);
                        k = monthIndex;
                        break;
                    }
                }
                i = yearIndex;
                break;
            }
        }
        pickerView.setSelectOptions(i, k);//设置默认显示内容
        pickerView.show();

    }

}

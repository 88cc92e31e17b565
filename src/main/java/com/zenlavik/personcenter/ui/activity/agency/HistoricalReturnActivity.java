/*
 * Lists one year's commission summaries and lets the user switch year. initData sets up the list,
 * requests the device's calendar year, builds the year choices and makes the month-detail row open
 * a year picker. Picking a year reloads the list, and tapping a row opens
 * CheckEarningDetailActivity for that row's month. currentYear is shared by the picker, the reload
 * and the row click, and it is set together with the mTvYearSet label each time.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.EarningRequest;
import com.zenlavik.personcenter.model.bean.agency.HistoricalDetailBean;
import com.zenlavik.personcenter.presenter.CenterPresenter;
import com.zenlavik.personcenter.provider.HistroricalDetailProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *  历史返佣
 */

public class HistoricalReturnActivity extends BaseMVPActivity<CenterPresenter> implements ResultView<EarningRequest, CenterPresenter> {


    /**
     * Shown in place of the list when a year has no rows. It is separate from the adapter's own
     * empty view.
     */
    @BindView(R2.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R2.id.no_points_img)
    ImageView noPointsImg;
    @BindView(R2.id.tv_year_set)
    TextView mTvYearSet;
    @BindView(R2.id.rv_historical_return)
    BKRecyclerView mRvHistoricalReturn;
    private BaseRecyclerAdapter adapter;
    private com.zenlavik.personcenter.provider.HistroricalDetailProvider provider;
    private LinearLayoutManager layoutManager;
    @BindView(R2.id.ll_detail_by_month_click)
    LinearLayout mLlDetailByMonthClick;

    private final int firstPageNum = 1;
    private int page = firstPageNum;
    private String yearText = "";
    private List<HistoricalDetailBean> detailList = new ArrayList<>();
    /**
     * Replaced by the calendar year in initData, then updated on each picker choice and sent with
     * row clicks.
     */
    private int currentYear = 2021;
    /**
     * Year strings, newest first. Picker indexes map straight into this list.
     */
    private List<String> yearOptions = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.historical_return;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.historical_return);
    }

    @Override
    public void attachPresenter(CenterPresenter centerPresenter) {
    }


    @Override
    protected CenterPresenter createPresenter() {
        return new CenterPresenter(new ContextHolder(this), this);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, HistoricalReturnActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // INVISIBLE hides the title bar's right-hand action but keeps its space in the layout.
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // The list is set up before the request goes out so the reply has an adapter to fill.
        initRecyclerView();
        // The default year comes from the device calendar, so it follows the device clock.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        mTvYearSet.setText(currentYear + "年");
        mPresenter.getHistoricalReturn(String.valueOf(currentYear));
        // Builds the year choices from currentYear, so it must run after currentYear is set above.
        setupHeaderViews();
        mLlDetailByMonthClick.setOnClickListener(
                new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        applyTitle();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
    }


    private void setupHeaderViews() {
        // Counts down from the current year to the fixed floor in the loop. Example: three years
        // past the floor gives four entries, with index 0 as the current year. It is called only
        // once, from initData, because the list is never cleared.
        for (int i = currentYear; i >= 2021; i--) {
            yearOptions.add(i + "");
        }
    }

    private void applyTitle() {
        showYearPicker();
    }

    private void showYearPicker() {
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // options1 indexes yearOptions, the only column given to the picker. The label,
                // currentYear and the request are all updated from it.
                String yearText = yearOptions.get(options1);
                mTvYearSet.setText(yearText + "年");
                currentYear = Integer.parseInt(yearText);
                requestByYear(yearText);
            }
        })
                .setTitleText("")
                .setTitleBgColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.line_color_9))
                .setTitleColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))
                .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_10))
                .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_2))
                .setTitleSize(16)
                .setSubCalSize(14)
                .setContentTextSize(21)
                .build();

        pickerView.setPicker(yearOptions, null, null);
        // Preselects the wheel on currentYear; if no entry matches, index 0, the newest year,
        // stays selected. Example: a currentYear one below the newest gives index 1.
        int yearIndex = 0;
        String startYearText = String.valueOf(currentYear);
        for (int i = 0; i < yearOptions.size(); i++) {
            if (StringUtils.equals(startYearText, yearOptions.get(i))) {
                yearIndex = i;
                break;
            }
        }
        pickerView.setSelectOptions(yearIndex);

        pickerView.show();
    }

    private void requestByYear(String yearText) {
        // A year change resets paging to the first page before asking the presenter for that year.
        page = firstPageNum;
        mPresenter.getHistoricalReturn(yearText);
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        //初始化适配器
        layoutManager = new LinearLayoutManager(this);
        mRvHistoricalReturn.setLayoutManager(layoutManager);
        provider = new HistroricalDetailProvider();
        adapter.addProvider(provider);

        mRvHistoricalReturn.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to 8 off-screen row views cached so they can be reused without rebinding.
        mRvHistoricalReturn.setItemViewCacheSize(8);
        mRvHistoricalReturn.setAdapter(adapter);
        // Paging and pull-to-refresh stay disabled; each reply replaces the whole list.
        mRvHistoricalReturn.setLoadingMoreEnabled(false);
        mRvHistoricalReturn.setPullRefreshEnabled(false);
        adapter.setEmptyTopSpace(false);
        // No error-tap handler is set; errors are reported only by the toast in onLoadError.
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_points;
            }

            @Override
            public String getEmptyTitle() {
                return "没有找到记录";
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {
            }
        });
        provider.setOnDetailClickListener(new HistroricalDetailProvider.OnDetailClickListener() {
            @Override
            public void onDetailClick(HistoricalDetailBean bean) {
                // Passes currentYear, the year shown in the label, along with the row's month.
                CheckEarningDetailActivity.startActivity(HistoricalReturnActivity.this, String.valueOf(currentYear), bean.month);
            }
        });
    }

    @Override
    public void onDataReceived(EarningRequest request, Object data) {
        switch (request) {
            case HISTORICAL_RETURN:
                setShadeVisible(false);
                if (data == null) {
                    return;
                }
                // The reply is cast to the row list. An empty list falls through to the emptyView
                // branch below.
                detailList = (List<HistoricalDetailBean>) data;

                // A non-empty list replaces all rows, so switching year never mixes years.
                // Otherwise the list is hidden and emptyView is shown, while the adapter keeps its
                // old rows.
                if (detailList != null && !detailList.isEmpty()) {
                    // 数据集
                    adapter.replaceItems(detailList);
                    mRvHistoricalReturn.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    mRvHistoricalReturn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(EarningRequest request, int code, String data) {
        setShadeVisible(false);
        // Shows the server message when there is one, otherwise a generic service error. The list
        // keeps whatever it showed before.
        if (!StringUtils.isEmpty(data)) {
            ToastUtils.cancel(getBaseContext(), data, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    public void onRequestFinished(EarningRequest request) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(EarningRequest request) {
        setShadeVisible(false);
    }

}

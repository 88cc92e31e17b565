/*
 * Shows a paged list of the user's raffle prize records, filtered by month and by activity type,
 * and sends a tap on each record to the matching follow-up screen or dialog. initData takes the
 * starting month from a cached timestamp, fills the type labels, wires the month picker and the
 * list, then requests page 1. Both pickers and pull-to-refresh go through applyTitle, which resets
 * pageNum to the first page; load-more increments it instead. Replies arrive in onDataReceived or
 * onLoadError, and both use pageNum to choose between refresh handling and load-more handling, so
 * pageNum must still hold the requested page when the reply comes back. dateParam and
 * raffleActivityType are the shared filter state that every request built in loadRecords reads.
 */
package com.zenlavik.common.ui.activity.redPop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.bean.CategoryImageBean;
import com.zenlavik.common.model.bean.PointsDateParamBean;
import com.zenlavik.common.model.bean.redPop.RedPopAwardPersonalCenter;
import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.provider.redPop.AwardRecordProvider;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.MiniProgramEnv;
import com.zenlavik.common.utils.PointsDateUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.CustomPickerView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.PickerBuilder;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFRedPopResult;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.EncodeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 中奖记录
 */
public class AwardRecordActivity extends BaseMVPActivity<CommonPresenter> implements ResultView<RequestType, CommonPresenter>,
        BKRecyclerView.LoadingListener {

    @BindView(R2.id.mTitleView)
    MyTitleView mTitleViewSet;

    @BindView(R2.id.ll_detail_by_month_click)
    LinearLayout mLlDetailByMonthClick;

    @BindView(R2.id.tv_year_month)
    TextView mTvYearMonthSet;

    @BindView(R2.id.iv_arrow_month)
    ImageView mIvArrowMonthSet;

    @BindView(R2.id.ll_detail_by_type_click)
    LinearLayout mLlDetailByTypeClick;

    @BindView(R2.id.tv_year_type)
    TextView mTvYearTypeSet;

    @BindView(R2.id.iv_arrow_type)
    ImageView mIvArrowTypeSet;

    @BindView(R2.id.rv_points_detail)
    BKRecyclerView mRvPointsDetail;

    /**
     * Marks a fresh load. Every comparison against it picks between replacing the list and ending
     * refresh, or appending and ending load-more.
     */
    private final int defaultPage = 1;//默认页码
    /**
     * Page most recently requested. Only applyTitle resets it and only onLoadMore increments it;
     * the reply handlers read it to tell the two cases apart.
     */
    private int pageNum = defaultPage;
    /**
     * Set in initData from the cached date, and in the month picker by joining the picker's year
     * text and month text, with nothing in between.
     */
    private String dateParam = "";  //日期 格式yyyyMM
    /**
     * Sent as text in every query. It is derived from the chosen picker label by getTypeIndex, not
     * from the picker position.
     */
    private int raffleActivityType = 0;  //活动类型 0全部  1彩蛋日 2大转盘 3红包雨

    /**
     * Picker labels in the same order as the type codes, so the label at position 2 also has code
     * 2. The list is filled only in initData.
     */
    private ArrayList<String> typeNames = new ArrayList<>();

    /**
     * Built from the cached timestamp in initData. It also sets the last month the month picker
     * offers.
     */
    private Date selectedDate;
    private BaseRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the most recent successful reply; showRecords reads its resultData.
     */
    private RedPopAwardPersonalCenter personalCenter;

    /**
     * Source page passed in by startActivity. It stays null when the extra is absent and is handed
     * to the page-view tracking call.
     */
    private String forwardPage;

    /**
     * Fills the "forwardPage" extra that initData reads back under the same key.
     */
    public static void startActivity(Activity context, String forwardPage) {
        Intent intent = new Intent(context, AwardRecordActivity.class);
        intent.putExtra("forwardPage", forwardPage);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "中奖记录";
    }

    @Override
    public void onDataReceived(RequestType type, Object object) {
        // Only GET_AWARD_RECORD replies are handled; every other request type is ignored.
        switch (type) {
            case GET_AWARD_RECORD: {
                // A null payload, or a list view that is not bound, ends handling here before any
                // list state changes.
                if (object == null) {
                    return;
                }
                if (mRvPointsDetail == null) {
                    return;
                }
                // pageNum still holds the requested page, so page 1 ends the pull-to-refresh and
                // any later page ends the load-more.
                if (pageNum == defaultPage) {
                    mRvPointsDetail.refreshComplete();
                } else {
                    mRvPointsDetail.loadMoreComplete();
                }
                // Load-more starts disabled in initRecycler and is turned on only once a reply
                // arrives. showRecords may switch it off again when the first page is short.
                mRvPointsDetail.setPullRefreshEnabled(true);
                mRvPointsDetail.setLoadingMoreEnabled(true);
                // The cast depends on the presenter delivering this bean type for
                // GET_AWARD_RECORD.
                personalCenter = (RedPopAwardPersonalCenter) object;
                showRecords(personalCenter);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(RequestType type, int code, String msg) {
        // Uses the same page test as the success path. A failed first page stops refresh and shows
        // the empty view; a failed later page stops load-more and marks that no further pages
        // follow.
        if (pageNum == defaultPage) {
            mRvPointsDetail.refreshComplete();
        } else {
            mRvPointsDetail.loadMoreComplete();
        }
        if (pageNum == defaultPage) {
            adapter.showEmpty();
        } else {
            mRvPointsDetail.setHasMore(false);
        }
        // Shows the server's message when one is given, otherwise the generic service-error string
        // resource.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(getBaseContext(), msg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    public void onLoadSuccess(RequestType type) {
    }

    @Override
    public void attachPresenter(CommonPresenter pres) {

    }

    @Override
    public void onRequestFinished(RequestType type) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_award_record;
    }

    @Override
    protected void initData() {
        // Hides the base activity's header because the layout supplies its own title view.
        getHeader().titleBar.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "中奖记录")
                .setRightTextVisible(false);

        if (getIntent().hasExtra("forwardPage")) {
            forwardPage = getIntent().getStringExtra("forwardPage");
        }
        SensorsTracker.trackPageView(
                "中奖记录",
                "中奖记录",
                forwardPage,
                false,
                "",
                "",
                "幸运抽奖",
                "",
                "",
                "");

        // The stored timestamp defaults to 0L. The cast to long works because the default passed
        // in is a Long, so an absent value yields the epoch as the selected month.
        long timestamp = (long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
        selectedDate = new Date(timestamp);

        // Derives two forms from one date. The label uses the "yyyy年MM月" pattern that
        // showMonthPicker later parses back; the query parameter uses yyyyMM.
        String dateString = DateUtils.formatDate(selectedDate, "yyyy年MM月");
        String dateParamTemp = DateUtils.formatDate(selectedDate, "yyyyMM");
        mTvYearMonthSet.setText(dateString);
        dateParam = dateParamTemp;

        // The order must stay aligned with the codes in getTypeIndex: all, then types 1, 2 and 3.
        typeNames.add("全部");
        typeNames.add("彩蛋日");
        typeNames.add("大转盘");
        typeNames.add("红包雨");

        // The adapter and list must exist before applyTitle sends the first request, because the
        // reply handlers use both.
        bindMonthClick();

        initRecycler();

        applyTitle();
    }

    /**
     * Resets to the first page and reloads with the current filters. initData, both pickers and
     * pull-to-refresh all use it, so each of them replaces the list contents instead of appending.
     */
    private void applyTitle() {
        pageNum = defaultPage;
        loadRecords(pageNum);
    }

    @OnClick({R2.id.ll_detail_by_type_click})
    public void onClickSex() {
        showTypePicker();
    }

    /**
     * Opens a single-column picker over typeNames. Confirming a choice updates the label, converts
     * the label to a type code and reloads from page 1.
     */
    private void showTypePicker() {
        CustomPickerView pvOptions = new PickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String value =  typeNames.get(options1);
                // options1 is the row index in typeNames. options2 and options3 are not used with
                // a single column.
                mTvYearTypeSet.setText(value);
                // The label and the row index give the same code as long as the lists stay
                // aligned. For example, "大转盘" sits at index 2 and getTypeIndex returns 2.
                raffleActivityType = getTypeIndex(value);
                applyTitle();
            }
        })
                .setTitleText("")
                .setTextColorCenter(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.line_color_9))   //设置选中项文字颜色
                .setDividerColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))     //分割线颜色
                .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_10))     //确定按钮文字颜色
                .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_2))      //取消按钮文字颜色
                .setTextSize(16)                                                            //设置总体文字字号
                .setBackgroundColor(14)
                .setItemSpacing(21)
                .build();
        pvOptions.setPicker(typeNames);
        pvOptions.show();
    }

    /**
     * Maps a label to its code. "全部" and any unknown label fall through to the default 0.
     */
    private int getTypeIndex(String typeName) {
        int index = 0;
        switch (typeName) {
            case "彩蛋日":
                index = 1;
                break;
            case "大转盘":
                index = 2;
                break;
            case "红包雨":
                index = 3;
                break;
            default:
                break;
        }
        return index;
    }

    /**
     * The page size is fixed at 30, the same threshold showRecords uses to detect the last page,
     * so changing one requires changing the other. The parameter shadows the field.
     */
    private void loadRecords(int pageNum) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("pageNum", pageNum + "");
        queryMap.put("pageSize", "30");
        queryMap.put("raffleActivityType", raffleActivityType + "");  //类型 0全部 1彩蛋日 2大转盘 3红包雨
        queryMap.put("date", dateParam);
        // Only the log line uses the encoded JSON form; the presenter receives the plain map.
        LogUtils2.logInfo("getParamMap: " + GsonUtils.toJson(EncodeUtils.encode(GsonUtils.toJson(queryMap))));
        // The reply comes back through onDataReceived on success or onLoadError on failure.
        presenter.loadAwardRecord(queryMap);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads page 1 with the current month and type.
        applyTitle();
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting. After page 1 this asks for page 2, and showRecords appends
        // that reply.
        pageNum++;
        loadRecords(pageNum);
    }

    private void bindMonthClick() {
        mLlDetailByMonthClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.logError("onClick: ----------------");
                // The earliest month offered depends on the mini program type: type 3 gets one
                // start month and every other type gets the other.
                String dateStart = (MiniProgramEnv.getMiniProgramType() == 3) ? "2019-07" : "2019-06";
                // The "yyyy-MM" form is what PointsDateUtils receives for both range ends; the
                // range ends at the month of selectedDate.
                String dateEnd = DateUtils.formatDate(selectedDate, "yyyy-MM");
                LogUtils2.logError("onClick: dateEnd = " + dateEnd);
                showMonthPicker(dateStart, dateEnd);
            }
        });
    }

    /**
     * Builds a two-level year and month picker. Nothing is shown when PointsDateUtils returns null
     * or an empty list.
     */
    private void showMonthPicker(String dateStart, String dateEnd) {
        ArrayList<PointsDateParamBean> pointsDates = PointsDateUtils.getPointsDateData(dateStart, dateEnd);
        LogUtils2.logError("initData: " + GsonUtils.toJson(pointsDates));

        //联动效果
        if (pointsDates != null && !pointsDates.isEmpty()) {
            // Entry i of monthLists is the month list of year i, so options1 picks both the year
            // and the month list that options2 indexes into.
            ArrayList<ArrayList<PointsDateParamBean.MonthParamBean>> monthLists = new ArrayList<>();
            for (int i = 0; i < pointsDates.size(); i++) {//遍历年份
                ArrayList<PointsDateParamBean.MonthParamBean> MonthLists = pointsDates.get(i).getMonthList();
                monthLists.add(MonthLists);
            }

            // 条件选择器
            com.bigkoo.pickerview.view.OptionsPickerView datePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    LogUtils2.logError("onOptionsSelect: options1 = " + options1 + ", options2 = " + options2);

                    // The label is rebuilt from the two picker texts. dateParam is their plain
                    // concatenation, so the month text must already have the digits the yyyyMM
                    // query expects.
                    String yearText = pointsDates.get(options1).getPickerViewText();
                    String monthText = monthLists.get(options1).get(options2).getPickerViewText();
                    LogUtils2.logError("onOptionsSelect: yearText = " + yearText + ", monthText = " + monthText);
                    mTvYearMonthSet.setText(yearText + "年" + monthText + "月");

                    dateParam = yearText + monthText;
                    applyTitle();
                }
            }).setTitleText("")
                    .setTitleBgColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.line_color_9))   //设置选中项文字颜色
                    .setTitleColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))     //分割线颜色
                    .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_10))     //确定按钮文字颜色
                    .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_2))      //取消按钮文字颜色
                    .setTitleSize(16)                                                              //设置总体文字字号
                    .setSubCalSize(14)
                    .setContentTextSize(21)
                    .build();

            // A null third level makes the picker two columns.
            datePicker.setPicker(pointsDates, monthLists, null);

            String valueInit1 = "";
            String valueInit2 = "";
            // Recovers the current selection by parsing the label with the same pattern it was
            // written with. If parsing fails, both initial values stay empty and the picker opens
            // at its default position.
            String currentText = mTvYearMonthSet.getText().toString();
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
            try {
                java.util.Date date = format.parse(currentText);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                valueInit1 = year + "";
                valueInit2 = String.format("%02d", month);
                LogUtils2.logError("onClick: valueInit1 = " + valueInit1 + ", valueInit2 = " + valueInit2);

            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils2.logError("ParseException: " + e.getLocalizedMessage());
            }
            // 定位到当前所选的年月
            if (!StringUtils.isEmpty(valueInit1) && !StringUtils.isEmpty(valueInit2)) {
                // Finds the year index first, then the month index within that year; both default
                // to 0. For example, a label whose year is the third entry and whose month is the
                // fifth month of that year gives setSelectOptions(2, 4). A year that is not found
                // opens at the first entry.
                int i = 0;
                int k = 0;
                for (int j = 0; j < pointsDates.size(); j++) {
                    if (StringUtils.equals(valueInit1, pointsDates.get(j).getPickerViewText())) {
                        i = j;
                        for (int j1 = 0; j1 < monthLists.get(j).size(); j1++) {
                            if (StringUtils.equals(valueInit2, monthLists.get(j).get(j1).getPickerViewText())) {
                                k = j1;
                                LogUtils2.logError("onClick: i = " + i + ", k = " + k);
                                break;
                            }
                        }
                        break;
                    }
                }
                datePicker.setSelectOptions(i, k);
            }

            datePicker.show();
        }
    }

    private void initRecycler() {
        // Every row uses the single default provider, which the tap listener below later retrieves
        // as type 0.
        adapter = new BaseRecyclerAdapter();
        layoutManager = new LinearLayoutManager(this);
        mRvPointsDetail.setLayoutManager(layoutManager);

        adapter.setDefaultProvider(new AwardRecordProvider());

        mRvPointsDetail.setItemAnimator(new DefaultItemAnimator());
        mRvPointsDetail.setItemViewCacheSize(8);
        mRvPointsDetail.setAdapter(adapter);
        // Load-more stays off until the first reply arrives; onDataReceived turns it on.
        mRvPointsDetail.setLoadingMoreEnabled(false);
        mRvPointsDetail.setPullRefreshEnabled(true);
        mRvPointsDetail.setLoadingListener(this);

        adapter.setEmptyTopSpace(true);
        // The cast to View.OnClickListener selects that overload of setErrorClickListener for the
        // null argument.
        adapter.setErrorClickListener((View.OnClickListener) null);
        // The empty view shows an image and a title. A null button text and an empty click handler
        // mean it offers no action.
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.red_pop_no_record;
            }

            @Override
            public String getEmptyTitle() {
                return "暂无中奖记录";
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });

        ((AwardRecordProvider) adapter.getProviderByType(0)).setListener(new AwardRecordProvider.OnAwardClickListener() {
            // Branches on prizeType. Type 1 is tracked and then follows the record's link or opens
            // the points screen; type 2 is a coupon handled by its status; type 3 is goods handled
            // by its status. Any other type does nothing.
            @Override
            public void onAwardClick(int position, RedPopAwardRecordPop redPopAwardRecordPop) {
                if (redPopAwardRecordPop == null) {
                    return;
                }
                if (redPopAwardRecordPop.prizeType == 1) {
                    //埋点
                    SensorsTracker.trackButtonClick(
                            "立即查看",
                            "中奖记录",
                            "中奖记录",
                            redPopAwardRecordPop.raffleActivityId,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "");
                    jumpByPrize(redPopAwardRecordPop);
                } else if (redPopAwardRecordPop.prizeType == 2) {//优惠券
                    // Status 2 and status 3 each show only a toast. Any other coupon status goes
                    // on to open the coupon.
                    if (redPopAwardRecordPop.status == 2) {//已过期
                        ToastFacade.show("该优惠券已过期~");
                    } else if (redPopAwardRecordPop.status == 3) {//已使用
                        ToastFacade.show("该优惠券已使用~");
                    } else {
                        // With link info, prizeInfo is parsed for tracking before the link is
                        // followed. Without link info, the coupon list opens.
                        if (StringUtils.isNotEmpty(redPopAwardRecordPop.linkInfo)) {
                            RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean activityPopupBean = GsonUtils.fromJson(redPopAwardRecordPop.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);

                            // If prizeInfo does not parse into a bean, this branch neither tracks
                            // nor navigates.
                            if (activityPopupBean != null) {
                                //埋点
                                SensorsTracker.trackButtonClick(
                                        "立即使用",
                                        "中奖记录",
                                        "中奖记录",
                                        redPopAwardRecordPop.raffleActivityId,
                                        activityPopupBean.id,
                                        activityPopupBean.name,
                                        "",
                                        "",
                                        "",
                                        "");
                                if (StringUtils.isNotEmpty(redPopAwardRecordPop.linkInfo)) {
                                    CategoryImageBean.CategoryAdvertisementVOListBean categoryAdBean = GsonUtils.fromJson(redPopAwardRecordPop.linkInfo, CategoryImageBean.CategoryAdvertisementVOListBean.class);
                                    if (categoryAdBean != null && StringUtils.isNotEmpty(categoryAdBean.linkValue)) {
                                        // A link of type 3 whose value is "couponSpuList" opens
                                        // the coupon-to-use screen with the raw prizeInfo text.
                                        // Every other link goes through ClickActionUtils.
                                        if (redPopAwardRecordPop != null && categoryAdBean.linkType == 3 && StringUtils.equals("couponSpuList", categoryAdBean.linkValue)) {
                                            HashMap<String, Object> params = new HashMap<>();
                                            params.put("COUPON_INFO_STR", redPopAwardRecordPop.prizeInfo);
                                            ARouterManager.routerActivity("/personcenter/CouponToUseActivity", params);
                                        } else {
                                            ClickActionUtils.handleClickActionCurrent(categoryAdBean.linkType, categoryAdBean.linkValue, categoryAdBean.linkHeadTitle, "红包雨弹窗", "红包雨弹窗");
                                        }
                                    }
                                }
                            }
                        } else {
                            ARouterManager.routerActivity("/personcenter/CouponActivity");
                        }
                    }
                } else if (redPopAwardRecordPop.prizeType == 3) {//商品
                    // Status 0 opens the result dialog; any other status only shows a toast.
                    if (redPopAwardRecordPop.status == 0) {//未领取
                        //埋点
                        String spuCode1 = "";
                        String spuName1 = "";
                        // The tracking fields stay empty when prizeInfo is missing or does not
                        // parse.
                        if (StringUtils.isNotEmpty(redPopAwardRecordPop.prizeInfo)) {
                            RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean activityPopupBean = GsonUtils.fromJson(redPopAwardRecordPop.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);
                            if (activityPopupBean != null) {
                                spuCode1 = activityPopupBean.id;
                                spuName1 = activityPopupBean.name;
                            }
                        }
                        SensorsTracker.trackButtonClick(
                                "立即兑换",
                                "中奖记录",
                                "中奖记录",
                                redPopAwardRecordPop.raffleActivityId,
                                "",
                                "",
                                "",
                                "",
                                spuCode1,
                                spuName1);
                        // Rebuilds a draw-result bean from the record so the same result dialog
                        // can show it. Only the fields assigned here carry over.
                        RedPopLuckyBean redPopLuckyBean = new RedPopLuckyBean();
                        RedPopLuckyBean.RafflePrizeDTOBean rafflePrizeDTOBean = new RedPopLuckyBean.RafflePrizeDTOBean();
                        rafflePrizeDTOBean.linkInfo = redPopAwardRecordPop.linkInfo;
                        rafflePrizeDTOBean.prizeImg = redPopAwardRecordPop.prizeImg;
                        rafflePrizeDTOBean.prizeName = redPopAwardRecordPop.prizeName;
                        rafflePrizeDTOBean.prizeType = redPopAwardRecordPop.prizeType;
                        rafflePrizeDTOBean.prizeInfo = redPopAwardRecordPop.prizeInfo;
                        rafflePrizeDTOBean.createTime = redPopAwardRecordPop.createTime;
                        rafflePrizeDTOBean.raffleActivityName = redPopAwardRecordPop.raffleActivityName;
                        redPopLuckyBean.rafflePrizeDTO = rafflePrizeDTOBean;

                        // The dismiss listener does nothing, so closing the dialog does not reload
                        // the list.
                        DialogFragmentHelper.showRedPopResult(
                                AwardRecordActivity.this,
                                redPopLuckyBean,
                                false,
                                null,
                                "中奖记录",
                                redPopAwardRecordPop.raffleActivityId,
                                "showDialogRedPopResult",
                                false,
                                new DialogFRedPopResult.DismissListener() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                }
                        );

                    } else {
                        ToastFacade.show("奖品已领取哦~");
                    }
                }
            }
        });
    }

    /**
     * Follows linkInfo when it parses and has a non-empty linkValue. Otherwise it opens the points
     * screen with this page as forwardPage.
     */
    private void jumpByPrize(RedPopAwardRecordPop redPopAwardRecordPop) {
        boolean canJump = false;
        CategoryImageBean.CategoryAdvertisementVOListBean advertisementVOListBean = null;
        if (StringUtils.isNotEmpty(redPopAwardRecordPop.linkInfo)) {
            advertisementVOListBean = GsonUtils.fromJson(redPopAwardRecordPop.linkInfo, CategoryImageBean.CategoryAdvertisementVOListBean.class);
            if (advertisementVOListBean != null && StringUtils.isNotEmpty(advertisementVOListBean.linkValue)) {
                canJump = true;
            }
        }
        if (canJump && advertisementVOListBean != null) {
            ClickActionUtils.handleClickActionCurrent(advertisementVOListBean.linkType, advertisementVOListBean.linkValue, advertisementVOListBean.linkHeadTitle, "中奖记录", "中奖记录");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("forwardPage", "中奖记录");
            ARouterManager.routerActivity("/personcenter/PointsActivity", params);
        }
    }

    @Override
    protected CommonPresenter createPresenter() {
        // The presenter gets this activity as its result view, which is how replies reach
        // onDataReceived and onLoadError.
        return new CommonPresenter(new ContextHolder(this), this);
    }

    /**
     * The first page replaces the list and later pages append to it; whether more pages exist is
     * decided by the page size.
     */
    private void showRecords(RedPopAwardPersonalCenter personalCenter) {
        List<RedPopAwardRecordPop> records = personalCenter.resultData;
        // An empty reply on the first page shows the empty view. An empty reply on a later page
        // only marks that no more pages follow.
        if (records == null || records.isEmpty()) {
            if (pageNum == defaultPage) {
                adapter.showEmpty();
            } else {
                mRvPointsDetail.setHasMore(false);
            }
            return;
        }

        if (pageNum == defaultPage) {
            adapter.replaceItems(records);
        } else {
            adapter.appendItems(records);
        }

        // Fewer than 30 records means this is the last page. On the first page the check is posted
        // so that it runs after layout, once the visible positions are known.
        if (records.size() < 30) {
            if (pageNum == defaultPage) {
                mRvPointsDetail.post(new Runnable() {
                    @Override
                    public void run() {
                        // The last fully visible position is reduced by 2 when the refresh footer
                        // is showing, otherwise by 1, then compared with the last record index.
                        // For example, with 10 records and position 11 while the footer shows, 9
                        // is not below 9, so load-more is disabled outright; position 6 gives 4,
                        // below 9, so the list only marks no more.
                        int visibleCount = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (mRvPointsDetail.getRefreshFooterView().isShown()) {
                            visibleCount -= 2;
                        } else {
                            visibleCount--;
                        }
                        if (visibleCount < (records.size() - 1)) {
                            mRvPointsDetail.setHasMore(false);
                        } else {
                            mRvPointsDetail.setLoadingMoreEnabled(false);
                        }

                    }
                });
            } else {
                // A short later page is the final one.
                mRvPointsDetail.setHasMore(false);
            }
        } else {
            // A full page of 30 keeps load-more active for the next page.
            mRvPointsDetail.setHasMore(true);
        }
    }

    @OnClick({R2.id.ll_float_service})
    public void onClickFloatService() {

        // The tracking call below runs whether or not the user is logged in.
        setupHeaderViews();

        SensorsTracker.trackButtonClick(
                "客服",
                "中奖记录",
                "中奖记录",
                "",
                "红包雨",
                "",
                "",
                "");
    }

    public void setupHeaderViews() {


        // An empty stored token opens the login screen. Otherwise the operator page opens and a
        // contact event is tracked; a JSON failure is reported instead of thrown.
        String tokenStr = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "SP_Token_Key", "");
        if (StringUtils.isEmpty(tokenStr)) {
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            new ServiceSetUpHelper().navigateToOperatorPage(this);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("triggerPage", "中奖记录");
                jsonObject.put("contactType", "在线客服");
                EventTracker.trackEventWithJson("contact", jsonObject);
            } catch (JSONException e) {
                ErrorReporter.reportError(CoreApplication.getInstance(), e);
            }
        }
    }
}

/*
 * Shows the order statistics of one cross-order bonus campaign: the campaign time range, the
 * counting rule, the total amount and the list of counted orders. startActivity passes the
 * campaign id and the source page as extras. initData reads them, records a page view, sets up the
 * list and asks the presenter for the orders. The presenter reports back through the ResultView
 * callbacks, and onDataReceived hands an order-list result to showOrderList, which fills the views
 * or shows the empty state.
 */
package com.zenlavik.common.ui.activity.cross_order_bonus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiRequestType;
import com.zenlavik.common.presenter.CrossOrderPresenter;
import com.zenlavik.common.model.bean.cross_order.CrossOrderOrderListBean;
import com.zenlavik.common.provider.cross_order_bonus.GiftOrderProvider;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.AppHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.RecyclerItemHelper;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/*
 * 【跨单满赠】统计情况
 * */
public class CrossOrderListActivity extends BaseMVPActivity<CrossOrderPresenter>
        implements ResultView<ApiRequestType, CrossOrderPresenter> {

	@BindView(R.id.title_view_set)
	MyTitleView mTitleViewSet;
	@BindView(R.id.tv_time_set)
	TextView mTvTimeSet;
	@BindView(R.id.tv_rule_set)
	TextView mTvRuleSet;
	@BindView(R.id.tv_price_total_set)
	TextView mTvPriceTotalSet;
	@BindView(R.id.recycler_view_list)
	BKRecyclerView mRecycleView;
	@BindView(R.id.ll_no_record_root_set)
	LinearLayout mLlNoRecordRootSet;

	private String forwardPage = "";
	private String taskId;//活动id
	private CrossOrderOrderListBean orderListBean;//跨单满赠-订单列表
	private LinearLayoutManager layoutManager;
	BaseRecyclerAdapter<CrossOrderOrderListBean.OrderDTOListBean> adapter;

	/**
	 * Presenter的初始化
	 */
	@Override
	protected CrossOrderPresenter createPresenter() {
		// The activity is passed as the ResultView, so the presenter's results arrive in the
		// callbacks below.
		return new CrossOrderPresenter(new ContextHolder(getBaseContext()), this);
	}

	/**
	 * 启动该Activity
	 *
	 * @param context
	 */
	public static void startActivity(Activity context, String activityId, String forwardPage) {
		// A null context makes the call do nothing instead of failing.
		if (context == null) {
			return;
		}
		Intent starter = new Intent(context, CrossOrderListActivity.class);
		// These extra keys must match the ones initData reads back.
		starter.putExtra("forwardPage", forwardPage);
		starter.putExtra("TASK_ID_NEW", activityId);
		context.startActivity(starter);
	}

	@Override
	protected void initData() {
		// The base layout's title bar is hidden because this layout brings its own MyTitleView.
		getBaseLayout().titleBar.setVisibility(View.GONE);
		mTitleViewSet.setTitle(this, "活动订单").setRightTextVisible(false);
		forwardPage = getIntent().getStringExtra("forwardPage");
		// getStringExtra gives null when the extra is absent, and that value goes unchanged into
		// the presenter request.
		taskId = getIntent().getStringExtra("TASK_ID_NEW");
		LogUtils2.debug("init: mTaskIdNew = " + taskId);

		SensorsTracker.trackPageView("活动订单页"
				, "活动订单页"
				, forwardPage
				, true, "", "", "", "", "", "");
		initRecyclerView();
		loadOrderList();
	}

	private void initRecyclerView() {

		adapter = new BaseRecyclerAdapter<>();

		layoutManager = new LinearLayoutManager(getBaseContext());
		mRecycleView.setLayoutManager(layoutManager);

		// Only one provider is added, and the cast in the callback setup below expects it to be
		// the one returned for type 0.
		adapter.addProvider(new GiftOrderProvider());

		// 设置增加或删除条目的动画
		mRecycleView.setItemAnimator(new DefaultItemAnimator());
		mRecycleView.setHasFixedSize(true);
		mRecycleView.setAdapter(adapter);

		// Paging and pull-to-refresh are off, since the list is loaded only once, from initData,
		// and no further page is requested.
		mRecycleView.setLoadingMoreEnabled(false);
		mRecycleView.setPullRefreshEnabled(false);

		// With nested scrolling off, the list does not dispatch nested scroll events to a
		// scrolling parent.
		mRecycleView.setNestedScrollingEnabled(false);


		//设置回调
		((GiftOrderProvider) adapter.getProviderByType(0)).setCallback(new GiftOrderProvider.OrderCallback() {
		});
	}

	private void loadOrderList() {
		// The loading indicator stays on until onLoadSuccess or onDataReceived turns it off.
		setLoading(true);
		((CrossOrderPresenter) mPresenter).getOrderList(taskId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestFinished(ApiRequestType apiRequestType) {
		setLoading(true);
	}

	@Override
	public void onLoadSuccess(ApiRequestType apiRequestType) {
		setLoading(false);
	}

	@Override
	public void onLoadError(ApiRequestType apiRequestType, int i, String s) {
		// The toast shows either s or the generic service-error string, depending on StringUtils.isEmpty(s).
		if (!StringUtils.isEmpty(s)) {
			ToastUtils.show(AppHolder.getContext(), s, true);
		} else {
			ToastUtils.show(AppHolder.getContext(), getString(R.string.string_service_error), true);
		}
		switch (apiRequestType) {
			case GET_ORDER_LIST_CROSS_ORDER:
				break;
			default:
				break;
		}
	}

	@Override
	public void onDataReceived(ApiRequestType apiRequestType, Object o) {
		// Loading is hidden before the type switch, so it is cleared for every request type,
		// including types not handled here.
		setLoading(false);
		switch (apiRequestType) {
			case GET_ORDER_LIST_CROSS_ORDER:
				// A null result returns early and leaves the views as they were.
				if (o == null) {
					return;
				}
				orderListBean = (CrossOrderOrderListBean) o;
				if (orderListBean == null) {
					return;
				}
				showOrderList(orderListBean);
				break;
			default:
				break;
		}
	}

	@Override
	public void attachPresenter(CrossOrderPresenter presenter) {

	}

	/*
	 * 显示订单记录
	 */
	private void showOrderList(CrossOrderOrderListBean bean) {

		// Only the date separators change, from dashes to dots, while the time part keeps its
		// layout; the two ends are then joined with a hyphen.
		String startTimeStr = DateUtils.convertFormat(bean.startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss");
		String endTimeStr = DateUtils.convertFormat(bean.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss");
		mTvTimeSet.setText(startTimeStr + "-" + endTimeStr);

		//tv_rule_set
		String ruleStr = "统计规则: 仅统计跨订单满赠活动适用商品(详见活动促销页)；商品退款成功后，该商品实付部分不计入统计。";
		SpannableString ruleSpannableString = new SpannableString(ruleStr);
		// The prefix is set bold and black and the rest of the text grey. The span offsets come
		// from StringUtils.length applied to the prefix and to the full string.
		ruleSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
				0, StringUtils.length("统计规则: "), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ruleSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
				0, StringUtils.length("统计规则: "), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// The prefix is six characters long (four characters, a colon and a space), so bold and
		// black cover offsets 0 to 6 and grey covers 6 to the end, and the two colors do not
		// overlap.
		ruleSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
				StringUtils.length("统计规则: "), StringUtils.length(ruleStr), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		mTvRuleSet.setText(ruleSpannableString);

		//tv_price_total_set
		String totalPrice = MoneyUtils.formatMoney(bean.amount);
		mTvPriceTotalSet.setText(totalPrice);

		//orderDTOList
		List<CrossOrderOrderListBean.OrderDTOListBean> orderList = bean.orderDTOList;
		// On a null or empty list only the empty state is shown; the adapter is left untouched, so
		// it keeps any items it held before.
		if (orderList == null || orderList.isEmpty()) {
			mLlNoRecordRootSet.setVisibility(View.VISIBLE);
			return;
		}
		mLlNoRecordRootSet.setVisibility(View.GONE);
		adapter.replaceItems(orderList);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_cross_order_list;
	}

	@Override
	protected void setupImmersionBar() {
		super.setupImmersionBar();
		// 在Android6.0以下是不支持状态栏文字图标变色的
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		} else {
			int statusBarColor = 0;
			// The navigation bar gets the black color when dark navigation icons are not
			// supported, and the primary color when they are.
			if (!ImmersionBar.isSupportNavigationIconDark()) {
				statusBarColor = com.renbeto.core.R.color.colorStatusBlack;
			} else {
				statusBarColor = com.renbeto.core.R.color.colorPrimary;
			}
			ImmersionBar.with(this)
					.keyboardEnable(false)
					.autoDarkModeEnable(true)
					.navigationBarColor(statusBarColor)
					.init();
			StatusBarUtils.setStatusBarMode(this, true);
		}
	}

	@Override
	protected String getTitleText() {
		return "活动订单页";
	}
}

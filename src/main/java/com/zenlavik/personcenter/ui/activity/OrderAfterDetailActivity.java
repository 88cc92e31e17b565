/*
 * Shows the detail of one after-sale request and offers the actions the user can take on it.
 * initData reads the order item id and a serial flag from the launch intent, and the presenter
 * loads the detail. The result comes back through dispatchLoadResult, which stores it in
 * detailBean and then fills the product header, the status banner, the application fields, the
 * reason and photo sections and the progress timeline. The click handlers read detailBean, so they
 * assume a detail has already been bound. The cancel-return action calls the API and then reloads
 * the same detail. The phone paths go through a CALL_PHONE permission request and the static
 * servicePhone field.
 */
package com.zenlavik.personcenter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.ui.activity.CheckPictureActivity;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.model.bean.OrderAfterSaleDetailNewBean;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.OrderAfterSaleDetailProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe: 售后详情
 */
public class OrderAfterDetailActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(6455)
    ObservableScrollView scrollView;

    //top 售后商品
    @BindView(5155)
    RelativeLayout mGoodInfo;
    @BindView(5368)
    RoundGifImageView mIvProductImageSet;
    @BindView(5410)
    ImageView mIvTagSet;
    @BindView(7170)
    TextView mTvProductNameSet;
    @BindView(6523)
    LinearLayout mSkuName;
    @BindView(7267)
    TextView mTvSkuValueSet;
    @BindView(7174)
    TextView mTvProductPriceSet;
    @BindView(7168)
    TextView mTvProductCountSet;

    //中间动态层
    //中间动态层 申请中/申请失败/已取消
    @BindView(5827)
    LinearLayout mLlTop1Set;
    @BindView(5349)
    ImageView mIvOrderStateImgSet;
    /**
     * Filled in bindDetailViews from the status name table by orderStatusId, then replaced with a
     * fixed text when status is 2 or 3.
     */
    @BindView(7089)
    TextView mTvOrderStateSet;
    /**
     * The description under the state icon; only setOrderStateImageAndText writes it, so an
     * unmatched state keeps whatever text was there before.
     */
    @BindView(7271)
    TextView mTvOrderDescSet;
    @BindView(5495)
    LinearLayout mLlApplyMpney;
    @BindView(6729)
    TextView mTvApplyPriceSet;
    @BindView(5496)
    LinearLayout mLlApplyTime;
    @BindView(6730)
    TextView mTvApplyTimeSet;
    @BindView(5689)
    LinearLayout mLlOrderId;
    @BindView(7071)
    TextView mTvOrderIdSet;
    /**
     * Inside mLlBottomBtnSet, which bindActionViews shows only for a return-goods application that
     * is neither refused nor cancelled.
     */
    @BindView(6776)
    TextView mTvCancelReturnClick;
    @BindView(7362)
    TextView mTvUrgentReturnClick;

    //原因/说明/凭证
    @BindView(5745)
    LinearLayout mLlReturnReason;
    @BindView(7223)
    TextView mTvReturnReasonSet;
    @BindView(5743)
    LinearLayout mLlReturnDesc;
    @BindView(7221)
    TextView mTvReturnDescSet;
    @BindView(5744)
    LinearLayout mLlReturnPingzheng;
    @BindView(7222)
    TextView mTvReturnPingzhengSet;
    @BindView(6817)
    TextView mTvCopyOrderIdClick;

    //中间动态层 进度记录
    @BindView(5717)
    LinearLayout mLlPrice;
    @BindView(5721)
    LinearLayout mLlProName;
    @BindView(5509)
    LinearLayout mLlBottomBtnSet;
    /**
     * Row that always shows the first progress message when the message list is not empty; in the
     * multi-message case it swaps places with mRvActionListSet on toggle.
     */
    @BindView(5468)
    LinearLayout mLlActionSingleSet;

    @BindView(6691)
    TextView mTvActionSingleSet;
    @BindView(6692)
    TextView mTvActionSingleTimeSet;

    /**
     * Full progress list; it is hidden until the user expands it, and its adapter is only set up
     * when there is more than one message.
     */
    @BindView(6417)
    BKRecyclerView mRvActionListSet;

    /**
     * Expand/collapse row, made visible only when msgList has more than one entry; its click
     * listener is installed on every bind.
     */
    @BindView(5466)
    LinearLayout mLlActionClick;
    @BindView(7334)
    TextView mTvToggleSet;
    @BindView(5414)
    ImageView mIvToggleSet;

    @BindView(7461)
    View mViewLineTop;
    @BindView(7455)
    View mViewLineBottom;
    @BindView(5361)
    ImageView mIvPointSet;
    @BindView(5360)
    ImageView mIvPointBackSet;
    @BindView(7464)
    View mViewMiddleSet;

    //传递参数
    private String orderItemId;
    /**
     * Chooses which presenter call loadDetail makes; it defaults to false when the extra is
     * missing.
     */
    private boolean isSerialOrder;

    //请求数据
    private OrderAfterSaleDetailNewBean detailBean;
    /**
     * Created again by each initActionList call, so a reload with several messages replaces the
     * earlier adapter instead of reusing it.
     */
    private BaseRecyclerAdapter<OrderAfterSaleDetailNewBean.ProductVoListBean> actionAdapter;

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        // Removes the loading shade set through setShadeVisible once the presenter reports
        // success.
        hideLoading(request);
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int errorCode, String errorMsg) {
        showLoadError(request, errorCode, errorMsg);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object data) {
        // Every data result from the presenter goes through dispatchLoadResult, which only acts on
        // the two detail requests.
        dispatchLoadResult(request, data);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        showLoading(request);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        // Delegates to buildPresenter, so the presenter is built with this activity as both its
        // context holder and its result view.
        return buildPresenter();
    }

    @Override
    protected String getTitleText() {
        return "售后详情";
    }

    /**
     * The extra keys written here must match the ones initData reads, or the screen opens with no
     * id and loads nothing.
     */
    public static void startActivity(Activity activity, String orderItemId, boolean isSerialOrder) {
        Intent intent = new Intent(activity, OrderAfterDetailActivity.class);
        intent.putExtra("ORDER_ITEM_ID", orderItemId);
        intent.putExtra("SERIAL_ID", isSerialOrder);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // An empty or missing id returns before any request, leaving the layout's default views on
        // screen.
        orderItemId = getIntent().getStringExtra("ORDER_ITEM_ID");
        isSerialOrder = getIntent().getBooleanExtra("SERIAL_ID", false);
        if (StringUtils.isEmpty(orderItemId)) {
            return;
        }
        loadDetail();
    }

    private void loadDetail() {
        // Also called after the cancel-return API returns, whether the call succeeds or fails, so
        // the screen re-reads the current state from the server.
        if (isSerialOrder) {
            ((PersonCenterPresenter) presenter).loadAfterDetailSerialNew(orderItemId);
        } else {
            ((PersonCenterPresenter) presenter).loadAfterDetailNew(orderItemId);
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Runs after the base class handles onLoadData and hides the title bar's right-hand action
        // area; INVISIBLE keeps its space in the layout.
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    /**
     * update header orderStatus
     */
    private void setOrderStateImageAndText(int orderStateId) {
        // The status field is checked before orderStateId, so a refused (2) or cancelled (3)
        // request gets its icon and text even when orderStateId would match a branch below. For
        // example, status 2 with RETURN_GOODS_APPLY shows the refuse image, not refund_3. Reads
        // detailBean directly, so callers must bind it first.
        LogUtils2.logError("setOrderStateImgAndText: order_status_id = " + orderStateId);
        //init status image and status text
        //状态为 拒绝和已取消
        if (detailBean.status == 2) {
            mIvOrderStateImgSet.setImageResource(com.zenlavik.personcenter.R.mipmap.after_sale_refuse);
            mTvOrderDescSet.setText("售后申请审核失败");
        } else if (detailBean.status == 3) {
            mIvOrderStateImgSet.setImageResource(com.zenlavik.personcenter.R.mipmap.after_sale_ok);
            mTvOrderDescSet.setText("用户已主动取消");
        } else if (orderStateId == OrderStatus.CANCEL_ORDER_APPLY.code) {
            mIvOrderStateImgSet.setImageResource(com.zenlavik.personcenter.R.mipmap.after_sale_refund);
            mTvOrderDescSet.setText("退款申请正在处理中");
        } else if (orderStateId == OrderStatus.CANCEL_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(com.zenlavik.personcenter.R.mipmap.after_sale_ok);
            mTvOrderDescSet.setText("退款已到账，请注意查收");
        } else if (orderStateId == OrderStatus.RETURN_GOODS_APPLY.code) {
            mIvOrderStateImgSet.setImageResource(com.zenlavik.personcenter.R.mipmap.refund_3);
            mTvOrderDescSet.setText("申请退货正在处理中");
        } else if (orderStateId == OrderStatus.RETURN_GOODS_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(com.zenlavik.personcenter.R.mipmap.after_sale_ok);
            mTvOrderDescSet.setText("退货申请成功，等待退款");
        } else if (orderStateId == OrderStatus.REFUND_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(com.zenlavik.personcenter.R.mipmap.after_sale_ok);
            mTvOrderDescSet.setText("退款已到账，请注意查收");
        }
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        // The switch has only a default branch, so every event is handled by the base class alone.
        switch (event) {
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected PersonCenterPresenter buildPresenter() {
        // Wraps this activity in a ContextHolder and passes it as the result view, which is how
        // the ResultView callbacks above reach this screen.
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.personcenter.R.layout.activity_order_after_detail;
    }

    public void bindPresenter(PersonCenterPresenter presenter) {
    }

    public void dispatchLoadResult(PersonCenterRequest request, Object data) {
        // Both the plain and the serial detail requests bind the views the same way; other request
        // types fall through with no effect.
        switch (request) {
            case LOAD_AFTER_DETAIL_NEW:
            case LOAD_AFTER_DETAIL_SERIAL_NEW:
                if (data == null) {
                    return;
                }
                detailBean = (OrderAfterSaleDetailNewBean) data;
                if (detailBean == null) {
                    return;
                }
                // bindDetailViews runs before bindActionViews, and both read the freshly assigned
                // detailBean.
                bindDetailViews();
                bindActionViews();
                break;
        }
    }

    private void bindDetailViews() {
        //中间动态层
        if (detailBean.orderStatusId > 0) {
            // orderStatusId is treated as 1-based: an id of 3 reads index 2 of the status names.
            // Ids of 0 or below leave the text untouched.
            mTvOrderStateSet.setText(OrderStatusTables.getStatusNames().get(detailBean.orderStatusId - 1));
        }
        // Runs after the table lookup so that status 2 or 3 overwrites the name taken from
        // orderStatusId.
        if (detailBean.status == 2) {
            mTvOrderStateSet.setText("申请失败");
        } else if (detailBean.status == 3) {
            mTvOrderStateSet.setText("已取消");
        }

        ImageLoadUtils.loadImage(mIvProductImageSet, detailBean.skuImageUrl);
        // Corner radius of 5dp, converted to pixels for the current screen density.
        mIvProductImageSet.setRound(DensityUtils.dp(5.0F));
        mTvProductNameSet.setText(detailBean.productName);
        // productSubtype 2 and 3 each get their own tag image; any other value hides the tag with
        // GONE so it takes no space.
        if (detailBean.productSubtype == 2) {
            mIvTagSet.setImageResource(com.zenlavik.personcenter.R.mipmap.tag_zengpin);
            mIvTagSet.setVisibility(View.VISIBLE);
        } else if (detailBean.productSubtype == 3) {
            mIvTagSet.setImageResource(com.zenlavik.personcenter.R.mipmap.tag_jiajiagou);
            mIvTagSet.setVisibility(View.VISIBLE);
        } else {
            mIvTagSet.setVisibility(View.GONE);
        }
        mTvSkuValueSet.setText(detailBean.skuValueNames);
        // The currency symbol from resources is prefixed to actualPrice as formatted by
        // MoneyUtils.
        mTvProductPriceSet.setText(getString(com.zenlavik.personcenter.R.string.string_money_symbol) + MoneyUtils.formatMoney(detailBean.actualPrice));
        // Quantity is shown with an "x" prefix, e.g. a quantity of 2 becomes "x2".
        mTvProductCountSet.setText("x" + detailBean.quantity);
    }

    private void bindActionViews() {
        if (null == detailBean) {
            return;
        }
        //update headers status
        setOrderStateImageAndText(detailBean.orderStatusId);

        //退款按钮
        mLlBottomBtnSet.setVisibility(View.GONE);
        //订单状态不为 拒绝和取消 且为退货申请
        if (detailBean.status != 2 && detailBean.status != 3 && detailBean.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code) {
            // The bar is hidden first on every bind, so after a reload it stays visible only while
            // the request is still a return-goods application that has been neither refused (2)
            // nor cancelled (3).
            mLlBottomBtnSet.setVisibility(View.VISIBLE);

            // The selected state plus the red-outlined background mark the cancel-return button as
            // the active action.
            mTvCancelReturnClick.setSelected(true);
            mTvCancelReturnClick.setBackgroundResource(com.zenlavik.personcenter.R.drawable.bg_radius_100_shape_fffff_line_ff3939);
        }

        //申请信息
        mTvApplyPriceSet.setText(getString(com.zenlavik.personcenter.R.string.string_money_symbol) + MoneyUtils.formatMoney(detailBean.amount));
        // Creation time and order number are shown as the server sent them, with no formatting.
        mTvApplyTimeSet.setText(detailBean.createDt);
        mTvOrderIdSet.setText(detailBean.orderNo);

        //原因/说明/凭证
        mLlReturnReason.setVisibility(View.GONE);
        // All three sections are hidden first so that a reload cannot leave one showing from
        // earlier data; each section is then shown only if its field is non-empty.
        mLlReturnDesc.setVisibility(View.GONE);
        mLlReturnPingzheng.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(detailBean.returnReason)) {
            mTvReturnReasonSet.setText(detailBean.returnReason);
            mLlReturnReason.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotEmpty(detailBean.remark)) {
            mTvReturnDescSet.setText(detailBean.remark);
            mLlReturnDesc.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotEmpty(detailBean.productPhotoUrl1)
                || StringUtils.isNotEmpty(detailBean.productPhotoUrl2)
                || StringUtils.isNotEmpty(detailBean.productPhotoUrl3)
                || StringUtils.isNotEmpty(detailBean.productPhotoUrl4)) {
            // The photo row appears if at least one of the four photo URLs is non-empty;
            // onCheckReturnPingzhengClicked collects the same four fields.
            mLlReturnPingzheng.setVisibility(View.VISIBLE);
        }
        // requestType 1 hides reason, description and photos again, overriding the checks above
        // whatever the fields hold.
        if (detailBean.requestType == 1) {
            mLlReturnReason.setVisibility(View.GONE);
            mLlReturnDesc.setVisibility(View.GONE);
            mLlReturnPingzheng.setVisibility(View.GONE);
        }

        // A null or empty message list skips the whole block, so the progress views keep their
        // earlier or layout state.
        List<OrderAfterSaleDetailNewBean.ProductVoListBean> msgList = detailBean.msgList;
        if (msgList != null && !msgList.isEmpty()) {
            mLlActionSingleSet.setVisibility(View.GONE);
            mRvActionListSet.setVisibility(View.GONE);
            //进度记录
            mLlActionClick.setVisibility(View.GONE);
            // One message shows only the single row. Two or more also show the toggle and fill the
            // hidden list, which is expanded later by the click listener.
            if (msgList.size() == 1) {
                //初始化单个list
                mLlActionSingleSet.setVisibility(View.VISIBLE);
            } else {
                //初始化 List 多个启用点击记录
                mLlActionSingleSet.setVisibility(View.VISIBLE);
                mLlActionClick.setVisibility(View.VISIBLE);
                initActionList(msgList);
            }

            // The first message always goes in the single row, also in the multi-message case,
            // where the expanded list repeats it as its first item.
            OrderAfterSaleDetailNewBean.ProductVoListBean singleBean = msgList.get(0);
            mTvActionSingleSet.setText(singleBean.msg);
            mTvActionSingleTimeSet.setText(singleBean.time);

            // The connector line below the dot is visible only when more messages follow;
            // INVISIBLE keeps the layout height the same either way.
            if (msgList.size() > 1) {
                mViewLineBottom.setVisibility(View.VISIBLE);
            } else {
                mViewLineBottom.setVisibility(View.INVISIBLE);
            }

            //通用 圆点高亮
            mViewMiddleSet.setVisibility(View.VISIBLE);
            // The dot and its backing ring are marked selected so the first entry appears as the
            // latest step.
            mIvPointSet.setSelected(true);
            mIvPointBackSet.setSelected(true);

            //第一个Item点击 切换 List 数据
            mLlActionClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The single row's visibility is used as the toggle state: when it is visible,
                    // the list expands and the label switches to collapse; otherwise the single
                    // row returns and the label reads expand.
                    if (mLlActionSingleSet.getVisibility() == View.VISIBLE) {
                        mLlActionSingleSet.setVisibility(View.GONE);
                        mRvActionListSet.setVisibility(View.VISIBLE);
                        mTvToggleSet.setText("收起");
                        mIvToggleSet.setImageResource(com.zenlavik.personcenter.R.mipmap.arrow_top_5);
                    } else {
                        mLlActionSingleSet.setVisibility(View.VISIBLE);
                        mRvActionListSet.setVisibility(View.GONE);
                        mTvToggleSet.setText("展开");
                        mIvToggleSet.setImageResource(com.zenlavik.personcenter.R.mipmap.arrow_bottom_5);
                    }
                }
            });
        }
    }

    /**
     * Sets up the list as a static, non-paging list: pull refresh and load-more are turned off,
     * and nested scrolling is disabled so it scrolls with the outer scroll view. replaceItems then
     * fills it with every message, the first included.
     */
    private void initActionList(List<OrderAfterSaleDetailNewBean.ProductVoListBean> msgList) {
        actionAdapter = new BaseRecyclerAdapter<>();
        mRvActionListSet.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        actionAdapter.setDefaultProvider(new OrderAfterSaleDetailProvider());
        mRvActionListSet.setItemAnimator(new DefaultItemAnimator());
        mRvActionListSet.setHasFixedSize(true);
        mRvActionListSet.setAdapter(actionAdapter);
        mRvActionListSet.setLoadingMoreEnabled(false);
        mRvActionListSet.setPullRefreshEnabled(false);
        actionAdapter.setErrorClickListener(null);
        actionAdapter.setEmptyCallback(null);
        mRvActionListSet.setNestedScrollingEnabled(false);
        actionAdapter.replaceItems(msgList);
    }

    /**
     * The server message is preferred; an empty or null message falls back to the generic service
     * error string. The request and error code are not used.
     */
    public void showLoadError(PersonCenterRequest request, int errorCode, String errorMsg) {
        if (StringUtils.isNotEmpty(errorMsg)) {
            ToastFacade.showWithDuration(errorMsg, true);
        } else {
            ToastFacade.showWithDuration(getString(com.zenlavik.personcenter.R.string.string_service_error), true);
        }
    }

    public void showLoading(PersonCenterRequest request) {
        // Shows the shade while a request is pending; hideLoading clears it.
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    @OnClick(7362)
    public void onUrgentReturnClicked() {
        // Ignores taps that come within the throttle window of a recent call, so a double tap
        // opens only one dialog.
        if (ThrottleUtils.isRecentCall()) {
            return;
        }
        // In this dialog the cancel button dials the hotline and the confirm button opens online
        // service; each records a contact event with its own contact type before acting.
        DialogFragmentHelper.showAlertWithDefaultTag(this
                , getString(com.zenlavik.personcenter.R.string.dialog_title_defaut_string)
                , "如需加急退货，请联系客服"
                , "拨打客服热线"
                , "联系在线客服"
                , new DialogFragmentAlertNew.AlertActionCallback() {
                    @Override
                    public void onCancel() {
                        //sensor contact
                        JSONObject properties;
                        try {
                            properties = new JSONObject();
                            properties.put("triggerPage", "我的订单");
                            properties.put("contactType", "电话客服");
                            SensorsTracker.trackEventWithJson("contact", properties);
                        } catch (JSONException exception) {
                            // A JSON failure is reported to analytics and swallowed, so the phone
                            // request below still runs.
                            UmengAnalytics.reportError(CoreApplication.getInstance(), exception);
                        }
                        //phone
                        requestServiceCall();
                    }

                    @Override
                    public void onConfirm() {
                        //sensor contact
                        JSONObject properties;
                        try {
                            properties = new JSONObject();
                            properties.put("triggerPage", "我的订单");
                            properties.put("contactType", "在线客服");
                            SensorsTracker.trackEventWithJson("contact", properties);
                        } catch (JSONException exception) {
                            UmengAnalytics.reportError(CoreApplication.getInstance(), exception);
                        }
                        //打开在线客服
                        new ServiceSetUpHelper().navigateToOperatorPage(OrderAfterDetailActivity.this);
                    }
                });
    }

    private void requestServiceCall() {
        // servicePhone is replaced only when the doc list has a non-empty customer service number;
        // otherwise the earlier static value stays, and it may still be null.
        GetOfficialDocListBean docBean = OfficialDocUtils.getOfficialDocList();
        if (docBean != null && docBean.customer_service_number != null) {
            if (!StringUtils.isEmpty(docBean.customer_service_number.docContent)) {
                servicePhone = docBean.customer_service_number.docContent;
            }
        }
        // The dial only happens inside onSucceed, once CALL_PHONE is granted; a denial does
        // nothing.
        PermissionRequest mPermissionRequest = new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                callServicePhone(servicePhone);
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {

            }
        });
        // Request code 1001 is passed through but neither callback reads it.
        mPermissionRequest.request(this, 1001, Manifest.permission.CALL_PHONE);
    }

    @OnClick(6776)
    public void onCancelReturnClicked() {
        if (ThrottleUtils.isRecentCall()) {
            return;
        }
        // Sends the after-sale order item id of the loaded detail; success shows a thank-you toast
        // and reloads so the buttons and status reflect the new state.
        PersonCenterApi.getInstance().getOrderByNo(detailBean.orderItemId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object datas) {
                ToastFacade.show("感谢您的信任，我们将继续为您提供优质天然好产品");
                loadDetail();
            }

            @Override
            protected void onCallFail(int code, String message) {
                // Code 201055 gets a dialog instead of a toast; its confirm button opens online
                // service through setupHeaderViews, and its close button does nothing more.
                if (code == 201055) {//含有售后赠品
                    DialogFragmentHelper.showCommonNewWithIcon(OrderAfterDetailActivity.this
                            , "提示"
                            , "订单中存在其他售后商品，赠品暂不支持取消售后"
                            , "关闭"
                            , "联系客服"
                            , 0
                            , new DialogFragmentCommonNew.ButtonClickListener() {
                                @Override
                                public void onConfirm() {
                                    OrderAfterDetailActivity.this.setupHeaderViews();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    if (StringUtils.isNotEmpty(message)) {
                        ToastFacade.showWithDuration(message, true);
                    } else {
                        ToastFacade.showWithDuration(getString(com.zenlavik.personcenter.R.string.string_service_error), true);
                    }
                }
                // Reloads after any failure too, so the screen shows the server's current state
                // whichever branch ran.
                loadDetail();
            }
        });
    }

    @OnClick({6817})
    public void onViewClicked() {
        // Copies the order number from the loaded detail; does nothing until detailBean is bound.
        if (detailBean == null) {
            return;
        }
        // Copies the order number under the clip label "mobile" using the application context, so
        // the copy does not depend on this activity.
        ClipboardUtils.getInstance(CoreApplication.getInstance()).copyText("mobile", detailBean.orderNo);
        ToastFacade.show("订单号复制成功");
    }

    @OnClick(7222)
    public void onCheckReturnPingzhengClicked() {
        // Collects the non-empty photo URLs in field order 1 to 4. For example, with only URLs 2
        // and 4 set, the list is [url2, url4] and the viewer opens at index 0.
        ArrayList<String> photoList = new ArrayList<>();
        if (StringUtils.isNotEmpty(detailBean.productPhotoUrl1)) {
            photoList.add(detailBean.productPhotoUrl1);
        }
        if (StringUtils.isNotEmpty(detailBean.productPhotoUrl2)) {
            photoList.add(detailBean.productPhotoUrl2);
        }
        if (StringUtils.isNotEmpty(detailBean.productPhotoUrl3)) {
            photoList.add(detailBean.productPhotoUrl3);
        }
        if (StringUtils.isNotEmpty(detailBean.productPhotoUrl4)) {
            photoList.add(detailBean.productPhotoUrl4);
        }
        // The viewer receives the list as a JSON string, not as an ArrayList extra.
        CheckPictureActivity.startActivity(this, GsonUtils.toJson(photoList), 0);
    }

    @OnClick(5695)
    public void onClickServicePhone() {
        // Same flow as the hotline button in the urgent-return dialog: look up the number, then
        // ask for the call permission.
        requestServiceCall();
    }

    /**
     * Static, so the last number found is shared by every instance and kept after this screen
     * closes; requestServiceCall writes it and the permission callback reads it.
     */
    private static String servicePhone;

    private void callServicePhone(String phone) {
        // With no number known, the call is dropped silently and no analytics event is sent.
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        JSONObject properties;
        try {
            properties = new JSONObject();
            properties.put("triggerPage", "订单详情");
            properties.put("contactType", "电话客服");
            SensorsTracker.trackEventWithJson("contact", properties);
        } catch (JSONException exception) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), exception);
        }
        // The hotline event records this class's name as its source. The contact event above sends
        // the trigger page text of the order detail screen, which differs from this screen's
        // title.
        UmengAnalytics.onEventWithMap(this, "hotline", ParamsBuilder.build(new String[]{"source"}, new String[]{getClass().getName()}));
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starts the dialer in a new task, separate from this activity's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @OnClick(5694)
    public void onClickServiceOnLine() {
        // Goes to online service, or to login when no session token is stored.
        setupHeaderViews();
    }

    public void setupHeaderViews() {
        //判断是否已经登录
        String sessionId = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(sessionId)) {
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            //打开在线客服
            new ServiceSetUpHelper().navigateToOperatorPage(this);
            //sensor contact
            JSONObject properties;
            try {
                properties = new JSONObject();
                properties.put("triggerPage", "售后详情");
                properties.put("contactType", "在线客服");
                SensorsTracker.trackEventWithJson("contact", properties);
            } catch (JSONException exception) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), exception);
            }
        }
    }

}

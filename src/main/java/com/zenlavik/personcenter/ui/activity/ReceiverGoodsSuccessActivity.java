/*
 * Confirmation screen shown after an order's goods are received. The caller passes the order as a
 * JSON string extra, and initData parses it into orderDetail. One button sends two local
 * broadcasts to switch the app to its home tab. The other opens a comment screen for a single
 * item, or the order detail for several items, and then closes this screen. Presenter callbacks do
 * nothing except show a toast on errors.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * description ：收货成功页
 */
public class ReceiverGoodsSuccessActivity extends BaseMVPActivity<OrderPresenter>
        implements ResultView<OrderRequest, OrderPresenter> {

    @BindView(R.id.to_home_click)
    TextView mTvToHomeClick;
    @BindView(R.id.comment_goods_click)
    TextView mTvCommentGoodsClick;

    /**
     * 跳转传参
     */
    private OrderDetailBean orderDetail;

    /**
     * orderData is expected to be the JSON form of an OrderDetailBean; it is read back under the
     * same "ORDER_DATA" key in initData.
     */
    public static void startActivity(Activity activity,
                                     String orderData) {
        Intent intent = new Intent(activity, ReceiverGoodsSuccessActivity.class);
        intent.putExtra("ORDER_DATA", orderData);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        String orderData = getIntent().getStringExtra("ORDER_DATA");
        // If StringUtils.isEmpty(orderData) is true, orderDetail stays null and the comment button does nothing.
        if (!StringUtils.isEmpty(orderData)) {
            orderDetail = GsonUtils.fromJson(orderData, OrderDetailBean.class);
        }
    }

    @Override
    public void onDataReceived(OrderRequest type, Object responseData) {
        // No request type is handled, so any response is ignored.
        switch (type) {
            default:
                break;
        }
    }

    @Override
    public void onLoadError(OrderRequest type, int statusCode, String error) {
        // Shows the server message if there is one, and otherwise the generic service-error
        // string.
        if (!StringUtils.isEmpty(error)) {
            ToastUtils.cancel(getBaseContext(), error, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return "收货成功";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_confirm_success;
    }


    @OnClick({R.id.to_home_click,
            R.id.comment_goods_click})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.to_home_click) {
            // Sends "index" and then "goHome" as local broadcasts, so only receivers inside this
            // app get them. This branch does not call finish.
            LocalBroadcastManager.getInstance(ReceiverGoodsSuccessActivity.this).sendBroadcast(new Intent("index"));
            /**
             * 状态栏切换首页
             */
            Intent intent = new Intent("goHome");
            LocalBroadcastManager.getInstance(ReceiverGoodsSuccessActivity.this).sendBroadcast(intent);
        } else if (id == R.id.comment_goods_click) {
            //去评论
            if (null != orderDetail) {
                List<ProItemsBean> itemsList = orderDetail.itemsList;
                // With no items there is nothing to comment on. The method returns and the screen
                // stays open.
                if (null == itemsList || itemsList.isEmpty()) {
                    return;
                }
                // With exactly one item, that item goes as JSON together with the orderId straight
                // to the comment screen. With, say, three items, the order detail page opens
                // instead so the user can choose.
                if (itemsList.size() == 1) {
                    //评论单个
                    SubmitCommentActivity.startActivity(ReceiverGoodsSuccessActivity.this, GsonUtils.toJson(itemsList.get(0)), orderDetail.orderId);
                } else {
                    //跳转到订单详情页面
                    OrderDetailActivity.startActivity(ReceiverGoodsSuccessActivity.this, orderDetail.orderId);
                }
                // The screen is finished only after one of the two navigations has happened. A
                // null orderDetail or an empty item list leaves it open.
                finish();
            }
        }
    }

    @Override
    public void onRequestFinished(OrderRequest type) {
        // 请求中
    }

    @Override
    public void onLoadSuccess(OrderRequest type) {

    }

    @Override
    public void attachPresenter(OrderPresenter presenter) {

    }
}

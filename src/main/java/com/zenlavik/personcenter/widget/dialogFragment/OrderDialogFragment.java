/*
 * Shows a dialog listing OrderDialogBean rows with a level number, copy buttons for the first
 * bean's member number and mobile, and an optional logistics row. setData (and setListener) must
 * run before the view is created, because onCreateView calls bindViews, which calls refreshViews,
 * and that is the only place dialogBeans, level, showLogistics and orderData are turned into
 * views. Tapping a list row dismisses the dialog and hands the bean to the OrderSelectListener.
 * Tapping the logistics row builds an OrderDetailBean from the push data and opens
 * LogisticsDetailActivity with it as JSON.
 */
package com.zenlavik.personcenter.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.OrderDialogBean;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.provider.OderDialogProvider;
import com.zenlavik.personcenter.ui.activity.LogisticsDetailActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderDialogFragment extends DialogFragment {

    private TextView levelNumberText;
    private TextView copyConNoText;
    private LinearLayout copyMobileLayout;
    BaseRecyclerAdapter<OrderDialogBean> adapter;
    private BKRecyclerView recyclerView;
    private List<OrderDialogBean> dialogBeans;
    /**
     * Defaults to 1, so if setData is never called refreshViews takes the level 1/2/3 branch.
     */
    private int level = 1;
    /**
     * Only setData writes this, and only when the list is non-empty; a null or empty list leaves
     * the previous value, initially false.
     */
    private boolean showLogistics; // 是否显示物流
    /**
     * The logistics click reads this object's fields without a null check, so it must be non-null
     * whenever showLogistics ends up true.
     */
    private OrderPushBean.ResultDataBean orderData;
    private LinearLayout logisticsLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, so the custom style applies to the dialog
        // window.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default background so only what the inflated layout draws is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.layout_order_dialog, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {

        levelNumberText = rootView.findViewById(R.id.tv_level_number_set);
        copyConNoText = rootView.findViewById(R.id.tv_copy_con_no_click);
        copyMobileLayout = rootView.findViewById(R.id.ll_copy_mobile_click);
        logisticsLayout = rootView.findViewById(R.id.ll_logistics_click); // ✅ 绑定物流按钮
        recyclerView = rootView.findViewById(R.id.recycler_view_list);
        adapter = new BaseRecyclerAdapter<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The default provider serves every item type; bindClickListeners fetches it back with
        // getProviderByType(0) and casts it to OderDialogProvider, which depends on this
        // registration.
        adapter.setDefaultProvider(new OderDialogProvider());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The rows are supplied all at once through setData, so paging and pull-to-refresh are
        // both turned off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);

        // Listeners are attached before refreshViews fills the views; the logistics listener is
        // attached inside refreshViews because it depends on showLogistics.
        bindClickListeners();
        refreshViews();

    }

    /**
     * Wires the row tap from the provider and the two copy buttons; each copy button reads only
     * the first bean in dialogBeans.
     */
    private void bindClickListeners() {
        ((OderDialogProvider) adapter.getProviderByType(0)).setListener(new OderDialogProvider.OnMessageClickListener() {
            @Override
            public void onMessageClick(OrderDialogBean orderDialogBean) {
                // 关闭当前弹窗
                dismiss();
                // The dialog is dismissed even when no listener was set, so a row tap without a
                // listener just closes it.
                if (listener != null) {
                    listener.onSelect(orderDialogBean);
                }
            }
        });

        copyConNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first bean's member number is copied. An empty list, a null first
                // entry, or a value StringUtils.isNotEmpty rejects copies nothing and shows no toast.
                if (dialogBeans == null || dialogBeans.isEmpty()) {
                    return;
                }
                OrderDialogBean orderDialogBean = dialogBeans.get(0);
                if (orderDialogBean == null) {
                    return;
                }
                if (StringUtils.isNotEmpty(orderDialogBean.conNo)) {
                    ClipboardUtils.getInstance(CoreApplication.getInstance()).copyText("con_no", orderDialogBean.conNo);
                    ToastFacade.show("会员号复制成功");
                }
            }
        });

        // Same rules as the member-number copy: only the first bean's mobile is copied, and a null
        // or empty list does nothing.
        copyMobileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogBeans == null || dialogBeans.isEmpty()) {
                    return;
                }
                OrderDialogBean orderDialogBean = dialogBeans.get(0);
                if (orderDialogBean == null) {
                    return;
                }
                if (StringUtils.isNotEmpty(orderDialogBean.mobile)) {
                    ClipboardUtils.getInstance(CoreApplication.getInstance()).copyText("mobile", orderDialogBean.mobile);
                    ToastFacade.show("手机号复制成功");
                }
            }
        });
    }

    /**
     * Fills the list and the level text from the current fields, then decides whether to show the
     * copy-mobile and logistics rows.
     */
    private void refreshViews() {
        if (dialogBeans == null || dialogBeans.isEmpty()) {
            levelNumberText.setText("获取会员等级信息失败");
        } else {
            adapter.replaceItems(dialogBeans);
            levelNumberText.setText("" + level);
        }
        // The level chooses the layout: 1001 shows only the list and hides the number; 1, 2 or 3
        // show both; any other value, e.g. 7, shows the text "7" and hides the list.
        if (level == 1001) {
            adapter.replaceItems(dialogBeans);
            recyclerView.setVisibility(View.VISIBLE);
            levelNumberText.setVisibility(View.GONE);
        } else if (level == 1 || level == 2 || level == 3) {
            adapter.replaceItems(dialogBeans);
            recyclerView.setVisibility(View.VISIBLE);
            levelNumberText.setText("" + level);
            levelNumberText.setVisibility(View.VISIBLE);
        } else {
            levelNumberText.setText("" + level);
            levelNumberText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // 验证是否展示物流详情
        if (dialogBeans == null || dialogBeans.isEmpty()) {
            // With no first bean, the copy-mobile and logistics rows keep the visibility set in
            // the layout.
            return;
        }
        OrderDialogBean orderDialogBean = dialogBeans.get(0);
        if (orderDialogBean == null) {
            return;
        }

        // The copy-mobile row is shown only when StringUtils.isNotEmpty accepts the first bean's mobile.
        if (StringUtils.isNotEmpty(orderDialogBean.mobile)) {
            copyMobileLayout.setVisibility(View.VISIBLE);
        } else {
            copyMobileLayout.setVisibility(View.GONE);
        }

        // showLogistics comes from setData, which sets it when the first bean's
        // logisticsRefereeShow equals 1.
        if (showLogistics) {
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The list is checked again at click time because setData can replace it after
                    // the views were built.
                    if (dialogBeans == null || dialogBeans.isEmpty()) {
                        return;
                    }
                    OrderDialogBean orderDialogBean = dialogBeans.get(0);
                    if (orderDialogBean == null) {
                        return;
                    }
                    OrderDetailBean bean = new OrderDetailBean();
                    ArrayList<ProItemsBean> itemsLists = new ArrayList<>();
                    // Only the first pushed item is carried over, reduced to a single ProItemsBean
                    // holding its SKU image URL.
                    List<OrderPushBean.ResultDataBean.ItemsListBean> pushItemList = orderData.itemsList;
                    if (pushItemList != null && !pushItemList.isEmpty()) {
                        OrderPushBean.ResultDataBean.ItemsListBean pushListBean = pushItemList.get(0);
                        if (pushListBean != null) {
                            itemsLists.add(new ProItemsBean(pushListBean.skuImageUrl));
                        }
                    }

                    bean.itemsList = itemsLists;
                    bean.orderId = orderData.orderId;
                    bean.orderNo = orderData.orderNo;
                    bean.orderStatusId = orderData.orderStatusId;
                    // Status ids are treated as 1-based positions in the status-name list: id 3
                    // reads index 2. An id of 0 or below leaves orderStatusName unset.
                    if (orderData.orderStatusId > 0) {
                        bean.orderStatusName = (String) OrderStatusTables.getStatusNames().get(orderData.orderStatusId - 1);
                    }

                    // The dialog is closed first, then the detail screen is started with the bean
                    // serialized by GsonUtils.toJson.
                    dismiss();
                    LogisticsDetailActivity.startActivity(getActivity(), GsonUtils.toJson(bean), false);
                }
            });
        } else {
            logisticsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the rows, level and push data for the next refreshViews, and sets showLogistics from
     * the first bean's logisticsRefereeShow (1 means true). It does not update views that already
     * exist.
     */
    public void setData(List<OrderDialogBean> dialogBeans, int level, OrderPushBean.ResultDataBean pushData) {
        this.dialogBeans = dialogBeans;
        this.level = level;
        if (dialogBeans != null && !dialogBeans.isEmpty()) {
            OrderDialogBean orderDialogBean = dialogBeans.get(0);
            if (orderDialogBean != null && orderDialogBean.logisticsRefereeShow == 1) {
                this.showLogistics = true;
            } else {
                this.showLogistics = false;
            }
        }
        this.orderData = pushData;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives row taps from bindClickListeners; while it is null, a row tap only dismisses the
     * dialog.
     */
    OrderSelectListener listener = null;

    public void setListener(OrderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Callback that receives the tapped row's bean after the dialog has been dismissed.
     */
    public interface OrderSelectListener {
        void onSelect(OrderDialogBean orderDialogBean);
    }
}

/*
 * Shows a centered order-operation dialog with an optional title, scrollable content text, one or
 * two buttons and an optional horizontal strip of product cards. Callers store everything through
 * setData and setListener before showing. onCreateView then binds the views, copies the stored
 * text into them in updateViews, and, when products exist, fills a list in refreshProducts. Fewer
 * than three products go to the first list with no count, while three or more go to the second
 * list with a total count label. Each button dismisses the dialog and reports onConfirm or
 * onCancel, optionally also recording the click through ViewTrackHelper.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.CheckActivityOrderBean;
import com.zenlavik.common.provider.OperationOrderProductProvider;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider.EmptyViewCallback;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class DialogFragmentOrderOperationNew extends DialogFragment {

    private TextView titleView;
    private TextView contentView;
    private LinearLayout doubleButtonLayout;
    private TextView cancelView;
    private TextView confirmView;
    private View dividerView;
    private TextView singleButtonView;

    private RelativeLayout imageLayout;
    private LinearLayout recyclerLayout1;
    private BKRecyclerView recyclerView1;
    private LinearLayout recyclerLayout2;
    private BKRecyclerView recyclerView2;
    private TextView countView;

    /**
     * Title, content and button texts are read only in updateViews during view creation; empty
     * values hide or replace the matching view.
     */
    private String title = "";
    private String content = "";
    /**
     * Passed straight to setTextColor as a color value; zero leaves the layout's own content
     * color.
     */
    private int contentColor = 0;
    private String cancelText = "";
    private String confirmText = "";
    /**
     * Treated as a color resource id for ColorUtil.getColorRes; zero falls back to
     * R.color.text_color_10.
     */
    private int confirmColor = 0;
    /**
     * When true, each button click is also sent to ViewTrackHelper with the clicked view; it
     * starts false.
     */
    private boolean trackClicks = false;
    /**
     * Stored as passed to setData and may be null, which bindViews treats like an empty list.
     */
    private List<CheckActivityOrderBean.CheckProductDTOListBean> products;

    OrderOperationCallback listener = null;

    /**
     * Each adapter is created anew by its init method, and refreshProducts builds only the one for
     * the list it chooses.
     */
    BaseRecyclerAdapter<CheckActivityOrderBean.CheckProductDTOListBean> firstAdapter;
    BaseRecyclerAdapter<CheckActivityOrderBean.CheckProductDTOListBean> secondAdapter;
    private CustomerLinearLayoutManager layoutManager1;
    private CustomerLinearLayoutManager layoutManager2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置 dialogFragment 的样式
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除 dialogFragment 默认背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_fragment_dialog_order_operation_new, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Leaves 60 dp in total as side margin. Example: a 1080 px screen at density 3 loses 180
        // px, giving a 900 px window.
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 60.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void bindViews(View root) {
        titleView = root.findViewById(R.id.tv_protocol_title_set);
        contentView = root.findViewById(R.id.tv_protocol_content_set);
        doubleButtonLayout = root.findViewById(R.id.ll_double_button_root_set);
        cancelView = root.findViewById(R.id.tv_cancel_click);
        confirmView = root.findViewById(R.id.tv_confirm_click);
        dividerView = root.findViewById(R.id.view_line_set);
        singleButtonView = root.findViewById(R.id.tv_single_button_click);

        imageLayout = root.findViewById(R.id.rl_img_set);
        recyclerLayout1 = root.findViewById(R.id.ll_rv_set_1);
        recyclerView1 = root.findViewById(R.id.recycler_view_exposure_1);
        recyclerLayout2 = root.findViewById(R.id.ll_rv_set_2);
        recyclerView2 = root.findViewById(R.id.recycler_view_exposure_2);
        countView = root.findViewById(R.id.tv_count_set);

        // Lets long content scroll inside its own text view instead of stretching the dialog.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        setClickListeners();
        updateViews();
        // For a null or empty list no product setup runs, and imageLayout keeps the visibility set
        // in the layout.
        if (products != null && !products.isEmpty()) {
            refreshProducts();
        }
    }

    private void refreshProducts() {
        if (products == null || products.isEmpty()) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);

            // The count label shows summed quantities; if the sum is zero or negative, the number
            // of products is used instead. Example: quantities 2, 0 and 1 give 3, while four
            // products that each have quantity 0 give 4.
            int total = 0;
            for (int i = 0; i < products.size(); i++) {
                total += products.get(i).quantity;
            }
            if (total <= 0) {
                total = products.size();
            }

            // Example: three products with quantities 2, 0 and 1 show "共3件" and fill
            // recyclerView2, while two products fill recyclerView1 and hide the count.
            if (products.size() >= 3) {
                countView.setVisibility(View.VISIBLE);
                recyclerLayout1.setVisibility(View.GONE);
                recyclerLayout2.setVisibility(View.VISIBLE);
                countView.setText("共" + total + "件");
                initSecondRecycler();
                secondAdapter.replaceItems(products);
            } else {
                countView.setVisibility(View.GONE);
                recyclerLayout1.setVisibility(View.VISIBLE);
                recyclerLayout2.setVisibility(View.GONE);
                initFirstRecycler();
                firstAdapter.replaceItems(products);
            }
        }
    }

    /**
     * Builds a new adapter and horizontal layout manager on each call, replacing what
     * recyclerView2 held. Items render through OperationOrderProductProvider, with pull refresh,
     * load-more and nested scrolling turned off.
     */
    private void initSecondRecycler() {
        secondAdapter = new BaseRecyclerAdapter<>();
        layoutManager2 = new CustomerLinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(layoutManager2);

        secondAdapter.setDefaultProvider(new OperationOrderProductProvider());
        recyclerView2.setItemAnimator(new DefaultItemAnimator());
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(secondAdapter);
        recyclerView2.setPullRefreshEnabled(false);
        recyclerView2.setLoadingMoreEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);

        // Clears the error-click and empty-view callbacks, so the adapter has no handler for those
        // states.
        secondAdapter.setErrorClickListener((View.OnClickListener) null);
        secondAdapter.setEmptyCallback((EmptyViewCallback) null);
    }

    /**
     * Same setup as initSecondRecycler, but for recyclerView1 and firstAdapter.
     */
    private void initFirstRecycler() {
        firstAdapter = new BaseRecyclerAdapter<>();
        layoutManager1 = new CustomerLinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(layoutManager1);

        firstAdapter.setDefaultProvider(new OperationOrderProductProvider());
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setAdapter(firstAdapter);
        recyclerView1.setPullRefreshEnabled(false);
        recyclerView1.setLoadingMoreEnabled(false);
        recyclerView1.setNestedScrollingEnabled(false);

        firstAdapter.setErrorClickListener((View.OnClickListener) null);
        firstAdapter.setEmptyCallback((EmptyViewCallback) null);
    }

    /**
     * The confirm and single buttons behave alike: both report onConfirm, so the callback alone
     * does not tell which layout was shown.
     */
    private void setClickListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                // ViewTrackHelper is called only when trackClicks is set, while the Sensors Data
                // call below runs on every click.
                if (trackClicks) {
                    ViewTrackHelper.trackViewClick(confirmView);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        singleButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                if (trackClicks) {
                    ViewTrackHelper.trackViewClick(singleButtonView);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only this button reports onCancel, so a dialog showing just the single button
                // offers no button that reaches onCancel.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                if (trackClicks) {
                    ViewTrackHelper.trackViewClick(cancelView);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Copies the stored fields into the views. A title or content for which StringUtils.isEmpty holds hides that
     * view instead of showing blank text.
     */
    private void updateViews() {
        // 标题
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // 内容
        if (!StringUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
        // 按钮
        if (confirmColor != 0) {
            confirmView.setTextColor(ColorUtil.getColorRes(confirmColor));
        } else {
            confirmView.setTextColor(ColorUtil.getColorRes(R.color.text_color_10));
        }
        // If either button text fails StringUtils.isEmpty, the single button is shown instead of the pair. It is
        // labelled with confirmText, or "确定" when that is empty too. So with only cancelText set,
        // the one button shown still reports onConfirm.
        if (StringUtils.isEmpty(cancelText) || StringUtils.isEmpty(confirmText)) {
            doubleButtonLayout.setVisibility(View.GONE);
            singleButtonView.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(confirmText)) {
                singleButtonView.setText(confirmText);
            } else {
                singleButtonView.setText("确定");
            }
        } else {
            // Reached only when both texts are non-empty, so both buttons and the divider show
            // with the given texts.
            doubleButtonLayout.setVisibility(View.VISIBLE);
            singleButtonView.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(cancelText)) {
                cancelView.setText(cancelText);
            } else {
                cancelView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(confirmText)) {
                confirmView.setText(confirmText);
            } else {
                confirmView.setText("确定");
            }
        }
    }

    /**
     * Only stores values, which the views read during onCreateView, so call this before showing.
     * Every argument except content is assigned as given, and a null text then counts as empty for
     * StringUtils.isEmpty.
     */
    public void setData(String title, String confirmText, String cancelText, String content, List<CheckActivityOrderBean.CheckProductDTOListBean> products) {
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.products = products;
        // content is replaced only when StringUtils.isNotEmpty(content) holds. Otherwise the earlier value is kept,
        // which is initially "".
        if (StringUtils.isNotEmpty(content)) {
            this.content = content;
        }
    }

    public void setListener(OrderOperationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each lifecycle override below calls super first and then forwards to the Sensors Data helper
     * for analytics tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public interface OrderOperationCallback {
        void onConfirm();

        void onCancel();
    }


}

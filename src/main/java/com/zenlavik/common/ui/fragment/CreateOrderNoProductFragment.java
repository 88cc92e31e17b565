/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists order items and offers
 * up to two action buttons. Which buttons show, and their labels, depend on the order type,
 * whether an address exists, cart mode and simple mode. setData stores the inputs and redraws, and
 * onCreateView binds the views and redraws again, so the inputs may arrive before or after the
 * views exist. A button click dismisses the dialog and reports an action code to the listener,
 * chosen by matching the button's current label text.
 */
package com.zenlavik.common.ui.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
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

import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.CreateOrderNoProductBean;
import com.zenlavik.common.provider.CreateOrderNoProductProvider;
import com.zenlavik.common.utils.ThrottleUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CreateOrderNoProductFragment extends DialogFragment {
    RelativeLayout rootLayout;

    TextView tipsText;

    TextView firstText;

    TextView endText;

    BKRecyclerView recyclerView;

    BaseRecyclerAdapter<CreateOrderNoProductBean> adapter;

    CreateOrderNoProductProvider provider;

    List<CreateOrderNoProductBean> products;

    String tipsContent;

    /**
     * Values 1 and 2 force a single return-to-cart button in non-simple mode, and the value is
     * also passed to the row provider as its status.
     */
    int orderType;

    boolean isCartMode;

    boolean hasAddress;

    boolean isSimpleMode;

    OnActionListener listener;

    /**
     * The three labels also serve as the buttons' identities, because the click handlers compare
     * the button text against them; editing a label's text changes which action code a click
     * reports.
     */
    private final String labelFirst = "返回购物车";

    private final String labelSecond = "更改收货地址";

    private final String labelThird = "移除无货商品";

    /**
     * Action 0 means return to cart and 1 means change address, both with a null list; 2 carries
     * the current products list.
     */
    public interface OnActionListener{
        void onActionSelected(int action, List<CreateOrderNoProductBean> products);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_goods_dialog_fragment_style);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //遮罩层
        window.setDimAmount(0.3f);
        //竖直居底部显示
        params.gravity = Gravity.BOTTOM;
        //水平铺满屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //高度为屏幕高度减去状态栏高度
        params.height = DisplayUtils.getScreenHeight() - ImmersionBar.getStatusBarHeight(getActivity());
        //更新布局参数
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_no_product, container, false);
        // bindViews must run before bindClickListeners, which dereferences the three views without
        // null checks.
        bindViews(contentView);
        bindClickListeners();
        return contentView;
    }

    private void bindViews(View contentView) {
        rootLayout = contentView.findViewById(R.id.rootLayout);
        tipsText = contentView.findViewById(R.id.tipsTxt);
        recyclerView = contentView.findViewById(R.id.mRv);
        firstText = contentView.findViewById(R.id.firstTxt);
        endText = contentView.findViewById(R.id.endTxt);

        //初始化适配器
        adapter = new BaseRecyclerAdapter<>();
        //初始化布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        provider = new CreateOrderNoProductProvider();
        adapter.setDefaultProvider(provider);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Applies any data already passed to setData before the view existed; with no data yet,
        // the labels and list fall back to the field defaults.
        updateViews();
    }

    /**
     * Callable at any point in the lifecycle; if the views are not bound yet, updateViews skips
     * the view work, and the stored values are applied later from bindViews.
     */
    public void setData(List<CreateOrderNoProductBean> products,
                        String tipsContent,
                        int orderType,
                        boolean hasAddress,
                        boolean isCartMode,
                        boolean isSimpleMode,
                        OnActionListener listener) {
        this.products = products;
        this.tipsContent = tipsContent;
        this.orderType = orderType;
        this.hasAddress = hasAddress;
        this.isCartMode = isCartMode;
        this.isSimpleMode = isSimpleMode;
        this.listener = listener;
        updateViews();
    }

    /**
     * Decision table. In simple mode with an address, only endText shows, as return-to-cart;
     * without an address, only firstText shows, as return-to-cart. Otherwise orderType 1 or 2
     * shows only return-to-cart. With an address, only endText shows, as return-to-cart in cart
     * mode or remove-out-of-stock outside it. Without an address, cart mode shows only
     * return-to-cart, and non-cart mode shows both return-to-cart and remove-out-of-stock.
     */
    private void updateViews() {
        if(isSimpleMode) {
            if(firstText != null && endText != null) {
                if(hasAddress) {
                    firstText.setText(labelSecond);
                    endText.setText(labelFirst);
                    // firstText is labelled change-address but hidden, so only endText's label can
                    // be clicked.
                    firstText.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
                } else {
                    firstText.setText(labelFirst);
                    firstText.setVisibility(View.VISIBLE);
                    endText.setVisibility(View.GONE);
                }
            }
        } else {
            if(orderType == 1 || orderType == 2) {
                if(firstText != null && endText != null) {
                    firstText.setText(labelFirst);
                    firstText.setVisibility(View.VISIBLE);
                    endText.setVisibility(View.GONE);
                }
            } else {
                if(hasAddress) {
                    if(isCartMode) {
                        if(firstText != null && endText != null) {
                            firstText.setText(labelSecond);
                            endText.setText(labelFirst);
                            firstText.setVisibility(View.GONE);
                            endText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if(firstText != null && endText != null) {
                            firstText.setText(labelSecond);
                            endText.setText(labelThird);
                            firstText.setVisibility(View.GONE);
                            endText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if(isCartMode) {
                        if(firstText != null && endText != null) {
                            firstText.setText(labelFirst);
                            firstText.setVisibility(View.VISIBLE);
                            endText.setVisibility(View.GONE);
                        }
                    } else {
                        if(firstText != null && endText != null) {
                            firstText.setText(labelFirst);
                            endText.setText(labelThird);
                            firstText.setVisibility(View.VISIBLE);
                            endText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // The status is set before the items are replaced, so the rows bound by replaceItems use
        // the current order type.
        if(provider != null) {
            provider.setStatus(orderType);
        }
        if(adapter != null) {
            // A non-null adapter means bindViews has run, so recyclerView is set before
            // updateListHeight reads it.
            updateListHeight();
            adapter.replaceItems(products);
        }
        if(tipsText != null) {
            tipsText.setText(tipsContent);
        }
    }

    private void updateListHeight() {
        // The cast assumes the list's parent is a LinearLayout in the inflated layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if(params != null) {
            if(products == null || products.isEmpty()) {
                params.height = 0;
            } else {
                // Each row counts as 75dp, capped at four rows. For example, 3 products give
                // 225dp, while 6 products give 300dp and the rest scroll.
                params.height = products.size() > 4 ? 4 * DensityUtils.dpToPx(75.0F) : products.size() * DensityUtils.dpToPx(75.0F);
            }
            recyclerView.setLayoutParams(params);
        }
    }

    private void bindClickListeners() {
        firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects rapid repeat taps, and ignores clicks once the host activity is gone or
                // finishing.
                if (ThrottleUtils.isRecentCall()) return;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (listener != null) {
                    // The dialog is dismissed before the callback, so the listener can open other
                    // screens without this dialog on top.
                    dismiss();
                    if(firstText.getText().toString().equals(labelFirst)) {
                        listener.onActionSelected(0, null);
                    } else if(firstText.getText().toString().equals(labelSecond)){
                        listener.onActionSelected(1, null);
                    } else {
                        listener.onActionSelected(2, products);
                    }
                }
            }
        });
        endText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) return;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (listener != null) {
                    dismiss();
                    if(endText.getText().toString().equals(labelFirst)) {
                        listener.onActionSelected(0, null);
                    } else if(endText.getText().toString().equals(labelSecond)){
                        listener.onActionSelected(1, null);
                    } else {
                        listener.onActionSelected(2, products);
                    }
                }
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击，避免穿透到下层
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar styling is reapplied on each resume, so it is restored after returning from
        // another screen.
        setupStatusBar();
    }
    protected void setupStatusBar() {
        // Below API 23 the bars keep their default styling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        // The navigation bar uses the primary color when dark navigation icons are supported, and
        // black otherwise.
        int colorResId = ImmersionBar.isSupportNavigationIconDark()
                ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(colorResId)
                .init();
    }
}

/*
 * Shows the cart's promotion choices in a bottom dialog and reports the one the user confirms. The
 * caller must call setData, and may call setOnPromotionSelectedListener, before the view is
 * created. setupRecyclerView hands activityId to the row provider, and applySelection marks the
 * matching entry and fills the list. Tapping a row goes through the provider callback, which
 * records selectedPromotion and moves the mSelected flags to that row. The confirm button
 * dismisses and passes selectedPromotion to the listener, while the close button and touches
 * outside the content area dismiss without calling it.
 */
package com.zenlavik.shopcart.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.zenlavik.shopcart.provider.CartPromotionProvider;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DialogCartChangePromotion extends DialogFragment {

    private RelativeLayout rootTouchLayout;
    private RelativeLayout contentLayout;
    private ImageView closeButton;
    private BKRecyclerView promotionRecyclerView;
    private TextView confirmButton;

    private BaseRecyclerAdapter adapter;

    /**
     * Held by reference from setData, so the mSelected flags written here change the caller's
     * objects.
     */
    private List<ShopCartBean.ProductCartListBean.GiftProductActivityListBean> promotionList = null;
    private String activityId;
    /**
     * Set only by a row click; if the user confirms without tapping a row it is still null, even
     * though applySelection showed one as selected.
     */
    private ShopCartBean.ProductCartListBean.GiftProductActivityListBean selectedPromotion;

    OnPromotionSelectedListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchors the window to the bottom, full width and half the screen tall, for example 1200
        // pixels on a 2400-pixel screen.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = Gravity.BOTTOM;
        //设置宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置高度
        params.height = DisplayUtils.getScreenHeight() / 2;

        LogUtils2.logError("onStart:  params.height = " + params.height);
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window animation is attached to the dialog's window attributes before the layout is
        // inflated.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View fragmentView = inflater.inflate(R.layout.layout_dialog_change_promomtion, container, false);
        initViews(fragmentView);
        return fragmentView;
    }

    private void initViews(View fragmentView) {
        rootTouchLayout = fragmentView.findViewById(R.id.rl_root_touch);
        contentLayout = fragmentView.findViewById(R.id.rl_content);
        closeButton = fragmentView.findViewById(R.id.iv_close_click);
        promotionRecyclerView = fragmentView.findViewById(R.id.rv_promotion_set);
        confirmButton = fragmentView.findViewById(R.id.tv_confirm_click);

        //recyclerview选择活动 部分
        setupRecyclerView();
        // Must follow setupRecyclerView, since it fetches the provider registered there;
        // applySelection runs last because it fills the adapter.
        bindListeners();
        applySelection();
    }


    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    //设置导航栏颜色
    protected void initImmersionBar() {
        // On API 23 and above the navigation bar uses colorPrimary where dark navigation icons are
        // supported, otherwise colorStatusBlack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusBarColor = com.renbeto.core.R.color.colorStatusBlack;
            if (ImmersionBar.isSupportNavigationIconDark()) {
                statusBarColor = com.renbeto.core.R.color.colorPrimary;
            }
            //设置共同沉浸式样式
            ImmersionBar.with(this).keyboardEnable(false).autoDarkModeEnable(true)
                    .navigationBarColor(statusBarColor).init();
        }
    }

    private void setupRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        promotionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The provider receives activityId at construction, so setData must already have been
        // called when the view is created.
        adapter.setDefaultProvider(new CartPromotionProvider(activityId));
        promotionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        promotionRecyclerView.setHasFixedSize(true);
        promotionRecyclerView.setAdapter(adapter);
        promotionRecyclerView.setPullRefreshEnabled(false);
        promotionRecyclerView.setLoadingMoreEnabled(false);

    }

    private void bindListeners() {
        // Any touch that reaches the root dismisses, and returning false leaves the event
        // unconsumed.
        rootTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        // An empty click handler makes the content area clickable, so taps inside it are consumed
        // there and never reach the dismissing root listener.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the listener receives selectedPromotion,
                // which may be null.
                dismiss();
                if (null != listener) {
                    listener.onPromotionSelected(selectedPromotion);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((CartPromotionProvider) adapter.getProviderByType(0)).setListener(new CartPromotionProvider.CartPromotionListener() {
            @Override
            public void onPromotionClick(ShopCartBean.ProductCartListBean.GiftProductActivityListBean clickPromotion) {
                // Row clicks arrive from the provider registered under view type 0; the clicked
                // entry becomes the pending choice.
                selectedPromotion = clickPromotion;
                LogUtils2.logError("onCheckPromotion: " +
                        GsonUtils.toJson(selectedPromotion));
                // Every entry whose activityId equals the clicked one is marked and all others are
                // cleared; StringUtils.equals treats two nulls as equal, so entries with a null id
                // are marked together.
                for (int j = 0; j < promotionList.size(); j++) {
                    ShopCartBean.ProductCartListBean.GiftProductActivityListBean promotion = promotionList.get(j);
                    if (StringUtils.equals(promotion.activityId, clickPromotion.activityId)) {
                        promotion.mSelected = true;
                    } else {
                        promotion.mSelected = false;
                    }
                }
                // A full refresh redraws every row, including the one whose flag was just cleared.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void applySelection() {
        // With a null or empty list nothing is marked and replaceItems is never called, so the
        // list shows no rows.
        if (null == promotionList || promotionList.isEmpty()) {
            return;
        }
        //回显 - 选中的那一个置为已选中
        for (int i = 0; i < promotionList.size(); i++) {
            ShopCartBean.ProductCartListBean.GiftProductActivityListBean promotion = promotionList.get(i);
            // Pre-selects by the activityId from setData: with activityId A and entries A and B, A
            // is marked and B cleared; if nothing matches, every entry is cleared.
            if (StringUtils.equals(promotion.activityId, activityId)) {
                promotion.mSelected = true;
            } else {
                promotion.mSelected = false;
            }
        }
        adapter.replaceItems(promotionList);
    }

    public void setData(List<ShopCartBean.ProductCartListBean.GiftProductActivityListBean> promotionList,
                        String activityId) {
        // Both values are stored as given and read only when the view is created.
        this.promotionList = promotionList;
        this.activityId = activityId;
    }


    public interface OnPromotionSelectedListener {
        void onPromotionSelected(ShopCartBean.ProductCartListBean.GiftProductActivityListBean promotionBean);
    }

    public void setOnPromotionSelectedListener(OnPromotionSelectedListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each of these lifecycle overrides calls the base method first, then reports the change
        // to the analytics SDK.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

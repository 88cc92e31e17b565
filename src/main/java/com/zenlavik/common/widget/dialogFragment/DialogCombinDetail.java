/*
 * A bottom-anchored dialog lists the ProvinceBean items of a bundle in a RecyclerView, with a
 * close icon and a commit button that both dismiss it. The list must be passed in through
 * setProvinceList before the view is created. At that point onCreateView binds the views, sizes
 * the content panel from the list size, and fills the adapter once. onStart stretches the window
 * across the bottom edge, and onDismiss notifies the optional DismissListener. The lifecycle
 * overrides forward to the analytics helper.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.ProvinceBean;
import com.zenlavik.common.provider.CombinProListProvider;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.RecyclerItemHelper;

import java.util.List;

public class DialogCombinDetail extends DialogFragment {
    private RelativeLayout rootTouchLayout;
    private ImageView closeImage;
    private RelativeLayout contentLayout;
    private TextView exchangePriceView, exchangeCountView, commitOrderView;
    private BKRecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    /**
     * This list is read only while the view is built. Changing it afterwards affects neither the
     * panel height nor the rows shown.
     */
    private List<ProvinceBean> provinceList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set here because setStyle only takes effect before the dialog itself is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied once the dialog exists. Width MATCH_PARENT and height
        // WRAP_CONTENT, so the panel spans the bottom edge and sizes itself to its content.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The background is made transparent here and again in onStart. The enter/exit animation
        // style is set before the layout is inflated.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View v = inflater.inflate(R.layout.layout_f_dialog_combin_detail, container, false);
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        rootTouchLayout = v.findViewById(R.id.rl_root_touch);
        closeImage = v.findViewById(R.id.iv_close_click);
        contentLayout = v.findViewById(R.id.rl_content_set);
        exchangePriceView = v.findViewById(R.id.tv_exchange_price_set);
        exchangeCountView = v.findViewById(R.id.tv_exchange_count_set);
        commitOrderView = v.findViewById(R.id.tv_commit_order_click);
        recyclerView = v.findViewById(R.id.recycler_view);

        //根据套装产品的个数调整高度

        if (provinceList!=null) {
            // The height changes only when a list was supplied: 0 to 3 items give a 365dp panel,
            // and 4 or more give 536dp. With a null list, the layout's own height stays.
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            if (provinceList.size() <= 3) {
                layoutParams.height = DensityUtils.dp2px(365);
            } else {
                layoutParams.height = DensityUtils.dp2px(536);
            }
            contentLayout.setLayoutParams(layoutParams);
        }
        // Order matters here: the adapter created in setupRecyclerView must exist before
        // refreshAdapterData fills it.
        setupRecyclerView();
        bindClickListeners();
        refreshAdapterData();

    }

    /**
     * 初始化列表
     */
    private void setupRecyclerView() {

        // A new adapter is created on every view creation, with CombinProListProvider as its
        // default row provider.
        adapter = new BaseRecyclerAdapter();
        recyclerView.setLayoutManager(new CustomerLinearLayoutManager(getContext()));

        adapter.setDefaultProvider(new CombinProListProvider());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh, load-more and nested scrolling are all turned off. The list therefore
        // scrolls by itself inside the fixed-height panel and does not dispatch nested scrolls to
        // its parents.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);


    }

    private void refreshAdapterData() {
        // A null or empty list leaves the adapter untouched, so the panel shows no rows.
        if (provinceList != null && !provinceList.isEmpty()) {
            adapter.replaceItems(provinceList);
        }
    }

    /**
     * Call this before the dialog is shown. The list is stored by reference and is not copied.
     */
    public void setProvinceList(List<ProvinceBean> provinceList) {
        this.provinceList = provinceList;
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        setupImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * 设置沉浸式状态栏，子类复写该方法以自定义状态栏
     */
    protected void setupImmersionBar() {
        // Below API 23, the system bars are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The navigation bar uses colorPrimary where dark navigation icons are supported, and
        // colorStatusBlack otherwise.
        int color = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(color)
                .init();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after the superclass has handled the dismissal, whichever control
        // closed the dialog.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    private void bindClickListeners() {
        // This returns false, so touches on the root are not consumed and reach normal view
        // handling.
        rootTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The dialog is dismissed on the first touch event received, normally the press, without
        // waiting for a click. Returning false leaves the event unconsumed.
        closeImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Committing only closes the dialog here; any follow-up is left to the DismissListener.
        commitOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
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

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * This listener is optional; when it is null, onDismiss only closes the dialog.
     */
    DismissListener dismissListener = null;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}

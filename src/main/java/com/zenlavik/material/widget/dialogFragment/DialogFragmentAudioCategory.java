/*
 * Shows a dialog anchored to the bottom, full width and 360 dp high, that lists audio categories
 * and reports the one tapped. The caller passes the list through setCategories and the callback
 * through setOnAudioSelectedListener before showing it. onCreateView then builds the views, and
 * setupAdapter fills the list from those fields. A tap passes a throttle check, goes to the
 * listener, and then the dialog closes; the close icon dismisses without a selection. Several
 * lifecycle overrides also forward their events to the Sensors Data tracker.
 */
package com.zenlavik.material.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.material.R;
import com.zenlavik.material.model.bean.AudioCategoryBean;
import com.zenlavik.material.provider.AudioCategoryProvider;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;

import java.util.List;

public class DialogFragmentAudioCategory extends DialogFragment {
    private ImageView closeButton;

    private BKRecyclerView categoryList;
    private BaseRecyclerAdapter categoryAdapter;
    /**
     * Read only once, when the views are built; setting it after the view exists does not change
     * the list.
     */
    private List<AudioCategoryBean.CategoryAudioListBean> categories;

    /** 分类选择监听 */
    OnAudioSelectedListener listener = null;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
        if (savedInstanceState != null) {
            // Recreated (e.g. on rotation) without the setters: no categories and no listener, so
            // the dialog is closed; the user opens it again from the player.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background show; onStart sets it
        // again.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 加入动画，尽量在getDialog()中调用
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View root = inflater.inflate(R.layout.layout_fragment_dialog_audio, container, false);

        initViews(root);
        return root;
    }



    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Anchors the window to the bottom edge at full width, with a fixed 360 dp height
        // converted to pixels for the current density.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dp2px(getContext(), 360);

        window.setAttributes(layoutParams);
    }



    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        setStatusBarStyle();

        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void setStatusBarStyle() {
        // Below API 23 the navigation bar is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0以上的手机再进行修改导航栏样式
            return;
        }
        final boolean isSupportDark = ImmersionBar.isSupportNavigationIconDark();
        int navigationBarColor;
        if (isSupportDark) {
            //支持导航栏深色图标的手机使用主色背景
            navigationBarColor = com.renbeto.core.R.color.colorPrimary;
        } else {
            //不支持的手机使用深色背景
            navigationBarColor = com.renbeto.core.R.color.colorStatusBlack;
        }
        // Runs on every onResume, so the bar style is applied again whenever the dialog returns to
        // the foreground; keyboard handling is turned off.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationBarColor)//导航栏颜色 根据手机能力设定
                .init();
    }

    private void initViews(View root) {
        closeButton = root.findViewById(R.id.iv_close_click);
        categoryList = root.findViewById(R.id.rv_audio_category_set);
        // Both views must be found before the setup calls, which use them without null checks.
        setupCloseButton();
        setupAdapter();
    }

    private void setupAdapter(){
        categoryAdapter = new BaseRecyclerAdapter<>();
        // Pull-to-refresh, load-more and nested scrolling are all turned off, so the list behaves
        // as a plain list inside the dialog.
        categoryList.setLayoutManager(new CustomerLinearLayoutManager(getContext()));
        categoryAdapter.setDefaultProvider(new AudioCategoryProvider());
        categoryList.setItemAnimator(new DefaultItemAnimator());
        categoryList.setHasFixedSize(true);
        categoryList.setAdapter(categoryAdapter);
        //是否可以下拉刷新
        categoryList.setPullRefreshEnabled(false);
        //是否可以上拉加载
        categoryList.setLoadingMoreEnabled(false);
        categoryList.setNestedScrollingEnabled(false);

        //设置异常显示布局的重新点击事件
        categoryAdapter.setErrorClickListener(null);

        //空数据显示类型的回调
        categoryAdapter.setEmptyCallback(null);

        //设置item的点击事件
        AudioCategoryProvider provider = (AudioCategoryProvider) categoryAdapter.getProviderByType(0);
        // The default provider registered above is fetched back as view type 0, cast, and given
        // the click handler.
        provider.setCategoryListener(new AudioCategoryProvider.AudioCategoryClickListener() {
            @Override
            public void onCategoryClick(AudioCategoryBean.CategoryAudioListBean categoryBean) {
                // A tap that comes too soon after a previous call is ignored, so a double tap
                // cannot report twice.
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                // With no listener the tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onCategorySelected(categoryBean);
                    dismiss();
                }
            }
        });


        // Fills the list from whatever setCategories stored before the view was created.
        categoryAdapter.replaceItems(categories);

    }

    private void setupCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Must be called before the dialog's view is created; the list is used as given.
     */
    public void setCategories(List<AudioCategoryBean.CategoryAudioListBean> categories) {
        this.categories = categories;
    }

    /**
     * Must also be set before the user taps; it is read on each click.
     */
    public void setOnAudioSelectedListener(OnAudioSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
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

    /**
     * Implemented by the caller to receive the chosen category; it is called just before the
     * dialog dismisses itself.
     */
    public interface OnAudioSelectedListener {
        /** 选择分类 */
        void onCategorySelected(AudioCategoryBean.CategoryAudioListBean categoryBean);
    }
}

/*
 * Hosts the live-room goods panel as a bottom dialog that embeds either a vertical or a horizontal
 * goods list, plus a single-goods page, inside its own child fragment container. The list type
 * comes from a direction flag saved in shared preferences. setDialogData must run before the view
 * is created, because bindViews builds the first list during onCreateView from the stored data and
 * listener. Child pages are added, shown, hidden and removed through the child fragment manager by
 * three fixed tags, and singleGoodsShown records whether the single-goods page is on top. Child
 * events arrive at innerListener, which forwards most of them outward but opens and closes the
 * single-goods page itself.
 */
package com.raltetor.live.ui.widget.dialogFragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.barlibrary.ImmersionBar;
import com.raltetor.live.R;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.ui.activity.LiveRoomActivity;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.utils.SensorsTracker;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 直播商品view(横竖版切换控制器)
 */
public class LiveGoodsFragment extends DialogFragment {

    /**
     * Set in onCreate by casting the host activity, so hosting this dialog in any other activity
     * type throws ClassCastException there.
     */
    LiveRoomActivity liveRoomActivity;
    private RelativeLayout rootTouchLayout;
    private RelativeLayout cartClickLayout;
    private ImageView cartRedPoint;
    /**
     * Container that every child page is added into; its height is fixed by adjustFragmentHeight.
     */
    public FrameLayout fragmentLayout;

    // 接收数据
    List<LiveGoodBean> goodsList;
    /**
     * Passed unchanged, with goodsList and selectedGoods, to whichever list page
     * showDirectionDialog builds.
     */
    int goodsPosition;
    List<LiveGoodBean> selectedGoods;
    String source;
    int goodsIndex;
    /**
     * External receiver of forwarded events; may be null, and every forwarding call checks for
     * that first.
     */
    DialogFragmentLiveGoods.GoodsListener listener;

    // 标志位：当前是否处于单独商品页面
    boolean singleGoodsShown = false;

    /**
     * The style is set here so it is in place before the framework creates the dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveRoomActivity = (LiveRoomActivity) getActivity();
        setStyle(STYLE_NORMAL, R.style.live_goods_dialog_fragment_style);
    }


    // 横竖版切换按钮
    public LinearLayout switchDirectionLayout;
    public ImageView switchDirectionRedImg;
    public ImageView switchDirectionGrayImg;
    public TextView switchDirectionTxt;
    @Override
    public void onStart() {
        super.onStart();

        // Resized on every start: pinned to the bottom, full width, and as tall as the screen
        // minus the status bar. For example, a 2400 px screen with an 80 px status bar gives 2320
        // px. The 0.3 dim leaves the activity visible behind.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setDimAmount(0.3f);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        int screenHeight = DisplayUtils.getScreenHeight();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        layoutParams.height = screenHeight - statusBarHeight;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bar colours are reapplied on each resume.
        updateImmersionBar();
    }

    /**
     * Returns early below API 23. Otherwise it uses colorPrimary for the navigation bar when dark
     * navigation icons are supported, and colorStatusBlack when they are not.
     */
    protected void updateImmersionBar() {
        // 仅在 android6.0 及以上设置导航栏颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int resId;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            resId = com.renbeto.core.R.color.colorPrimary;
        } else resId = com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(resId)
                .init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.layout_live_goods_fragment_dialog, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Children are removed before super so the child fragment manager is still usable.
        // removeDialogByTag also returns early once this fragment is detached.
        removeAllDialogs();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal clears the children as well; if onDestroyView already removed them, the tag
        // lookups find nothing and do nothing.
        removeAllDialogs();
        super.onDismiss(dialog);
    }

    /**
     * Order matters. adjustFragmentHeight needs fragmentLayout already found. The switch views
     * must be found before bindClickListeners, which uses switchDirectionLayout without a null
     * check, and before showDirectionDialog, which updates them.
     */
    public void bindViews(View rootView) {
        rootTouchLayout = (RelativeLayout) rootView.findViewById(R.id.mRlRootTouch);
        fragmentLayout = (FrameLayout) rootView.findViewById(R.id.fragmentLayout);
        cartClickLayout = (RelativeLayout) rootView.findViewById(R.id.rl_go_cart_click);
        cartRedPoint = rootView.findViewById(R.id.cart_more_red_point_set);
        adjustFragmentHeight();

        switchDirectionLayout = (LinearLayout) rootView.findViewById(R.id.switchDirectionLayout);
        switchDirectionRedImg = (ImageView) rootView.findViewById(R.id.switchDirectionRedImg);
        switchDirectionGrayImg = (ImageView) rootView.findViewById(R.id.switchDirectionGrayImg);
        switchDirectionTxt = (TextView) rootView.findViewById(R.id.switchDirectionTxt);
        bindClickListeners();

        showDirectionDialog();
    }

    /**
     * Reads the saved direction, defaulting to 0 so a first run shows the vertical list. Every
     * existing child is removed first, so only one page occupies the container. Both list types
     * get the same data and innerListener. singleGoodsShown is reset because the single-goods page
     * is removed along with the others.
     */
    public void showDirectionDialog() {
        // 0 代表竖版，1代表横版
        int direction = (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "live_goods_direction", 0);
        removeAllDialogs();
        if(direction == 0) {
            updateDirectionSwitch(0);
            // 显示竖版
            DialogFragmentLiveGoodsVertical dialogFragmentLiveGoods = new DialogFragmentLiveGoodsVertical();
            dialogFragmentLiveGoods.setCancelable(true);
            dialogFragmentLiveGoods.setGoodsData(goodsList, goodsPosition, selectedGoods);
            dialogFragmentLiveGoods.setListener(innerListener);
            addDialogFragment(dialogFragmentLiveGoods, "live_goods_vertical_dialog");
        } else {
            updateDirectionSwitch(1);
            // 显示横版
            DialogFragmentLiveGoods dialogFragmentLiveGoods = new DialogFragmentLiveGoods();
            dialogFragmentLiveGoods.setCancelable(true);
            dialogFragmentLiveGoods.setGoodsData(goodsList, goodsPosition, selectedGoods);
            dialogFragmentLiveGoods.setListener(innerListener);
            addDialogFragment(dialogFragmentLiveGoods, "live_goods_dialog");
        }
        singleGoodsShown = false;
    }

    // 全部移除Dialog的方法
    public void removeAllDialogs() {
        removeDialogByTag("live_goods_dialog");
        removeDialogByTag("live_goods_vertical_dialog");
        removeDialogByTag("live_single_goods_dialog");
    }

    /**
     * 增加Dialog
     */
    public void addDialogFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragmentLayout, fragment, tag).show(fragment);
            ft.commitNowAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示Dialog
     * @param tag
     */
    public void showDialogByTag(String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(tag);
        if(fragment != null && fragment.isAdded()) {
            ft.show(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏Dialog
     * @param tag
     */
    public void hideDialogByTag(String tag) {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            if (!fragment.isHidden()) {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 移除Dialog
     * @param tag
     */
    public void removeDialogByTag(String tag) {
        if(!isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(tag);
        if(fragment != null && fragment.isAdded()) {
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    // 0：竖版（可切换横版），1：横版（可切换竖版），其他：隐藏切换按钮
    public void updateDirectionSwitch(int state) {
        switch (state) {
            case 0:
                switchDirectionLayout.setVisibility(View.VISIBLE);
                switchDirectionRedImg.setVisibility(View.GONE);
                switchDirectionGrayImg.setVisibility(View.VISIBLE);
                switchDirectionTxt.setText("切换横版");
                switchDirectionTxt.setPadding(DensityUtils.dp2px(2.0F), 0, 0, 0);
                break;
            case 1:
                switchDirectionLayout.setVisibility(View.VISIBLE);
                switchDirectionRedImg.setVisibility(View.VISIBLE);
                switchDirectionGrayImg.setVisibility(View.GONE);
                switchDirectionTxt.setText("切换竖版");
                switchDirectionTxt.setPadding(0, 0, DensityUtils.dp2px(2.0F), 0);
                break;
            default:
                switchDirectionLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Worked example: if dp2px(360) returns 720, max gives 1080 px; if it returns 1260, the height
     * is 1260 px. Params are only changed when the inflated layout supplied them.
     */
    public void adjustFragmentHeight() {
        if (fragmentLayout != null) {
            // 高度取 360dp 与 1080 像素中的较大值
            int heightPx = DensityUtils.dp2px(360.0F);
            heightPx = Math.max(heightPx, 1080);
            LogUtils2.logError("onStart: = " + heightPx);
            ViewGroup.LayoutParams params = fragmentLayout.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = heightPx;
                fragmentLayout.setLayoutParams(params);
            }
        }
    }

    // 创建内部类监听器
    DialogFragmentLiveGoods.GoodsListener innerListener = new DialogFragmentLiveGoods.GoodsListener() {
        @Override
        public void onCartClick() {
            if (listener != null) {
                listener.onCartClick();
            }
        }

        @Override
        public void onGoodsClick(LiveGoodBean goodsBean) {
            if (listener != null) {
                listener.onGoodsClick(goodsBean);
            }
        }

        @Override
        public void onSkuAddedWithAnimation(LiveGoodBean goodsBean, SkuTagListBean.SkuListBean skuBean, int skuQty, DialogFragmentLiveGoods dialog) {
            if (listener != null) {
                listener.onSkuAddedWithAnimation(goodsBean, skuBean, skuQty, dialog);
            }
        }

        @Override
        public void onSkuSelected(LiveGoodBean goodsBean, SkuTagListBean.SkuListBean skuBean, int skuQty) {
            if (listener != null) {
                listener.onSkuSelected(goodsBean, skuBean, skuQty);
            }
        }

        @Override
        public void onWindowClose() {
            if (listener != null) {
                listener.onWindowClose();
            }
        }

        @Override
        public void onPositionChanged(int position) {
            if (listener != null) {
                listener.onPositionChanged(position);
            }
        }

        // Wraps the chosen good in a one-item list at position 0 with an empty selection, and
        // passes viewId on as the display type. The single page also receives innerListener, so
        // its onCancel comes back here. Only the vertical-list tag is hidden before the page is
        // added on top.
        @Override
        public void onSkuAdded(LiveGoodBean selectedGoods, SkuTagListBean.SkuListBean selectedSku, int qty, int viewId) {
            // 打开单独商品页面
            List<LiveGoodBean> skuGoodsList = new ArrayList<>();
            skuGoodsList.add(selectedGoods);
            DialogFragmentSingleGoods singleGoods = new DialogFragmentSingleGoods();
            singleGoods.setDisplayType(viewId);
            singleGoods.setCancelable(true);
            singleGoods.setGoodsData(skuGoodsList, 0, new ArrayList<>());
            singleGoods.setListener(innerListener);
            // 隐藏竖版商品列表
            hideDialogByTag("live_goods_vertical_dialog");
            singleGoodsShown = true;
            updateDirectionSwitch(2);
            // 添加单独商品页面
            addDialogFragment(singleGoods, "live_single_goods_dialog");
        }

        @Override
        public void onCancel() {
            // 处理sku详情返回
            removeDialogByTag("live_single_goods_dialog");
            updateDirectionSwitch(0);
            // 显示竖版商品列表
            showDialogByTag("live_goods_vertical_dialog");
            singleGoodsShown = false;
        }

        @Override
        public void onGuideFinished() {
            if (cartRedPoint != null) {
                // 显示购物车红点
                cartRedPoint.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Background and cart taps are bound only when their views exist; the direction switch is
     * bound unconditionally.
     */
    private void bindClickListeners() {
        // 点击空白区域的处理
        if (rootTouchLayout != null) {
            rootTouchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same back-out path as onCancel, so a background tap first leaves the single
                    // page and only a second tap closes the dialog.
                    if (singleGoodsShown) {
                        // 当前显示的是单独商品分类页，返回到竖版商品列表
                        removeDialogByTag("live_single_goods_dialog");
                        updateDirectionSwitch(0);
                        showDialogByTag("live_goods_vertical_dialog");
                        singleGoodsShown = false;
                    } else {
                        // 当前不是单独商品分类页，关闭整个窗口
                        dismiss();
                    }
                }
            });
        }
        // 购物车点击事件
        if (cartClickLayout != null) {
            cartClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 直接转发给外部监听器
                    if (listener != null) {
                        // The cart button bypasses innerListener and calls the external listener
                        // directly.
                        listener.onCartClick();
                    }
                }
            });
        }
        // Worked example: with 0 stored, it writes 1, tracks the change with (false, true) and
        // rebuilds as the horizontal list. A second tap writes 0 again.
        switchDirectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取当前sp中的方向并切换，0 代表竖版，1代表横版
                final int direction = (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "live_goods_direction", 0);
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "live_goods_direction", direction == 0 ? 1 : 0);
                SensorsTracker.trackLiveChange(false, direction == 0);
                showDirectionDialog();
            }
        });
    }

    // 设置数据及外部监听器
    public void setDialogData(List<LiveGoodBean> goodsList, int position,
                              List<LiveGoodBean> selectedGoods, String source, int index,
                              DialogFragmentLiveGoods.GoodsListener listener) {
        this.goodsList = goodsList;
        this.goodsPosition = position;
        this.selectedGoods = selectedGoods;
        this.source = source;
        this.goodsIndex = index;
        this.listener = listener;
    }
}

/*
 * Opens and closes the live-room goods list as a fragment tagged "LiveGoodsFragment" on the owning
 * LiveRoomActivity. showGoodsFragment picks the starting index, builds the fragment and wires a
 * GoodsListener. That listener sends product taps to the detail page and purchases to
 * LiveGoodsPurchaseHelper. Add-to-cart goes to the activity, and position changes are written back
 * into the activity's goodsIndex and goods fields. Every listener callback first checks that the
 * activity is still alive, so late clicks after the activity finishes do nothing.
 */
package com.raltetor.live.room;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import arouter.ARouterManager;

import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.ui.activity.LiveRoomActivity;
import com.raltetor.live.ui.widget.dialogFragment.DialogFragmentLiveGoods;
import com.raltetor.live.ui.widget.dialogFragment.LiveGoodsFragment;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 直播间商品窗口管理类
 */
public class LiveGoodsDialogHelper {

    /**
     * The activity is both the fragment host and the holder of the shared goodsIndex and goods
     * state that the dialog reads and updates.
     */
    private LiveRoomActivity activity;

    public LiveGoodsDialogHelper(LiveRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * Treats a null activity the same as one that is finishing, so no fragment transaction or
     * navigation starts on a dying screen.
     */
    private boolean isActivityAlive() {
        return !(activity == null || activity.isFinishing());
    }

    /**
     * 关闭商品列表
     */
    public void hideGoodsFragment() {
        if (!isActivityAlive()) return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Looks the fragment up by the same tag that addFragment uses, so this removes only a list
        // this helper added. If none is found, an empty transaction is still committed.
        Fragment goodsFragment = fragmentManager.findFragmentByTag("LiveGoodsFragment");
        if (null != goodsFragment) {
            fragmentTransaction.hide(goodsFragment);
            fragmentTransaction.remove(goodsFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示商品列表窗口
     */
    public void showGoodsFragment(List<LiveGoodBean> goods) {

        // Picks the first item whose displayTag and commended are both 1. For example, if that
        // holds only at index 2, goodsIndex becomes 2. If no item matches, or goods is null,
        // goodsIndex keeps whatever value it had before.
        if (goods != null) {
            for (int i = 0; i < goods.size(); i++) {
                LiveGoodBean liveGoodBean = goods.get(i);
                if (liveGoodBean.displayTag == 1
                        && liveGoodBean.commended == 1) {
                    activity.goodsIndex = i;
                    break;
                }
            }
        }

        LiveGoodsFragment liveGoodsBottomDialogCover = new LiveGoodsFragment();
        liveGoodsBottomDialogCover.setCancelable(true);
        // Passes the incoming list, the chosen start index and the activity's own goods list. The
        // dialog's later position changes come back through onPositionChanged.
        liveGoodsBottomDialogCover.setDialogData(goods,
                activity.goodsIndex,
                activity.goods,
                "LiveGoodsFragment",
                0,
                new DialogFragmentLiveGoods.GoodsListener() {

                    @Override
                    public void onGoodsClick(LiveGoodBean liveGoodBean) {
                        if (!isActivityAlive()) return;

                        // Nothing opens for a null bean, or when StringUtils.isEmpty holds for its spuId.
                        if (null == liveGoodBean || StringUtils.isEmpty(liveGoodBean.spuId)) {
                            return;
                        }
                        //商品详情页
                        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                        // Opens the product page over whatever activity is on top of the stack,
                        // passing the spuId plus two fixed source labels.
                        ActivityLauncher.launch(currentActivity, "com.zenlavik.homepage.ui.activity.ProductDetailActivity", liveGoodBean.spuId, "", "直播间", "商品橱窗");
                    }

                    @Override
                    public void onGuideFinished() {

                    }

                    @Override
                    public void onSkuAdded(LiveGoodBean goods, SkuTagListBean.SkuListBean sku, int pos, int type) {

                    }

                    @Override
                    public void onSkuSelected(LiveGoodBean bean, SkuTagListBean.SkuListBean item, int pos) {
                        if (!isActivityAlive()) return;

                        // The token defaults to an empty string. When StringUtils.isEmpty holds for it, the user
                        // is sent to login instead of buying.
                        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                        if (StringUtils.isEmpty(token)) {
                            LoginActivity.startActivity(activity);
                        } else {
                            LiveGoodsPurchaseHelper.handleBuyClick(activity, bean, item, pos);
                        }
                    }

                    @Override
                    public void onSkuAddedWithAnimation(LiveGoodBean bean, SkuTagListBean.SkuListBean item, int pos, DialogFragmentLiveGoods goodsFragment) {
                        if (!isActivityAlive()) return;

                        // Uses the same token gate as onSkuSelected, but a logged-in user adds to
                        // the cart through the activity instead of buying.
                        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                        if (StringUtils.isEmpty(token)) {
                            LoginActivity.startActivity(activity);
                        } else {
                            activity.addToCart(bean, item, pos, goodsFragment);
                        }
                    }

                    @Override
                    public void onCartClick() {
                        if (!isActivityAlive()) return;

                        ARouterManager.routerActivity("/shopcart/cartActivity");
                    }

                    @Override
                    public void onPositionChanged(int pos) {
                        if (!isActivityAlive()) return;

                        // Stores the new position before the list check, so goodsIndex updates
                        // even when activity.goods is null.
                        activity.goodsIndex = pos;

                        if (activity.goods == null) return;

                        // Replaces the activity's list with the list captured from this
                        // showGoodsFragment call. The activity's list is left empty when that list
                        // is null or empty.
                        activity.goods.clear();
                        if (goods != null && goods.size() > 0) {
                            activity.goods.addAll(goods);
                        }
                    }

                    @Override
                    public void onWindowClose() {
                        if (!isActivityAlive()) return;

                        // Closing the window navigates through ServiceSetUpHelper from the top
                        // activity, not from the live room itself.
                        new ServiceSetUpHelper().navigateToOperatorPage(ActivityStack.getInstance().getCurrentActivity());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        addFragment(activity, liveGoodsBottomDialogCover, "LiveGoodsFragment");
    }

    /**
     * Removes any fragment already under the tag before adding the new one in the same
     * transaction, so repeated calls leave one fragment per tag. commitAllowingStateLoss lets this
     * run after the activity's state is saved, at the cost of the change being lost if that state
     * is restored.
     */
    public void addFragment(FragmentActivity currentFragmentActivity, Fragment fragment, String tag) {
        FragmentManager fragmentManager = currentFragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment1 = fragmentManager.findFragmentByTag(tag);
        if (null != fragment1) {
            fragmentTransaction.hide(fragment1);
            fragmentTransaction.remove(fragment1);
        }
        fragmentTransaction.add(fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }
}

/*
 * Opens the SKU selection dialog in four ways. Each builds a fresh SkuDialogFragment, sets its
 * cancelable flag, SKU data and listener, then swaps it for any fragment under the same name in
 * one state-loss-tolerant transaction. The first overload also sets seckill data from the product
 * and seckill beans, and the other three skip that call. Three overloads use the activity's
 * support fragment manager, while showInChild uses the parent fragment's child manager. The last
 * argument of setSkuData is an empty string everywhere except in the overload that takes a
 * separate tag string.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.model.bean.SkuTagListBean;

/**
 * sku弹窗选择
 */
public class SkuDialogHelper {

    /**
     * 是否展示普通还是秒杀信息
     *
     * @param activity                 activity
     * @param tag                      TAG
     * @param cancelAble               点击外部是否可以取消
     * @param skuTagListBean           颜色，规格信息
     * @param selectedSkuTagIndex      选中的sku
     * @param hadSkuNoProduct          是否展示无商品
     * @param selectedSkuNoProductSkuId sku为无商品时，选中的skuId
     * @param salesTotal               限购
     * @param skuCartNum               购买数量
     * @param sponsorId                团长ID
     * @param isShowConfirm            是否展示确认
     * @param houseSn                  库存ID
     * @param isShowSeckill            是否是秒杀
     * @param productInfo              商品信息
     * @param seckillGoodsBean         秒杀信息
     * @param skuSelectListener        确认事件回调
     */
    public static void show(FragmentActivity activity, String tag,
                            boolean cancelAble,
                            SkuTagListBean skuTagListBean,
                            int selectedSkuTagIndex,
                            boolean hadSkuNoProduct,

                            int selectedSkuNoProductSkuId,
                            SkuTagListBean.SkuListBean skuListBean,
                            boolean isSkuNoProduct,

                            String houseSn,
                            int salesTotal,
                            int skuCartNum,
                            String sponsorId,
                            boolean isShowConfirm,

                            boolean isShowSeckill,
                            SearchProductItemBeanNew productInfo,
                            SearchProductItemBeanNew.SeckillGoods seckillGoodsBean,
                            SkuDialogFragment.SkuSelectListener skuSelectListener) {
        // This overload's tag argument is used only as the fragment manager tag; setSkuData below
        // gets an empty string as its final value instead.
        SkuDialogFragment skuDialogFragment = new SkuDialogFragment();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        skuDialogFragment.setCancelable(cancelAble);
        // Seckill data is set before SKU data. It receives the activity itself along with the
        // isShowSeckill flag, the product info and the seckill goods bean.
        skuDialogFragment.setSeckillData(activity, isShowSeckill, productInfo, seckillGoodsBean);
        // setSkuData takes the selection state, stock and purchase values in its declared
        // parameter order and ends with the empty string.
        skuDialogFragment.setSkuData(skuTagListBean, selectedSkuTagIndex, hadSkuNoProduct, selectedSkuNoProductSkuId,
                skuListBean, isSkuNoProduct, houseSn, salesTotal, skuCartNum, sponsorId, isShowConfirm, "");
        skuDialogFragment.setListener(skuSelectListener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(skuDialogFragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Here skuName is the fragment manager tag, while the parameter called tag is passed into
     * setSkuData as its final value. Swapping the two would change which fragment gets replaced.
     */
    public static void show(FragmentActivity activity, String skuName, boolean cancelAble, SkuTagListBean skuTagListBean,
                            int selectedSkuTagIndex, boolean hadSkuNoProduct, int selectedSkuNoProductSkuId,
                            SkuTagListBean.SkuListBean skuListBean, boolean isSkuNoProduct, String houseSn,
                            int salesTotal, int skuCartNum, String sponsorId, boolean isShowConfirm, String tag, SkuDialogFragment.SkuSelectListener skuSelectListener) {
        SkuDialogFragment skuDialogFragment = new SkuDialogFragment();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        skuDialogFragment.setCancelable(cancelAble);
        skuDialogFragment.setSkuData(skuTagListBean, selectedSkuTagIndex, hadSkuNoProduct, selectedSkuNoProductSkuId,
                skuListBean, isSkuNoProduct, houseSn, salesTotal, skuCartNum, sponsorId, isShowConfirm, tag);
        skuDialogFragment.setListener(skuSelectListener);
        // The lookup and the add both use skuName, so a second call with the same skuName replaces
        // the earlier dialog whatever tag value it carries.
        Fragment prev = manager.findFragmentByTag(skuName);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(skuDialogFragment, skuName);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as the previous overload but without the trailing tag string, for which it passes an
     * empty string. Java tells the two apart by the extra String before the listener.
     */
    public static void show(FragmentActivity activity, String skuName, boolean cancelAble, SkuTagListBean skuTagListBean,
                            int selectedSkuTagIndex, boolean hadSkuNoProduct, int selectedSkuNoProductSkuId,
                            SkuTagListBean.SkuListBean skuListBean, boolean isSkuNoProduct, String houseSn,
                            int salesTotal, int skuCartNum, String sponsorId, boolean isShowConfirm, SkuDialogFragment.SkuSelectListener skuSelectListener) {
        SkuDialogFragment skuDialogFragment = new SkuDialogFragment();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        skuDialogFragment.setCancelable(cancelAble);
        skuDialogFragment.setSkuData(skuTagListBean, selectedSkuTagIndex, hadSkuNoProduct, selectedSkuNoProductSkuId,
                skuListBean, isSkuNoProduct, houseSn, salesTotal, skuCartNum, sponsorId, isShowConfirm, "");
        skuDialogFragment.setListener(skuSelectListener);
        Fragment prev = manager.findFragmentByTag(skuName);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(skuDialogFragment, skuName);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 嵌套在fragment中使用
     */
    public static void showInChild(Fragment fragment, String skuName, boolean cancelAble, SkuTagListBean skuTagListBean,
                                   int selectedSkuTagIndex, boolean hadSkuNoProduct, int selectedSkuNoProductSkuId,
                                   SkuTagListBean.SkuListBean skuListBean, boolean isSkuNoProduct, String houseSn,
                                   int salesTotal, int skuCartNum, String sponsorId, boolean isShowConfirm, SkuDialogFragment.SkuSelectListener skuSelectListener) {
        // Same setup as the overloads above, but the dialog is owned by the given fragment rather
        // than by the activity.
        SkuDialogFragment skuDialogFragment = new SkuDialogFragment();
        // The child fragment manager belongs to the parent fragment, so the dialog's lifetime
        // follows that fragment and the tag lookup sees only fragments nested in it. The parent
        // must already be attached, because androidx throws from getChildFragmentManager
        // otherwise.
        FragmentManager manager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        skuDialogFragment.setCancelable(cancelAble);
        skuDialogFragment.setSkuData(skuTagListBean, selectedSkuTagIndex, hadSkuNoProduct, selectedSkuNoProductSkuId,
                skuListBean, isSkuNoProduct, houseSn, salesTotal, skuCartNum, sponsorId, isShowConfirm, "");
        skuDialogFragment.setListener(skuSelectListener);
        // A dialog with the same skuName that was shown through the activity's manager is not
        // found here, so it is not replaced.
        Fragment prev = manager.findFragmentByTag(skuName);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(skuDialogFragment, skuName);
        // The commit is scheduled rather than run at once, and it tolerates state loss, so calling
        // this late in the parent's lifecycle does not throw.
        transaction.commitAllowingStateLoss();
    }

}

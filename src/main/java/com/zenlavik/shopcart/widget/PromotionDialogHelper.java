/*
 * Opens DialogCartChangePromotion as a child of the given fragment, replacing any fragment already
 * registered under the same tag. Data and listener are set on the new dialog before it is added,
 * because the dialog reads them when its view is built.
 */
package com.zenlavik.shopcart.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.shopcart.model.bean.ShopCartBean;

import java.util.List;

public class PromotionDialogHelper {
    public static void showPromotionDialog(Fragment fragment, List<ShopCartBean.ProductCartListBean.GiftProductActivityListBean> promotionList, String activityId, String tag,
                                           DialogCartChangePromotion.OnPromotionSelectedListener  listener) {
        DialogCartChangePromotion mChangeTypeDialog = new DialogCartChangePromotion();
        FragmentManager manager = fragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        mChangeTypeDialog.setData(
                promotionList,
                activityId
        );
        mChangeTypeDialog.setOnPromotionSelectedListener(listener);
        // An earlier fragment with this tag is hidden and removed in the same transaction, so only
        // one dialog stays under the tag.
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            fragmentTransaction.hide(prev);
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.add(mChangeTypeDialog, tag);
        // Commits even after the host's state is saved; in that case the transaction may be lost
        // when the host is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}

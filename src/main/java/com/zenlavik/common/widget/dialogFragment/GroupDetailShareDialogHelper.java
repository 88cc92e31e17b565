/*
 * Opens the group detail share dialog and replaces any fragment already registered under the same
 * tag. The two short entry points differ only in the second flag they forward: show passes false
 * for both flags, and showVariant passes false then true. The full overload builds the fragment
 * from the bean and the image URL and configures it. It then removes the old tagged fragment and
 * adds the new one in a single transaction.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.GroupShareBean;

public class GroupDetailShareDialogHelper {

    public static void show(FragmentActivity activity, GroupShareBean groupShareBean, String imgUrl, String tag, DialogGroupDetailFragmentForShare.DetailShareListener listener) {
        show(activity, groupShareBean, imgUrl, tag,false, false, listener);
    }

    public static void showVariant(FragmentActivity activity, GroupShareBean groupShareBean, String imgUrl, String tag, DialogGroupDetailFragmentForShare.DetailShareListener listener) {
        show(activity, groupShareBean, imgUrl, tag,false, true, listener);
    }

    public static void show(FragmentActivity activity, GroupShareBean groupShareBean, String imgUrl, String tag, boolean showCaptureButton, boolean showCapturePoster, DialogGroupDetailFragmentForShare.DetailShareListener listener) {
        // The bean and image URL go through the constructor, while the listener and flags are set
        // afterwards, all before the fragment is added.
        DialogGroupDetailFragmentForShare dialogFragmentForShare = new DialogGroupDetailFragmentForShare(groupShareBean,imgUrl);
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        dialogFragmentForShare.setCancelable(true);
        dialogFragmentForShare.setListener(listener);
        dialogFragmentForShare.setFlags(showCaptureButton,showCapturePoster);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentForShare, tag);

        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, instead of throwing. A change made that late can be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
    }
}

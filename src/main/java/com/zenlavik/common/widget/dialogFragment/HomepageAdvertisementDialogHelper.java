/*
 * Shows the homepage advertisement dialog for one image URL and replaces any fragment already held
 * under the given tag in the activity's support fragment manager.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class HomepageAdvertisementDialogHelper {

    public static void show(FragmentActivity activity, String imgUrl, String tag, boolean canceledOnTouchOutside, DialogFragmentHomepageAdvertisement.HomepageAdvertisementCallback onItemClickListener) {
        DialogFragmentHomepageAdvertisement dialogFragmentHomepageAdvertisement = new DialogFragmentHomepageAdvertisement();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The canceledOnTouchOutside argument is handed straight to setCancelable; no separate
        // outside-touch setting is made here.
        dialogFragmentHomepageAdvertisement.setCancelable(canceledOnTouchOutside);
        dialogFragmentHomepageAdvertisement.setImageUrl(imgUrl);
        dialogFragmentHomepageAdvertisement.setListener(onItemClickListener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentHomepageAdvertisement, tag);

        // The fragment is added without a container view, so the tag is the only handle on it.
        transaction.commitAllowingStateLoss();
    }
}

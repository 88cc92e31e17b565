/*
 * Creates a DialogFragmentAudioCategory, hands it the category list and the selection listener,
 * and adds it to the activity's support fragment manager under the given tag. A fragment already
 * registered under that tag is hidden and removed in the same transaction, so the new dialog
 * replaces it rather than stacking on top.
 */
package com.zenlavik.material.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.material.model.bean.AudioCategoryBean;

import java.util.List;

public class AudioCategoryDialogHelper {
    public static void show(FragmentActivity activity,
                            List<AudioCategoryBean.CategoryAudioListBean> categoryAudioList,
                            String tagName,
                            DialogFragmentAudioCategory.OnAudioSelectedListener listener) {
        DialogFragmentAudioCategory dialog = new DialogFragmentAudioCategory();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        dialog.setCancelable(true);
        dialog.setCategories(categoryAudioList);
        dialog.setOnAudioSelectedListener(listener);
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag(tagName);
        if (null != fragmentByTag) {
            fragmentTransaction.hide(fragmentByTag);
            fragmentTransaction.remove(fragmentByTag);
        }
        fragmentTransaction.add(dialog, tagName);
        // Committing with state loss allowed lets the dialog appear even after the activity has
        // saved its state, but the transaction may then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}

/*
 * Creates the download-finish dialog, gives it the content and the callback, and adds it under the
 * tag, removing any fragment that held that tag in the same transaction. Committing with state
 * loss allowed means the dialog can appear after the activity saved its state, though the
 * transaction may then be lost on restore.
 */
package com.zenlavik.material.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.MaterialContentBean;

public class MatDownloadFinishDialogHelper {
    public static void show(FragmentActivity activity, String tagName,MaterialContentBean content, DialogFragmentMatDownloadFinish.FinishCallback listener) {
        DialogFragmentMatDownloadFinish dialog = new DialogFragmentMatDownloadFinish();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        dialog.setCancelable(true);
        // Must happen before the dialog's view is created, since bindViews reads the content; it
        // also resets the report flag.
        dialog.setMaterialContent(content);
        dialog.setCallback(listener);
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag(tagName);
        if (null != fragmentByTag) {
            fragmentTransaction.hide(fragmentByTag);
            fragmentTransaction.remove(fragmentByTag);
        }
        fragmentTransaction.add(dialog, tagName);
        fragmentTransaction.commitAllowingStateLoss();
    }
}

/*
 * Creates the download-progress dialog, gives it the content and the callback, and adds it under
 * the tag, replacing any fragment with that tag. Adding it also starts the download, because the
 * dialog begins downloading when its view is created.
 */
package com.zenlavik.material.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.MaterialContentBean;

public class MatDownloadIngDialogHelper {
    public static void show(FragmentActivity activity, String tagName,MaterialContentBean content, DialogFragmentMatDownloadIng.IngCallback changeProductCallback) {
        DialogFragmentMatDownloadIng dialog = new DialogFragmentMatDownloadIng();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Not cancelable, so back presses and outside touches do not close it; its own code closes
        // it only on completion or through the video cancel button.
        dialog.setCancelable(false);
        dialog.setMaterialContent(content);
        dialog.setCallback(changeProductCallback);
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag(tagName);
        if (null != fragmentByTag) {
            fragmentTransaction.hide(fragmentByTag);
            fragmentTransaction.remove(fragmentByTag);
        }
        fragmentTransaction.add(dialog, tagName);
        fragmentTransaction.commitAllowingStateLoss();
    }
}

/*
 * Opens one of two protocol dialogs, each as a fragment added to the activity's support fragment
 * manager under a tag; this replaces any fragment already holding that tag. The first overload
 * feeds a title, content, two button texts, a privacy policy text and two flags into setData. The
 * second uses the newer fragment type and passes only the title, the content and one flag. Both
 * hand canceledOnTouchOutside to setCancelable and attach the listener before adding the fragment.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 协议弹窗管理helper
 */
public class ProtocolDialogHelper {

    public static void show(FragmentActivity activity, String title, String content, String rightTxt, String leftTxt, String privacyPolicyTxt, String tag,
                            boolean canceledOnTouchOutside,boolean isShowPrivacyPolicy,boolean isThirdAuth, DialogFragmentProtocol.ProtocolListener protocolListener) {
        FragmentManager manager = activity.getSupportFragmentManager();
        DialogFragmentProtocol dialogFragmentProtocol = new DialogFragmentProtocol();
        FragmentTransaction transaction = manager.beginTransaction();
        dialogFragmentProtocol.setCancelable(canceledOnTouchOutside);
        // setData takes the strings in parameter order, with the right text before the left, then
        // isShowPrivacyPolicy and isThirdAuth. The tag and canceledOnTouchOutside are used only by
        // this helper.
        dialogFragmentProtocol.setData(title, content, rightTxt, leftTxt, privacyPolicyTxt,isShowPrivacyPolicy, isThirdAuth);
        dialogFragmentProtocol.setListener(protocolListener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentProtocol, tag);
        transaction.commitAllowingStateLoss();

    }

    /**
     * 协议提示框
     */
    public static void show(FragmentActivity activity, String title, String content, boolean isShowthirdPartyInfo, String tag, boolean canceledOnTouchOutside, DialogFragmentProtocolNew.ProtocolNewListener protocolListener) {
        FragmentManager manager = activity.getSupportFragmentManager();
        DialogFragmentProtocolNew dialogFragmentProtocol = new DialogFragmentProtocolNew();
        FragmentTransaction transaction = manager.beginTransaction();
        dialogFragmentProtocol.setCancelable(canceledOnTouchOutside);
        // isShowthirdPartyInfo is the only flag the newer dialog receives through setData.
        dialogFragmentProtocol.setData(title, content,isShowthirdPartyInfo);
        dialogFragmentProtocol.setListener(protocolListener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentProtocol, tag);
        transaction.commitAllowingStateLoss();
    }


}

/*
 * Shows the login-protocol dialog. A new DialogFragmentForLoginProtocol receives the protocol list
 * and agree listener and is always made cancelable. It then replaces any fragment already
 * registered under the tag in a single transaction committed with state loss allowed.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.GetSingleProtocolBean;

import java.util.List;

public class LoginProtocolDialogHelper {

    public static void showLoginProtocol(FragmentActivity fragmentActivity, List<GetSingleProtocolBean> listBeans, String tag, DialogFragmentForLoginProtocol.OnAgreeListener confirmListener) {
        DialogFragmentForLoginProtocol dialogFragmentForLoginProtocol = new DialogFragmentForLoginProtocol();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        // Looked up before the add is queued, so this finds the previous holder of the tag, not
        // the new dialog; fragments from transactions still pending are not found.
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentForLoginProtocol.setCancelable(true);
        dialogFragmentForLoginProtocol.setProtocols(listBeans);
        dialogFragmentForLoginProtocol.setListener(confirmListener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentForLoginProtocol, tag);
        mFragTransaction.commitAllowingStateLoss();

    }

}

/*
 * Shows the daily sign-in dialogs, either the award list dialog or the single-award dialog, under
 * a caller-given tag. Each method first configures a new dialog fragment, then in one transaction
 * swaps out any fragment already holding that tag and adds the new one.
 */
package com.zenlavik.common.widget.dialogFragment.daily_sign;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.daily_sign.DailyMyAwardBean;

import java.util.List;

public class DailyDialogLauncher {
    /**
     * The cancelable flag, awards and dismiss listener are set before the commit, so the fragment
     * holds them before any of its lifecycle methods run.
     */
    public static void showDialog(FragmentActivity activity, String dig_tag, List<DailyMyAwardBean.ResultDataBean> awards, boolean cancelable, DialogFDailyCheck.DailyCheckDismissListener callback) {
        DialogFDailyCheck f_dialog = new DialogFDailyCheck();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        f_dialog.setCancelable(cancelable);
        f_dialog.setAwards(awards);
        f_dialog.setDismissListener(callback);

        // Any fragment under the same tag is hidden and removed in the same transaction that adds
        // the new one, so only one dialog stays under that tag.
        Fragment prev = fm.findFragmentByTag(dig_tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(f_dialog, dig_tag);
        // The commit does not throw if the activity has already saved its state, but the dialog
        // may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same flow as showDialog, for the single-award dialog.
     */
    public static void showGetAwardDialog(FragmentActivity activity, String dig_tag, DailyMyAwardBean.ResultDataBean awards, boolean cancelable, DialogFDailyGetAward.AwardCallback callback) {
        DialogFDailyGetAward f_dialog = new DialogFDailyGetAward();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        f_dialog.setCancelable(cancelable);
        f_dialog.setAward(awards);
        f_dialog.setListener(callback);

        Fragment prev = fm.findFragmentByTag(dig_tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(f_dialog, dig_tag);
        transaction.commitAllowingStateLoss();
    }
}

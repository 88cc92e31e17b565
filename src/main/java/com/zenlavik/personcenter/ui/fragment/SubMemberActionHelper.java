/*
 * Opens a popup of actions for one sub-member row and carries out the one the user picks. The set
 * of item ids shown is chosen from the member's level. Each listener callback reads fields of the
 * same bean to start another screen or copy a value to the clipboard.
 */
package com.zenlavik.personcenter.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForPopupWindow;
import com.zenlavik.common.widget.dialogFragment.PopupWindowDialogHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.zenlavik.personcenter.ui.activity.CheckMemberOrderActivity;
import com.zenlavik.personcenter.ui.activity.MySubMemberActivity;
import com.zenlavik.personcenter.ui.activity.SendMessageActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

public class SubMemberActionHelper {

    public static void showActions(final FragmentActivity hostActivity,
                                   final MySubMemberBean.SubInfoBean bean) {

        // Level 1 members get ids 2 and 8, levels 2 and 3 get id 2, and a null bean or any other
        // level gets an empty array.
        int[] showString = new int[]{};
        if (bean != null) {
            if (bean.memberLevel == 1) {
                showString = new int[]{2, 8};
            } else if (bean.memberLevel == 2) {
                showString = new int[]{2};
            } else if (bean.memberLevel == 3) {
                showString = new int[]{2};
            }
        }
        LogUtils2.logError("showDialogForAction: " + GsonUtils.toJson(showString));
        PopupWindowDialogHelper.showPopupWindow(
                hostActivity,
                showString,
                "click_submber_action",
                new DialogFragmentForPopupWindow.OnPopupItemClickListener() {
                    @Override
                    public void onMakeChatClick() {
                        // Opens the chat screen with the member's id, name, number and level, the
                        // level passed as a string.
                        SendMessageActivity.startActivity(hostActivity, bean.conId, bean.conName, bean.conNo, bean.memberLevel + "");
                    }

                    @Override
                    public void onCopyMobileClick() {
                        // Copies the mobile number to the clipboard under a fixed label and
                        // confirms with a toast; the contact-number copy below works the same way.
                        ClipboardUtils.getInstance(CoreApplication.getInstance()).copyText("bean.mobile", bean.mobile);
                        ToastUtils.cancel(hostActivity, hostActivity.getString(R.string.string_copy_success), true);
                    }

                    @Override
                    public void onCopyConNoClick() {
                        ClipboardUtils.getInstance(CoreApplication.getInstance()).copyText("bean.conNo", bean.conNo);
                        ToastUtils.cancel(hostActivity, hostActivity.getString(R.string.string_copy_success), true);
                    }

                    @Override
                    public void onCheckOrderClick() {
                        // Opens the order list for this member by contact number.
                        CheckMemberOrderActivity.startActivity(hostActivity, bean.conNo);
                    }

                    @Override
                    public void onCheckMemberClick() {
                        // Goes one level deeper: for a level 1 member it opens the level 2 list
                        // under that member's id, and at level 3 or above nothing opens.
                        if (bean.memberLevel < 3) {
                            MySubMemberActivity.startActivity(hostActivity, bean.conId, ((bean.memberLevel) + 1) + "");
                        }
                    }

                    @Override
                    public void onReplyClick() {

                    }

                    @Override
                    public void onUpvoteClick() {

                    }

                    @Override
                    public void onDeleteClick() {

                    }
                });
    }
}

/*
 * Generated-style ButterKnife binding that looks up each of the fragment's view fields in the
 * inflated layout and wires three click handlers. The constructor runs when ButterKnife.bind is
 * called from the fragment's onCreateView. It keeps the target and the three clickable views so
 * that unbind can null every field and detach each listener. Unbind can run only once, because it
 * clears target and a second call throws IllegalStateException.
 */
package com.zenlavik.personcenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class PersonalFragment_copy_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind and checked on entry to unbind, which is how a repeated unbind is
     * detected.
     */
    private PersonalFragment_copy target;

    /**
     * Kept only so unbind can remove the click listeners set on these three views.
     */
    private View personalInfoClickView;
    private View myMemberClickView;
    private View downloadFileClickView;

    /**
     * Utils.findRequiredViewAsType throws if an id is missing from source or the view has the
     * wrong type, so the layout must contain every id used here.
     */
    public PersonalFragment_copy_ViewBinding(final PersonalFragment_copy target, View source) {
        this.target = target;

        target.mIvPersonalPicSet = Utils.findRequiredViewAsType(source, R.id.iv_personal_pic_set, "field 'mIvPersonalPicSet'",
                ImageView.class);
        target.mTvPersonNumberSet = Utils.findRequiredViewAsType(source, R.id.tv_person_number_set,
                "field 'mTvPersonNumberSet'", TextView.class);
        target.mTvPersonNickSet = Utils.findRequiredViewAsType(source, R.id.tv_person_nick_set,
                "field 'mTvPersonNickSet'", TextView.class);
        // The view is fetched uncast first because it serves both as the field value and as the
        // host for the click listener.
        View rlPersonalInfoClick_view = Utils.findRequiredView(source,
                R.id.rl_personal_info_click, "field 'mRlPersonalInfoClick' and method 'onClickPersonInfo'");
        target.mRlPersonalInfoClick = Utils.castView(rlPersonalInfoClick_view, R.id.rl_personal_info_click,
                "field 'mRlPersonalInfoClick'", RelativeLayout.class);
        personalInfoClickView = rlPersonalInfoClick_view;
        // The debouncing listener drops rapid repeated taps before it forwards the click to the
        // fragment's handler.
        rlPersonalInfoClick_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPersonInfo();
            }
        });
        target.mTvBusinessMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_business_money_set,
                "field 'mTvBusinessMoneySet'", TextView.class);
        target.mTvSaveTreesSet = Utils.findRequiredViewAsType(source, R.id.tv_save_trees_set,
                "field 'mTvSaveTreesSet'", TextView.class);
        target.mRecyclerViewPersonal = Utils.findRequiredViewAsType(source, R.id.recycler_view_personal,
                "field 'mRecyclerViewPersonal'", BKRecyclerView.class);
        // Wires the get-code handler, the step that fills verifyCode in the fragment.
        View llMyMemberClick_view = Utils.findRequiredView(source, R.id.ll_my_member_click,
                "field 'mLlMyMemberClick' and method 'onClickMyMember'");
        target.mLlMyMemberClick = Utils.castView(llMyMemberClick_view, R.id.ll_my_member_click,
                "field 'mLlMyMemberClick'", LinearLayout.class);
        myMemberClickView = llMyMemberClick_view;
        llMyMemberClick_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMyMember();
            }
        });
        // Wires the login handler, which relies on the code stored by the handler above.
        View llDownloadFileClick_view = Utils.findRequiredView(source, R.id.ll_download_file_click,
                "field 'mLlDownloadFileClick' and method 'onClickDownloadFile'");
        target.mLlDownloadFileClick = Utils.castView(llDownloadFileClick_view, R.id.ll_download_file_click,
                "field 'mLlDownloadFileClick'", LinearLayout.class);
        downloadFileClickView = llDownloadFileClick_view;
        llDownloadFileClick_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDownloadFile();
            }
        });
        target.mLlMyQrCodeClick = Utils.findRequiredViewAsType(source, R.id.ll_my_qr_code_click,
                "field 'mLlMyQrCodeClick'", LinearLayout.class);
        target.mLlMyCommentClick = Utils.findRequiredViewAsType(source, R.id.ll_my_comment_click,
                "field 'mLlMyCommentClick'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonalFragment_copy t = this.target;
        // Checking target first makes a double unbind fail fast instead of acting on fields that
        // are already cleared.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed view
        // hierarchy.
        t.mIvPersonalPicSet = null;
        t.mTvPersonNumberSet = null;
        t.mTvPersonNickSet = null;
        t.mRlPersonalInfoClick = null;
        t.mTvBusinessMoneySet = null;
        t.mTvSaveTreesSet = null;
        t.mRecyclerViewPersonal = null;
        t.mLlMyMemberClick = null;
        t.mLlDownloadFileClick = null;
        t.mLlMyQrCodeClick = null;
        t.mLlMyCommentClick = null;

        // Detaching the listeners removes the views' references to the anonymous listeners, which
        // hold the target.
        personalInfoClickView.setOnClickListener(null);
        personalInfoClickView = null;
        myMemberClickView.setOnClickListener(null);
        myMemberClickView = null;
        downloadFileClickView.setOnClickListener(null);
        downloadFileClickView = null;
    }
}

/*
 * Binds the person-info layout to a PersonInfoActivity: views are found by resource id and put
 * into the activity's fields, and taps on clickable rows are routed to the activity's handler
 * methods. The constructor looks up each view in the given source view and casts it to its field's
 * type. For each clickable view it keeps a private reference and attaches a debouncing click
 * listener that calls back into the activity. unbind must run once, after the constructor: it
 * nulls the activity's view fields, removes every listener and drops the kept references, and a
 * second call throws.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

/**
 * An Unbinder instance belongs to exactly one activity instance, and is the only thing able to
 * clear that activity's view fields and listeners.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind. A null value here marks the bindings as
     * already cleared.
     */
    private PersonInfoActivity target;

    /**
     * Each view* field holds a view that received a click listener, so that unbind can detach it.
     * Some of these views, such as the refee container or the change-avatar row, have no field on
     * the activity, so this is their only remaining reference.
     */
    private View viewCopyRefConNoClick;
    private View viewSexClick;
    private View viewBirthdayClick;
    private View viewAddressClick;
    private View viewManagerAddress;
    private View viewManagerBankcardClick;
    private View viewPrivacyRootClick;
    private View viewRefeeContainer;
    private View viewChangePicClick;
    private View viewChangeNickClick;
    private View viewCopyConNoClick;
    private View viewCopyRefMobileClick;
    private View viewRealNameAuthLayout;

    /**
     * Every lookup uses a required-view helper. If an id is missing from source, or a view is not
     * of the expected class, construction fails with an error built from the quoted description
     * string.
     */
    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mTvPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'mTvPersonNumber'", TextView.class);
        // This view both fills a field and gets a handler, so it is found once, cast separately,
        // and the same instance is kept for the listener. The description names both so an error
        // points at either use.
        View copyRefConNoClick = Utils.findRequiredView(source, R.id.fl_copy_ref_con_no_click, "field 'mFlCopyRefConNoClick' and method 'onClickCopy'");
        target.mFlCopyRefConNoClick = Utils.castView(copyRefConNoClick, R.id.fl_copy_ref_con_no_click, "field 'mFlCopyRefConNoClick'", FrameLayout.class);
        viewCopyRefConNoClick = copyRefConNoClick;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, which stops double taps from running the handler twice. The anonymous class
        // captures target, which is why unbind removes it.
        copyRefConNoClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on because three copy views share onClickCopy. The
                // handler needs v to tell them apart.
                target.onClickCopy(v);
            }
        });
        target.mTvPersonReferrer = Utils.findRequiredViewAsType(source, R.id.tv_person_referrer, "field 'mTvPersonReferrer'", TextView.class);
        target.mLlRefeeRootSet = Utils.findRequiredViewAsType(source, R.id.ll_refee_root_set, "field 'mLlRefeeRootSet'", LinearLayout.class);
        View sexClick = Utils.findRequiredView(source, R.id.ll_sex_click, "field 'mLlSexClick' and method 'onClickSex'");
        target.mLlSexClick = Utils.castView(sexClick, R.id.ll_sex_click, "field 'mLlSexClick'", LinearLayout.class);
        viewSexClick = sexClick;
        sexClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Handlers called without arguments do not need to know which view was tapped,
                // since each is bound to exactly one view.
                target.onClickSex();
            }
        });
        target.mTvSexSet = Utils.findRequiredViewAsType(source, R.id.tv_sex_set, "field 'mTvSexSet'", TextView.class);
        View birthdayClick = Utils.findRequiredView(source, R.id.ll_birthday_click, "field 'mLlBirthdayClick' and method 'onClickBirthday'");
        target.mLlBirthdayClick = Utils.castView(birthdayClick, R.id.ll_birthday_click, "field 'mLlBirthdayClick'", LinearLayout.class);
        viewBirthdayClick = birthdayClick;
        birthdayClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBirthday();
            }
        });
        target.mTvBirthdaySet = Utils.findRequiredViewAsType(source, R.id.tv_birthday_set, "field 'mTvBirthdaySet'", TextView.class);
        View addressClick = Utils.findRequiredView(source, R.id.ll_address_click, "field 'mLlAddressClick' and method 'onClickAddress'");
        target.mLlAddressClick = Utils.castView(addressClick, R.id.ll_address_click, "field 'mLlAddressClick'", LinearLayout.class);
        viewAddressClick = addressClick;
        addressClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddress();
            }
        });
        target.mTvAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_address_set, "field 'mTvAddressSet'", TextView.class);
        target.mTvAttentionTime = Utils.findRequiredViewAsType(source, R.id.tv_attention_time, "field 'mTvAttentionTime'", TextView.class);
        target.mIvPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'mIvPicSet'", SimpleDraweeView.class);
        target.mTvPersonNickSet = Utils.findRequiredViewAsType(source, R.id.tv_person_nick_set, "field 'mTvPersonNickSet'", TextView.class);
        target.mTvRefeeMobileSet = Utils.findRequiredViewAsType(source, R.id.tv_refee_mobile_set, "field 'mTvRefeeMobileSet'", TextView.class);
        target.mLlRefeeMobileRootSet = Utils.findRequiredViewAsType(source, R.id.ll_refee_mobile_root_set, "field 'mLlRefeeMobileRootSet'", LinearLayout.class);
        View managerAddress = Utils.findRequiredView(source, R.id.ll_manager_address, "field 'mLlManagerAddress' and method 'onClickManagerAddress'");
        target.mLlManagerAddress = Utils.castView(managerAddress, R.id.ll_manager_address, "field 'mLlManagerAddress'", LinearLayout.class);
        viewManagerAddress = managerAddress;
        managerAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickManagerAddress();
            }
        });
        target.mTvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'mTvArrow'", TextView.class);
        // The field name bankLayout differs from the id's naming pattern. The description string
        // uses the field's real name so error messages match the activity's code.
        View managerBankcardClick = Utils.findRequiredView(source, R.id.ll_manager_bankcard_click, "field 'bankLayout' and method 'onClickManagerBankcard'");
        target.bankLayout = Utils.castView(managerBankcardClick, R.id.ll_manager_bankcard_click, "field 'bankLayout'", LinearLayout.class);
        viewManagerBankcardClick = managerBankcardClick;
        managerBankcardClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickManagerBankcard();
            }
        });
        // realNameAuthTxt is only a field. Taps are handled on the separate real_name_auth_layout
        // view bound at the end of the constructor.
        target.realNameAuthTxt = Utils.findRequiredViewAsType(source, R.id.real_name_auth_txt, "field 'realNameAuthTxt'", TextView.class);
        View privacyRootClick = Utils.findRequiredView(source, R.id.ll_privacy_root_click, "field 'mLlPrivacyRootClick' and method 'onClickManagerPrivacy'");
        target.mLlPrivacyRootClick = Utils.castView(privacyRootClick, R.id.ll_privacy_root_click, "field 'mLlPrivacyRootClick'", LinearLayout.class);
        viewPrivacyRootClick = privacyRootClick;
        privacyRootClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickManagerPrivacy();
            }
        });
        // This is a method-only binding: no activity field receives this view, so it is kept only
        // in viewRefeeContainer for later cleanup.
        View refeeContainer = Utils.findRequiredView(source, R.id.p_refee_container, "method 'action'");
        viewRefeeContainer = refeeContainer;
        refeeContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.action();
            }
        });
        View changePicClick = Utils.findRequiredView(source, R.id.ll_change_pic_click, "method 'changeAvatar'");
        viewChangePicClick = changePicClick;
        changePicClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // changeAvatar receives the tapped view, unlike the other single-view handlers.
                target.changeAvatar(v);
            }
        });
        View changeNickClick = Utils.findRequiredView(source, R.id.ll_change_nick_click, "method 'onClickChangeNick'");
        viewChangeNickClick = changeNickClick;
        changeNickClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChangeNick();
            }
        });
        // This is the second of three views routed to onClickCopy, along with the views found
        // before and after it, and it has no activity field.
        View copyConNoClick = Utils.findRequiredView(source, R.id.fl_copy_con_no_click, "method 'onClickCopy'");
        viewCopyConNoClick = copyConNoClick;
        copyConNoClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopy(v);
            }
        });
        View copyRefMobileClick = Utils.findRequiredView(source, R.id.fl_copy_ref_mobile_click, "method 'onClickCopy'");
        viewCopyRefMobileClick = copyRefMobileClick;
        copyRefMobileClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopy(v);
            }
        });
        // This is the last binding. It must stay paired with the viewRealNameAuthLayout cleanup at
        // the end of unbind.
        View realNameAuthLayout = Utils.findRequiredView(source, R.id.real_name_auth_layout, "method 'onClickRealNameAuth'");
        viewRealNameAuthLayout = realNameAuthLayout;
        realNameAuthLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRealNameAuth();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoActivity target = this.target;
        // Calling unbind a second time fails fast here, before any field is touched, instead of
        // hitting a null view reference further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first and the local copy is used from here on, so the binding stops
        // referencing the activity even if a later step throws.
        this.target = null;

        // After this block, every bound field on the activity reads null. Code that runs after
        // unbind must not use these views.
        target.mTitleViewSet = null;
        target.mTvPersonNumber = null;
        target.mFlCopyRefConNoClick = null;
        target.mTvPersonReferrer = null;
        target.mLlRefeeRootSet = null;
        target.mLlSexClick = null;
        target.mTvSexSet = null;
        target.mLlBirthdayClick = null;
        target.mTvBirthdaySet = null;
        target.mLlAddressClick = null;
        target.mTvAddressSet = null;
        target.mTvAttentionTime = null;
        target.mIvPicSet = null;
        target.mTvPersonNickSet = null;
        target.mTvRefeeMobileSet = null;
        target.mLlRefeeMobileRootSet = null;
        target.mLlManagerAddress = null;
        target.mTvArrow = null;
        target.bankLayout = null;
        target.realNameAuthTxt = null;
        target.mLlPrivacyRootClick = null;

        // Setting the listener to null breaks the link from the view back to the activity through
        // the listener's captured target. Dropping the reference afterwards lets the view be
        // freed.
        viewCopyRefConNoClick.setOnClickListener(null);
        viewCopyRefConNoClick = null;
        viewSexClick.setOnClickListener(null);
        viewSexClick = null;
        viewBirthdayClick.setOnClickListener(null);
        viewBirthdayClick = null;
        viewAddressClick.setOnClickListener(null);
        viewAddressClick = null;
        viewManagerAddress.setOnClickListener(null);
        viewManagerAddress = null;
        viewManagerBankcardClick.setOnClickListener(null);
        viewManagerBankcardClick = null;
        viewPrivacyRootClick.setOnClickListener(null);
        viewPrivacyRootClick = null;
        // The refee container, change-avatar, change-nick, extra copy and real-name views are
        // reachable only through these fields, so this is their only cleanup.
        viewRefeeContainer.setOnClickListener(null);
        viewRefeeContainer = null;
        viewChangePicClick.setOnClickListener(null);
        viewChangePicClick = null;
        viewChangeNickClick.setOnClickListener(null);
        viewChangeNickClick = null;
        viewCopyConNoClick.setOnClickListener(null);
        viewCopyConNoClick = null;
        viewCopyRefMobileClick.setOnClickListener(null);
        viewCopyRefMobileClick = null;
        // This is the last listener removal. Any view added to the constructor needs a matching
        // pair of lines here.
        viewRealNameAuthLayout.setOnClickListener(null);
        viewRealNameAuthLayout = null;
    }
}

/*
 * Shows a centered, dialog-style window that lists the user-agreement and privacy-policy documents
 * as tappable links and asks the user to agree before logging in through wx. initData first loads
 * both documents from ProtocolManager into the protocols list and only then binds the views,
 * because applyTitle builds the link text from that list. A document that is not found is skipped.
 * Tapping a link opens its URL through PdfOpenUtils. Agreeing, unless ThrottleUtils reports a
 * recent call, sends the local broadcast LOGIN__TO_WX_LOGIN and closes the window; closing or
 * declining just finishes it.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.utils.PdfOpenUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.ProtocolManager;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LoginAliLoginWxLDialogActivity extends BaseMVPActivity implements ResultView {
    @Override
    public void onDataReceived(final Object mAction, final Object result) {
        this.onEvent((ApiAction)mAction, result);
    }
    
    @Override
    public void onRequestFinished(final Object mAction) {
        this.onEventChanged((ApiAction)mAction);
    }
    
    @Override
    public void onLoadSuccess(final Object mAction) {
        this.onFailure((ApiAction)mAction);
    }
    
    @Override
    public void onLoadError(final Object mAction, final int code, final String msg) {
        this.onError((ApiAction)mAction, code, msg);
    }
    
    @Override
    public void attachPresenter(final Object presenter) {
        this.onPresenterReady((LoginPresenter)presenter);
    }
    
    /**
     * Creates the presenter with this activity as the view for its results; createPresenter
     * returns it.
     */
    protected LoginPresenter updateUnreadBadge() {
        return new LoginPresenter(new ContextHolder(this), this);
    }
    
    public void onEvent(final ApiAction mAction, final Object result) {
    }
    
    public void onEventChanged(final ApiAction mAction) {
    }
    
    public void onError(final ApiAction mAction, final int code, final String msg) {
    }
    
    public void onPresenterReady(final LoginPresenter presenter) {
    }
    
    public void onFailure(final ApiAction mAction) {
    }
    
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }
    
    /**
     * Launches with an explicit intent and no extras; the documents shown come from
     * ProtocolManager, not from the intent.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginAliLoginWxLDialogActivity.class));
    }
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_ali_login_dialog;
    }
    
    @Override
    protected String getTitleText() {
        return null;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        //通过自定义style和Window属性设置dialog的属性
        Window window = this.getWindow();
        //去掉默认白色背景
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(d);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is the screen width less dp2px(80), as in the second dialog, but the height is
        // MATCH_PARENT, so the window spans the full height and is centered horizontally.
        lp.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(80.0f);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
    
    private ImageView closeButton;
    private TextView aboutView;
    private TextView notAgreeButton;
    private TextView agreeButton;
    /**
     * Holds the documents in display order: user agreement, then privacy policy. The list starts
     * empty; if neither code is found it stays empty and the about text is blank.
     */
    private List<GetSingleProtocolBean> protocols = new ArrayList<>();

    @Override
    protected void initData() {
        getHeader().titleBar.setVisibility(View.GONE);
        // This must run before bindViews, because bindViews calls applyTitle, which reads
        // protocols; swapping the two calls would leave the about text blank.
        setupHeaderViews();
        bindViews(getContentContainer());
    }
    
    private void setupHeaderViews() {
        // 拉取协议数据
        GetSingleProtocolBean userAgreementModel = ProtocolManager.getProtocolByCode("user_agreement");
        if (userAgreementModel != null) {
            protocols.add(userAgreementModel);
        }
        GetSingleProtocolBean privacyModel = ProtocolManager.getProtocolByCode("privacy_policy");
        if (privacyModel != null) {
            protocols.add(privacyModel);
        }
    }
    
    private void bindViews(View container) {
        closeButton = (ImageView) container.findViewById(R.id.iv_close_click);
        aboutView = (TextView) container.findViewById(R.id.tv_protocol_about_set);
        agreeButton = (TextView) container.findViewById(R.id.tv_agree_and_login_click);
        notAgreeButton = (TextView) container.findViewById(R.id.tv_not_agree_click);
        // applyTitle runs right after the lookups and before the listeners are attached, since it
        // only needs aboutView.
        applyTitle();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                LoginAliLoginWxLDialogActivity.this.finish();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 使用通用点击方法避免快速点击
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                // Here the broadcast is sent before finish, the reverse of the second dialog;
                // either order delivers it, because finish does not stop the handler.
                Intent in = new Intent("LOGIN__TO_WX_LOGIN");
                LocalBroadcastManager.getInstance(LoginAliLoginWxLDialogActivity.this.getApplicationContext()).sendBroadcast(in);
                LoginAliLoginWxLDialogActivity.this.finish();
            }
        });
        // 返回
        notAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAliLoginWxLDialogActivity.this.finish();
            }
        });
    }
    
    private void applyTitle() {
        //自定义协议内容
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // 添加协议内容
        appendProtocolLinks(spannableStringBuilder, protocols);
        // 设置颜色
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ColorUtil.getCompatColor(context, R.color.text_color_13)),
                0,
                spannableStringBuilder.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // links would render but not respond. The ForegroundColorSpan above runs from 0 to the
        // full length, so all the link text takes text_color_13, and on empty text it covers
        // nothing.
        aboutView.setMovementMethod(LinkMovementMethod.getInstance());
        aboutView.setText(spannableStringBuilder);
    }
    
    /**
     * Appends one link per protocol to the builder, in list order, each made of prefix, title and
     * suffix, and attaches a ClickableSpan to exactly that segment. A null or empty list appends
     * nothing.
     */
    private void appendProtocolLinks(final SpannableStringBuilder spannableStringBuilder, List<GetSingleProtocolBean> links) {
        if (links != null && !links.isEmpty()) {
            for (final GetSingleProtocolBean protocol : links) {
                // 构建协议文字
                String prefix = getString(R.string.string_opening_chevron_left);
                // When StringUtils.isEmpty returns true for protTitle, an empty string is used, and the link
                // shows only the two chevron strings.
                String protocolTitle = StringUtils.isEmpty(protocol.protTitle) ? "" : protocol.protTitle;
                String suffix = getString(R.string.string_closing_chevron_right);
                String protocolText = prefix + protocolTitle + suffix;
                // 添加文字
                spannableStringBuilder.append(protocolText);
                // 设置协议点击事件
                ClickableSpan protocolSpan = new ClickableSpan() {
                    // The URL and title are read from the bean when the link is tapped. The raw
                    // protTitle is passed here, not the empty-string substitute used for display.
                    @Override
                    public void onClick(View widget) {
                        // 打开协议页面
                        final String url = protocol.protUrl;
                        PdfOpenUtils.openPdfByUrl(LoginAliLoginWxLDialogActivity.this, url, protocol.protTitle);
                    }
                    
                    // Not calling super also leaves out ClickableSpan's default change of the text
                    // colour to the link colour.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }
                };
                
                // 设置span
                int startIndex = StringUtils.indexOf(spannableStringBuilder.toString(), protocolText);
                // The start is the first occurrence of this text anywhere in the builder, which is
                // the segment just appended when the titles differ. Example: with 6 characters
                // already present and a 6-character protocolText, startIndex is 6 and endIndex is
                // 12. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from extending the span.
                int endIndex = startIndex + protocolText.length();
                spannableStringBuilder.setSpan(protocolSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}

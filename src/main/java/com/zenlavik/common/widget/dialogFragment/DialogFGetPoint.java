/*
 * Shows a full-screen points reward popup whose title, image and highlighted message come from a
 * JSON payload, and reports share and dismiss actions to a caller. The caller calls setPopupJson
 * and setListener before the dialog creates its view, because onCreateView runs bindViews, which
 * wires the click handlers and then fills the views from popupBean once. onStart stretches the
 * transparent window over the whole screen, and onResume styles the navigation bar. Each click
 * path that closes the popup calls dismiss(), so onDismiss reaches the listener as well as any
 * share callback.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.GetPointPopupBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>功能描述: 积分弹窗</p>
 */
public class DialogFGetPoint extends DialogFragment {

    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView contentView;
    private SimpleDraweeView imageView;
    private View shareFriendView;
    private View shareMomentView;
    private View shadeView;
    private ImageView closeView;

    /**
     * Parsed payload, read only by bindPopupData while the view is built; it stays null until
     * setPopupJson receives non-empty input.
     */
    private GetPointPopupBean popupBean;

    /**
     * Token in popupDoc that is replaced by popupDocValue; the matching token below is replaced by
     * popupDocType.
     */
    private final String pointsPlaceholder = "{points}";
    private final String jifenPlaceholder = "{jifen}";

    /**
     * Optional callback target; every call site checks it for null, so the dialog works without
     * one.
     */
    PointPopupListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The background is made transparent here and again in onStart so that only the inflated
        // layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.layout_f_dialog_get_point,container,false);
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Full-screen width and height let the shade view act as a tap-anywhere-to-close target
        // around the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void bindViews(View rootView) {

        contentLayout = rootView.findViewById(R.id.rl_content);
        titleView = rootView.findViewById(R.id.tv_title_set);
        contentView = rootView.findViewById(R.id.tv_content_set);
        imageView = rootView.findViewById(R.id.iv_image_set);
        shareFriendView = rootView.findViewById(R.id.view_share_friend_click);
        shareMomentView = rootView.findViewById(R.id.view_share_moment_click);
        shadeView = rootView.findViewById(R.id.view_shade_click);
        closeView = rootView.findViewById(R.id.iv_pop_close_click);

        // Listeners are bound before data so the close and shade views respond even when popupBean
        // is null and bindPopupData returns early.
        bindClickListeners();

        bindPopupData();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onPopupDismissed();
        }
    }

    /**
     * Each overridden lifecycle method that carries this annotation forwards its event to the
     * Sensors tracking helper after calling super.
     */
    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(DialogFGetPoint.this);
    }

    protected void initImmersionBar() {
        // Below API 23 the navigation bar is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        int ResId;
        // Picks colorPrimary when ImmersionBar reports support for dark navigation icons,
        // otherwise colorStatusBlack, and passes the choice as the navigation bar colour.
        if (ImmersionBar.isSupportNavigationIconDark()) {
            ResId = com.renbeto.core.R.color.colorPrimary;
        } else {
            ResId = com.renbeto.core.R.color.colorStatusBlack;
        }

        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(ResId)
                .init();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        if (contentLayout != null) {
            // Giving the content layout a click listener makes it clickable, so taps inside its
            // bounds are consumed there and only tracked.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * 遮罩、关闭
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        shadeView.setOnClickListener(onClickListener);
        closeView.setOnClickListener(onClickListener);

        /**
         * 分享
         */
        shareFriendView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onShareFriend();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareMomentView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onShareMoment();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindPopupData() {
        // With no parsed payload, the layout's default title, image and content are left as
        // inflated.
        if (popupBean == null){
            return;
        }

        //标题
        if (StringUtils.isNotEmpty(popupBean.popupTitle)){
            titleView.setText(popupBean.popupTitle);
        }
        //图片
        if (StringUtils.isNotEmpty(popupBean.popupImg)){
            FrescoImageUtils.loadThumbnail(imageView,popupBean.popupImg);
        }

        //显示内容
        String strShowContent = popupBean.popupDoc;
        String strPoints = popupBean.popupDocValue;
        String strJifen = popupBean.popupDocType;

        if (StringUtils.isNotEmpty(strShowContent)){
            // StringUtils.replace returns the text unchanged when the replacement is null, so a
            // missing value or type leaves its token in place.
            String resultReplacePoints = StringUtils.replace(strShowContent, pointsPlaceholder, strPoints);
            String resultReplaceType = StringUtils.replace(resultReplacePoints, jifenPlaceholder, strJifen);

            // Both positions are the first occurrence in the final text, so if the value's
            // characters also appear earlier in the message the spans start there; a null or
            // absent search string gives -1.
            int indexOfPointValue = StringUtils.indexOf(resultReplaceType, strPoints);//积分数量
            int indexOfPointType = StringUtils.indexOf(resultReplaceType, strJifen);//积分类型

            LogUtils2.logError("setTitleAndContent: resultReplaceType = " + resultReplaceType +", indexOfValue = " + indexOfPointValue +", indexOfType = " + indexOfPointType);

            SpannableString spanString = new SpannableString(resultReplaceType);

            // The lead-in text before the value gets text_color_1 at 13sp; in the example this is
            // 0 to 8, "You got ". A value at index 0 leaves this range without styling.
            if (indexOfPointValue > 0){
                ForegroundColorSpan colorSpanValue = new ForegroundColorSpan(ColorUtil.getCompatColor(getActivity(), R.color.text_color_1));
                AbsoluteSizeSpan absoluteSizeSpanValue = new AbsoluteSizeSpan(13, true);
                spanString.setSpan(colorSpanValue, 0, indexOfPointValue, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(absoluteSizeSpanValue, 0, indexOfPointValue, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The range from the value up to the type gets text_color_3 at 18sp, so it includes
            // any separator before the type; in the example 8 to 11 covers "50 ".
            if (indexOfPointValue > 0 && indexOfPointType > indexOfPointValue){
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ColorUtil.getCompatColor(getActivity(), R.color.text_color_3));
                AbsoluteSizeSpan absoluteSizeSpanType = new AbsoluteSizeSpan(18, true);
                spanString.setSpan(colorSpan1, indexOfPointValue, indexOfPointType, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(absoluteSizeSpanType, indexOfPointValue, indexOfPointType, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The second test holds only when the type text is non-empty; in the example 11 to 16
            // styles "coins" in text_color_3 at 13sp.
            if (indexOfPointType > 0 && indexOfPointType + strJifen.length() > indexOfPointType){
                ForegroundColorSpan colorSpanType1 = new ForegroundColorSpan(ColorUtil.getCompatColor(getActivity(), R.color.text_color_3));
                AbsoluteSizeSpan absoluteSizeSpanType = new AbsoluteSizeSpan(13, true);
                spanString.setSpan(colorSpanType1, indexOfPointType, indexOfPointType + strJifen.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(absoluteSizeSpanType, indexOfPointType, indexOfPointType + strJifen.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            LogUtils2.logError("setTitleAndContent: > " + spanString.length() +", " + (strJifen == null ? indexOfPointType : indexOfPointType + strJifen.length()) );
            // Any trailing text after the type goes back to text_color_1 at 13sp; in the example
            // length 17 exceeds 16, so only "!" at 16 to 17 is styled.
            if (strJifen != null && spanString.length() > indexOfPointType + strJifen.length()){
                ForegroundColorSpan colorSpanType2 = new ForegroundColorSpan(ColorUtil.getCompatColor(getActivity(), R.color.text_color_1));
                AbsoluteSizeSpan absoluteSizeSpanType = new AbsoluteSizeSpan(13, true);
                spanString.setSpan(colorSpanType2, indexOfPointType + strJifen.length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(absoluteSizeSpanType, indexOfPointType + strJifen.length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //字体粗细
            StyleSpan styleSpanTitle = new StyleSpan(Typeface.BOLD);
            // Bold is applied over the whole message on top of the per-range colours and sizes.
            spanString.setSpan(styleSpanTitle, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentView.setText(spanString);

        }

    }

    /**
     * Input rejected by StringUtils.isNotEmpty leaves any earlier popupBean in place.
     */
    public void setPopupJson(String jsonValue){
        if (StringUtils.isNotEmpty(jsonValue)){
            // The parsed bean is only read while the view is being built, so a later call does not
            // change a popup that is already showing.
            popupBean = GsonUtils.fromJson(jsonValue, GetPointPopupBean.class);
        }
    }

    public void setListener(PointPopupListener listenerSet) {
        listener = listenerSet;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(DialogFGetPoint.this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(DialogFGetPoint.this,view,savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(DialogFGetPoint.this, isVisibleToUser);
    }

    /**
     * Share callbacks fire after dismiss() in the click handler; onPopupDismissed fires from
     * onDismiss for any dismissal, including shares.
     */
    public interface PointPopupListener {
        void onShareFriend();
        void onShareMoment();
        void onPopupDismissed();
    }
}

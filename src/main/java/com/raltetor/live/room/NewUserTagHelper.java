/*
 * Puts a "new user" badge image in front of a TextView's text. An image span replaces the leading
 * tag characters, and the caller's text follows it.
 */
package com.raltetor.live.room;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.raltetor.live.R;
import com.raltetor.live.ui.widget.CenteredImageSpan;

/**
 * 新人专享标签Helper
 */
public class NewUserTagHelper {

    /**
     * 绑定新人专享标签到TextView
     *
     * @param targetTextView  要设置新人专享标签的TextView
     * @param fullText        追加在标签后的文本
     */
    public static void bindNewUserTag(TextView targetTextView, String fullText) {
        final String tag = " 新人专享  ";
        if (!TextUtils.isEmpty(fullText) && targetTextView != null) {
            String text = tag + fullText;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            CenteredImageSpan span = new CenteredImageSpan(targetTextView.getContext(), R.drawable.live_new_user_bg);
            // The tag is seven characters: a space, four characters and two spaces. The span
            // covers indexes 0 to 5, so the final space stays as a visible gap before the caller's
            // text.
            builder.setSpan(span, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            targetTextView.setText(builder);
        }
    }
}

/*
 * Turns a TextView's current text and a row of adapter-supplied views into one SpannableString in
 * which each view is drawn as an image. setTextTag wraps a plain list in a ListSpanAdapter.
 * setTextTagAdapter makes one placeholder string per adapter item, its decimal index.
 * buildSpannableText then joins the placeholders and the text, renders each item view through a
 * padded LinearLayout to a bitmap, and covers each placeholder with a CenteredImageSpan.
 * TagConfig.layoutMode decides whether the tags go before or after the text.
 */
package com.view.text.ext;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.view.text.adapter.ListSpanAdapter;
import com.view.text.adapter.SpanAdapter;
import com.view.text.config.TagConfig;
import com.view.text.span.CenteredImageSpan;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@kotlin.Metadata
public final class SpanTextUtils {
    public static final <T> void setTextTag(TextView textView, TagConfig tagConfig, List<T> list) {
        Intrinsics.checkNotNullParameter(textView, "$this$setTextTag");
        Intrinsics.checkNotNullParameter(tagConfig, "config");
        Intrinsics.checkNotNullParameter(list, "dataList");
        // An empty list leaves the TextView's text unchanged.
        if (!list.isEmpty()) {
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            setTextTagAdapter(textView, tagConfig, new ListSpanAdapter(context, list, tagConfig));
        }
    }

    public static final <T> void setTextTagAdapter(TextView textView, TagConfig tagConfig, SpanAdapter<T> spanAdapter) {
        Intrinsics.checkNotNullParameter(textView, "$this$setTextTag");
        Intrinsics.checkNotNullParameter(tagConfig, "config");
        Intrinsics.checkNotNullParameter(spanAdapter, "adapter");
        List arrayList = new ArrayList();
        int count = spanAdapter.getItemCount();
        // Placeholders are the indices themselves, so their lengths vary: items 0 to 9 take one
        // character, 10 to 99 take two.
        for (int i = 0; i < count; i++) {
            arrayList.add(String.valueOf(i));
        }
        // The current text is read through toString, so only its characters, not its spans, go
        // into the new string.
        textView.setText(buildSpannableText(textView.getText().toString(), arrayList, tagConfig, spanAdapter));
        textView.setGravity(Gravity.CENTER_VERTICAL);
    }

    private static final SpannableString buildSpannableText(String text, List<String> list, TagConfig tagConfig, SpanAdapter<?> spanAdapter) {
        SpannableString spannableString = new SpannableString(joinTextAndTags(text, list, tagConfig));
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String tag = list.get(i);
            View view = spanAdapter.getView(i);
            // The first tag gets startPadding in mode 1 and endPadding otherwise. The last tag
            // gets endPadding after it in mode 1 and 0 otherwise, and every other tag gets spacing
            // after it. A single tag is both first and last, so both rules apply to it.
            int startPadding = i == 0 ? tagConfig.getLayoutMode() == 1 ? tagConfig.getStartPadding() : tagConfig.getEndPadding() : 0;
            int endPadding = i == list.size() + -1 ? tagConfig.getLayoutMode() == 1 ? tagConfig.getEndPadding() : 0 : tagConfig.getSpacing();
            LinearLayout linearLayout = new LinearLayout(spanAdapter.getContext());
            linearLayout.setPadding(startPadding, 0, endPadding, 0);
            linearLayout.addView(view);
            // convertViewToBitmap measures and lays out the wrapper, so the wrapper's width and
            // height are set only after this call; they feed the bounds on the next line.
            Drawable bitmapDrawable = new BitmapDrawable(ViewBackgroundUtils.convertViewToBitmap(linearLayout));
            bitmapDrawable.setBounds(0, 0, linearLayout.getWidth(), linearLayout.getHeight());
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(bitmapDrawable, ImageSpan.ALIGN_BASELINE);
            if (text == null) {
                text = "";
            }
            // With text "abc" and three tags, mode 1 builds "012abc" and spans [0,1), [1,2),
            // [2,3); mode 2 builds "abc012" and spans [3,4), [4,5), [5,6).
            int calcTagOffset = calcTagOffset(list, i, tagConfig, text);
            // Exclusive at both ends, so text typed at either edge does not join the span.
            spannableString.setSpan(centeredImageSpan, calcTagOffset, tag.length() + calcTagOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private static final StringBuffer joinTextAndTags(String text, List<String> list, TagConfig tagConfig) {
        StringBuffer stringBuffer = new StringBuffer();
        if (tagConfig.getLayoutMode() == 2) {
            stringBuffer.append(String.valueOf(text));
            if (list != null) {
                for (String tag : list) {
                    stringBuffer.append(tag);
                }
            }
        } else {
            if (list != null) {
                for (String tag : list) {
                    stringBuffer.append(tag);
                }
            }
            stringBuffer.append(String.valueOf(text));
        }
        return stringBuffer;
    }

    /**
     * Starts at 0 in mode 1 and at the text length otherwise, then adds the lengths of all earlier
     * placeholders.
     */
    private static final int calcTagOffset(List<String> list, int i, TagConfig tagConfig, String text) {
        int offset;
        if (tagConfig.getLayoutMode() == 1) {
            offset = 0;
        } else {
            offset = text.length();
        }
        for (int index = 0; index < i; index++) {
            offset += list.get(index).length();
        }
        return offset;
    }
}

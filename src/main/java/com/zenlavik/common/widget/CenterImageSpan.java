/*
 * An ImageSpan that draws a drawable resource vertically centred in its line of text, using
 * ImageSpan's ALIGN_CENTER alignment.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(@NonNull Context context, @DrawableRes int resourceId) {
        super(context, resourceId, ALIGN_CENTER);
    }

}

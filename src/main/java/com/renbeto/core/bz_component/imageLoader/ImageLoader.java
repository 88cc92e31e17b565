package com.renbeto.core.bz_component.imageLoader;

import android.content.Context;

/**
 * Same image loading as {@link ImageLoaderHelper}, under the name some screens use.
 */
public class ImageLoader extends ImageLoaderHelper {

    protected ImageLoader(Context context) {
        super(context);
    }
}

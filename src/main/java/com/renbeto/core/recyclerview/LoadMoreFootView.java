package com.renbeto.core.recyclerview;

import android.content.Context;

/**
 * The default load-more footer (LoadMoreFooter) under the name some screens create it by.
 */
public class LoadMoreFootView extends LoadMoreFooter {

    public LoadMoreFootView(Context context) {
        super(context);
    }
}

package com.welmerex.gaea.client.html.view;

import android.content.Context;

/**
 * A view of a page: an Android view that the page keeps by its numeric id.
 */
public class View extends android.view.View {

    public View(Context context) {
        super(context);
    }
}

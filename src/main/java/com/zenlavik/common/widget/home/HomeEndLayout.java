/*
 * Fixed end-of-home-page block: both constructors clear this view and inflate layout_home_end into
 * it immediately, with no data to bind.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zenlavik.common.R;
import com.renbeto.core.CoreApplication;

public class HomeEndLayout extends RelativeLayout
{
    private Context context;

    public HomeEndLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        removeAllViews();
        initViews();
    }

    public HomeEndLayout(Context context)
    {
        super(context);
        // Falls back to the application instance on null, although the inflate itself uses
        // getContext().
        this.context = context == null ? CoreApplication.getInstance() : context;
        removeAllViews();
        initViews();
    }


    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_end, this, true);
    }
}

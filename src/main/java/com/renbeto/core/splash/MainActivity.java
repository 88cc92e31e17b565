/*
 * Base activity for a full-screen paged screen. onCreate makes the status bar translucent,
 * inflates the layout holding a PageFrameLayout and hides the system bars through ImmersionBar.
 * Subclasses give the page layouts through getPageLayouts and can override the two icon resources.
 * setupPageViews can run only after onCreate, because contentLayout is assigned there.
 */
package com.renbeto.core.splash;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.renbeto.core.R;

public abstract class MainActivity extends FragmentActivity {
    protected abstract int[] getPageLayouts();

    private PageFrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate and setContentView, so it is already on the
        // window when the content is built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_main);

        contentLayout = findViewById(R.id.core_contentFrameLayout);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    protected void setupPageViews() {
        contentLayout.setUpViews(getPageLayouts(), getFirstIconRes(),getSecondIconRes());
    }

    protected int getFirstIconRes(){
        return R.mipmap.switch_3;
    }

    protected int getSecondIconRes(){
        return R.mipmap.switch_4;
    }
}

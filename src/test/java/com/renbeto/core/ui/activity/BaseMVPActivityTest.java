/*
 * Robolectric check of BaseMVPActivity's startup sequence. ProbeScreen appends the name of each
 * hook to calls as it runs. The test builds the screen through setup and compares the first five
 * entries with the expected order. It also checks the presenter fields, the inflated layout, the
 * header title, and the shade view's visibility before and after setShadeVisible.
 */
package com.renbeto.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.renbeto.core.R;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseMVPActivityTest {

    /**
     * Wraps the screen in a ContextHolder and also passes it as the presenter's view.
     */
    static class ProbePresenter extends BasePresenter<ProbeScreen> {
        ProbePresenter(ProbeScreen screen) {
            super(new ContextHolder(screen), screen);
        }
    }

    /** A screen written as the app's screens are: layout, presenter, data, load. */
    public static class ProbeScreen extends BaseMVPActivity<ProbePresenter> implements ResultView<Object, ProbePresenter> {
        /**
         * Ordered log of the hooks as the base class calls them.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getContentLayoutId() {
            calls.add("getContentLayoutId");
            // This layout holds text_empty_content, which the test looks up to prove the layout
            // was inflated.
            return R.layout.layout_common_empty;
        }

        @Override
        protected ProbePresenter createPresenter() {
            calls.add("createPresenter");
            return new ProbePresenter(this);
        }

        @Override
        public void attachPresenter(ProbePresenter presenter) {
            // Recorded as onPresenterReady, the name used in the expected order.
            calls.add("onPresenterReady");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        public void onLoadData() {
            calls.add("onLoadData");
        }

        @Override
        protected String getTitleText() {
            return "Probe";
        }

        @Override
        public void onLoadError(Object action, int error, String msg) {
        }

        @Override
        public void onDataReceived(Object action, Object data) {
        }

        @Override
        public void onLoadSuccess(Object action) {
        }

        @Override
        public void onRequestFinished(Object action) {
        }
    }

    @Test
    public void opensWithItsLayoutAndRunsTheHooksInOrder() {
        ProbeScreen screen = Robolectric.buildActivity(ProbeScreen.class).setup().get();

        // Only the first five entries are compared, so any later calls do not affect the result.
        assertEquals(Arrays.asList("getContentLayoutId", "createPresenter", "onPresenterReady", "initData", "onLoadData"),
                screen.calls.subList(0, 5));
        // assertSame requires both fields to point to one object, not two equal presenters.
        assertSame(screen.presenter, screen.mPresenter);
        assertNotNull(screen.findViewById(R.id.text_empty_content));
        assertEquals("Probe", ((TextView) screen.getHeader().titleText).getText().toString());
        // The shade starts hidden; setShadeVisible(true) must make it visible.
        assertEquals(View.GONE, screen.getHeader().shadeView.getVisibility());

        screen.setShadeVisible(true);
        assertEquals(View.VISIBLE, screen.getHeader().shadeView.getVisibility());
    }
}

package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renbeto.core.CoreApplication;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.ShopStandIns;

/** Job 41: an H5 page opens in the app's web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class H5JobTest {

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void linkOpensInTheWebScreen() {
        String url = "https://" + ShopStandIns.host() + "/h5/rule.html";
        // as WebViewLinkWebActivity.startActivity(activity, title, url, true) starts it
        Intent intent = new Intent(CoreApplication.getInstance(), WebViewLinkWebActivity.class)
                .putExtra("TITLE_STRING", "活动规则").putExtra("URL", url).putExtra("IF_SHOW_REFRESH_STRING", true);
        WebViewLinkWebActivity screen = Robolectric.buildActivity(WebViewLinkWebActivity.class, intent).setup().get();
        assertTrue("page not loaded", waitFor(() -> webView(screen.getWindow().getDecorView()) != null
                && url.equals(shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl())));
        assertNotNull(text(screen, "活动规则"));
    }
}

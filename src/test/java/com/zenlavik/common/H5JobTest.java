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
import com.zenlavik.common.ui.activity.GiftWebViewNewActivity;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.HostLogin;
import apphost.ShopStandIns;

/** An H5 page opens in the app's web screen; a landing page opens in its native screen. */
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

    @Test
    public void landingPageShowsItsRowsUnderItsHeader() {
        HostLogin.login("13600000601");
        // as ClickActionUtils (link type 13) starts it: GiftWebViewNewActivity.startActivity(activity, pageId, forwardPage)
        Intent intent = new Intent(CoreApplication.getInstance(), GiftWebViewNewActivity.class)
                .putExtra("string_gift_page_id", "L1").putExtra("forwardPage", "首页");
        GiftWebViewNewActivity page = Robolectric.buildActivity(GiftWebViewNewActivity.class, intent).setup().get();
        // The page's header entry (type 0, pageType 2) gives the title and an end time still ahead,
        // so the rows show instead of the ended layout.
        assertTrue("landing rows not shown", waitFor(() -> text(page, "挂耳咖啡 20包") != null));
        assertNotNull(text(page, "坚果咖啡限时特惠"));
        assertNotNull(text(page, "食品专场"));
    }
}

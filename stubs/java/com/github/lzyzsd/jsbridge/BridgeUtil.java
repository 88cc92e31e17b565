// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeUtil (not served): the bridge's URL
// scheme and loading the bridge script from the assets into a page.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BridgeUtil {
    static final String YY_RETURN_DATA = "yy://return/";
    static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String SPLIT_MARK = "/";
    static final String UNDERLINE_STR = "_";

    /** "yy://return/_fetchQueue/[...]" gives "_fetchQueue"; a command "javascript:X.f();" gives "f". */
    static String parseFunctionName(String jsUrl) {
        if (jsUrl.startsWith(YY_RETURN_DATA)) {
            String rest = jsUrl.substring(YY_RETURN_DATA.length());
            int mark = rest.indexOf(SPLIT_MARK);
            return mark >= 0 ? rest.substring(0, mark) : rest;
        }
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }

    /** What follows the function name in a return URL; empty when nothing does. */
    static String getDataFromReturnUrl(String url) {
        String rest = url.substring(YY_RETURN_DATA.length());
        int mark = rest.indexOf(SPLIT_MARK);
        return mark >= 0 ? rest.substring(mark + 1) : "";
    }

    public static void webViewLoadLocalJs(WebView view, String path) {
        String js = assetFile2Str(view.getContext(), path);
        if (js != null) {
            view.loadUrl("javascript:" + js);
        }
    }

    private static String assetFile2Str(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined, so the script must not rely on line ends (no // comments).
                sb.append(line).append(' ');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

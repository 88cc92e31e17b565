// Stand-in for SafeWebViewBridge's cn.pedant.SafeWebViewBridge.InjectedChromeClient (not served):
// injects a JavaScript object named injectedName into the page; each of its methods calls, through
// prompt(), the public static method of injectedCls with that name whose first parameter is the
// WebView, and returns the method's result to the page as a string.
package cn.pedant.SafeWebViewBridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class InjectedChromeClient extends WebChromeClient {

    private static final String PROMPT_TAG = "SafeWebViewBridge:";

    private final Map<String, Method> methods = new HashMap<>();
    private final String injectJs;
    private boolean isInjected;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        StringBuilder js = new StringBuilder("javascript:(function(){window.").append(injectedName).append("={");
        for (Method method : injectedCls.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers()) || !Modifier.isPublic(method.getModifiers())
                    || types.length == 0 || types[0] != WebView.class) {
                continue;
            }
            String key = method.getName() + "_" + (types.length - 1);
            methods.put(key, method);
            js.append(method.getName()).append(":function(){return prompt('").append(PROMPT_TAG)
                    .append("'+JSON.stringify({method:'").append(method.getName())
                    .append("',args:Array.prototype.slice.call(arguments)}));},");
        }
        js.append("};})()");
        injectJs = js.toString();
    }

    /** The object is injected once per page load, after the page has started to arrive. */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            isInjected = false;
        } else if (!isInjected) {
            view.loadUrl(injectJs);
            isInjected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(PROMPT_TAG)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        try {
            JSONObject call = new JSONObject(message.substring(PROMPT_TAG.length()));
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            // Looks the method up by name and argument count only, so two public static methods
            // with the same name and count overwrite each other in the map; the library's
            // JsCallJava keys methods by name and argument types.
            Method method = methods.get(call.getString("method") + "_" + count);
            if (method == null) {
                result.confirm("");
                return true;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            values[0] = view;
            for (int i = 0; i < count; i++) {
                values[i + 1] = toType(args.get(i), types[i + 1]);
            }
            Object returned = method.invoke(null, values);
            // A null result, a failed call or an unknown method gives the page an empty string;
            // the library wraps each answer in a JSON object that carries a status code.
            result.confirm(returned == null ? "" : String.valueOf(returned));
        } catch (Exception e) {
            result.confirm("");
        }
        return true;
    }

    private static Object toType(Object value, Class<?> type) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value;
        }
        return value;
    }
}

// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebView (not served): a WebView that
// exchanges JSON messages with the bridge script of its page. The page signals with "yy://" URLs,
// which the web view client hands to flushMessageQueue and handlerReturnData.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** The bridge script in the assets, injected when a page has loaded. */
    public static final String toLoadJs = "WebViewJavascriptBridge.js";

    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private List<Message> startupMessage = new ArrayList<Message>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
    }

    /** Messages sent before the first page load finished; the client dispatches them then. */
    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler handlerName with data; its answer goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (callBack != null) {
            String callbackId = String.format(BridgeUtil.UNDERLINE_STR + "java_cb_%s",
                    ++uniqueId + BridgeUtil.UNDERLINE_STR + SystemClock.currentThreadTimeMillis());
            responseCallbacks.put(callbackId, callBack);
            m.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    /** The page answered a fetch: the data goes to the callback waiting under the URL's name. */
    public void handlerReturnData(String url) {
        String functionName = BridgeUtil.parseFunctionName(url);
        CallBackFunction f = responseCallbacks.remove(functionName);
        if (f != null) {
            f.onCallBack(BridgeUtil.getDataFromReturnUrl(url));
        }
    }

    public void dispatchMessage(Message m) {
        // The JSON goes into a single-quoted JavaScript string.
        String messageJson = m.toJson().replace("\\", "\\\\").replace("'", "\\'");
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, messageJson));
        }
    }

    /**
     * Fetches the page's queued messages: answers go to the waiting callbacks, calls to the
     * registered handler of their name.
     */
    public void flushMessageQueue() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                for (Message m : Message.toArrayList(data)) {
                    String responseId = m.getResponseId();
                    if (!TextUtils.isEmpty(responseId)) {
                        CallBackFunction function = responseCallbacks.remove(responseId);
                        if (function != null) {
                            function.onCallBack(m.getResponseData());
                        }
                        continue;
                    }
                    final String callbackId = m.getCallbackId();
                    CallBackFunction responseFunction = new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            if (!TextUtils.isEmpty(callbackId)) {
                                Message response = new Message();
                                response.setResponseId(callbackId);
                                response.setResponseData(data);
                                queueMessage(response);
                            }
                        }
                    };
                    BridgeHandler handler = m.getHandlerName() != null ? messageHandlers.get(m.getHandlerName()) : null;
                    if (handler != null) {
                        handler.handler(m.getData(), responseFunction);
                    }
                }
            }
        });
    }

    private void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }
}

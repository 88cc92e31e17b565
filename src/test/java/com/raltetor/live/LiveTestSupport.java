package com.raltetor.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.live.model.bean.LiveSessionAllBean;
import com.raltetor.live.net.LiveRequestManager;
import com.zenlavik.common.callback.ApiCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Waiting on the app and the stand-ins, reading screens, and a second socket client of a room. */
final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** Runs the main looper (its clock moving on) until done holds; fails after about 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts of the shown TextViews under a view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The room's socket URL as the stand-in hands it out for a session (through the app's request). */
    static String websocketUrl(long liveId) throws InterruptedException {
        String[] url = new String[1];
        LiveRequestManager.getInstance().getStreamingAddition(String.valueOf(liveId), new ApiCallback<LiveSessionAllBean>() {
            @Override
            protected void onCallSuccess(LiveSessionAllBean bean) {
                url[0] = bean.getWebsocketUrl();
            }

            @Override
            protected void onCallFail(int code, String msg) {
                url[0] = "";
            }
        });
        waitFor(() -> url[0] != null);
        return url[0];
    }

    /** Another client of the room (a viewer, or the room's anchor): what it receives, and send. */
    static final class RoomClient extends WebSocketListener {
        final List<String> received = new CopyOnWriteArrayList<>();
        volatile boolean open;
        private final WebSocket socket;

        RoomClient(String websocketUrl, String userId, String userName, boolean anchor) throws InterruptedException {
            // Joined as LiveWebSocketClient.login and WebSocketSetting.buildConnectUrl do.
            String url = websocketUrl + "?userId=" + userId + "&userName=" + userName + "&isAnchor=" + anchor;
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
            waitFor(() -> open);
        }

        void send(String type, String message) {
            socket.send("{\"type\":\"" + type + "\",\"message\":" + org.json.JSONObject.quote(message) + "}");
        }

        boolean got(String part) {
            for (String m : received) {
                if (m.contains(part)) {
                    return true;
                }
            }
            return false;
        }

        void close() {
            socket.close(1000, null);
        }

        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            open = true;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            received.add(text);
        }
    }
}

package com.raltetor.live;

import static com.raltetor.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raltetor.live.constant.LiveRequestType;
import com.raltetor.live.model.bean.LiveHeatBean;
import com.raltetor.live.net.LiveRequestManager;
import com.raltetor.live.net.push.LiveMessage;
import com.raltetor.live.presenter.LiveRoomPresenter;
import com.raltetor.live.presenter.LiveView;
import com.raltetor.live.ui.activity.LiveRoomActivity;
import com.raltetor.live.ui.widget.SendMessageDialog;
import com.renbeto.core.net.WeakHolder;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.zenlavik.common.callback.ApiCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import apphost.HostLogin;

/**
 * The live room against the stand-ins: a logged-in viewer joins room 101 (session 5001),
 * the stream goes to the player stand-in, barrages go round through the room's socket, and the
 * socket's messages reach the room by type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class LiveRoomJobTest {

    private static final long LIVE_ID = 5001;
    private static final int ROOM_NO = 101;
    /** The data's anchor of room 101. */
    private static final String ANCHOR_ID = "U9001";

    private ActivityController<LiveRoomActivity> controller;
    private LiveRoomActivity room;
    private LiveTestSupport.RoomClient other;

    @Before
    public void joinRoom() throws Exception {
        // The phone is on Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HostLogin.login("13800000001");
        // As LiveFragment opens a room (LiveRoomActivity.startActivity).
        Intent intent = new Intent();
        intent.putExtra("liveId", LIVE_ID);
        intent.putExtra("liveRoom", ROOM_NO);
        intent.putExtra("liveBg", "");
        intent.putExtra("channel", "");
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LiveRoomActivity.class));
        controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        room = controller.get();
        TextView title = room.findViewById(R.id.live_title);
        waitFor(() -> "小林好物".equals(title.getText().toString()));
        // Joined: the open notice is the pinned row once the socket is up.
        waitFor(() -> barrages().stream().anyMatch(m -> m.getTag() == 3));
    }

    @After
    public void leaveRoom() {
        if (other != null) {
            other.close();
        }
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void barrageGoesRoundTheRoom() throws Exception {
        other = new LiveTestSupport.RoomClient(LiveTestSupport.websocketUrl(LIVE_ID), "U0777", "路人甲\ufe4c\ufe34NO0777\ufe4c", false);
        EditText edit = room.findViewById(R.id.ed_barrage_message);
        View send = room.findViewById(R.id.live_send_barrage);

        // An empty barrage is refused and nothing goes out.
        edit.setText("   ");
        send.performClick();
        waitFor(() -> "发送内容不能为空".equals(ShadowToast.getTextOfLatestToast()));

        edit.setText("主播好");
        send.performClick();
        waitFor(() -> other.got("测试用户\ufe4c\ufe34NO00001\ufe4c:主播好"));
        assertFalse(other.got(":   "));
        // Shown at once in the sender's own list; the copy the server echoes is not shown twice.
        waitFor(() -> count("主播好") == 1);

        other.send("barrage", "来了来了");
        waitFor(() -> count("路人甲\ufe4c\ufe34NO0777\ufe4c:来了来了") == 1);
    }

    @Test
    public void socketMessagesAreHandledByType() throws Exception {
        other = new LiveTestSupport.RoomClient(LiveTestSupport.websocketUrl(LIVE_ID), ANCHOR_ID, "", true);
        View card = room.findViewById(R.id.push_ly_container);
        TextView cardName = room.findViewById(R.id.live_push_goods_name);

        // commodity: the card shows the pushed product of the room's goods; "-1" hides it.
        other.send("commodity", "{\"productId\":\"P1002\"}");
        waitFor(() -> card.getVisibility() == View.VISIBLE && "竹纤维毛巾 三条装".equals(cardName.getText().toString()));
        other.send("commodity", "{\"productId\":\"-1\"}");
        waitFor(() -> card.getVisibility() == View.GONE);
        other.send("commodity", "{\"productId\":\"P1001\"}");
        waitFor(() -> card.getVisibility() == View.VISIBLE && "不锈钢保温杯 500ml".equals(cardName.getText().toString()));

        // heat: a like counted by the server comes back as the room's heat and like count.
        LiveHeatBean[] before = new LiveHeatBean[1];
        LiveRequestManager.getInstance().getHeatInfo(String.valueOf(LIVE_ID), new ApiCallback<LiveHeatBean>() {
            @Override
            protected void onCallSuccess(LiveHeatBean bean) {
                before[0] = bean;
            }

            @Override
            protected void onCallFail(int code, String message) {
            }
        });
        waitFor(() -> before[0] != null);
        LiveRequestManager.getInstance().postLike(String.valueOf(LIVE_ID), new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
            }

            @Override
            protected void onCallFail(int code, String message) {
            }
        });
        TextView likeNum = room.findViewById(R.id.live_like_num);
        TextView heat = room.findViewById(R.id.live_heat);
        waitFor(() -> String.valueOf(before[0].getLikeNum() + 1).equals(likeNum.getText().toString()));
        assertEquals(before[0].getHeat() + "热度", heat.getText().toString());

        // pause and continue switch the room's status view.
        FrameLayout status = room.findViewById(R.id.live_status_container);
        other.send("pause", "");
        waitFor(() -> status.findViewById(R.id.live_pause_refresh) != null);
        other.send("continue", "");
        waitFor(() -> status.getChildCount() == 0);

    }

    @Test
    public void warmTipsShowInTurnAndSkipHiddenActions() throws Exception {
        other = new LiveTestSupport.RoomClient(LiveTestSupport.websocketUrl(LIVE_ID), ANCHOR_ID, "", true);
        TextView tip = room.findViewById(R.id.warmLiveTxt);
        // Room 101 has goods on sale, so buying (0) and sharing (2) show; type 3 and count 0 never do.
        other.send("action", "[{\"actionType\":0,\"count\":5,\"conName\":\"王小明\"},"
                + "{\"actionType\":3,\"count\":2,\"conName\":\"赵六\"},"
                + "{\"actionType\":1,\"count\":0,\"conName\":\"钱七\"},"
                + "{\"actionType\":2,\"count\":1,\"conName\":\"李四\"}]");
        List<String> shown = new ArrayList<>();
        // Once the message has come, the tips take turns as the looper's clock moves.
        waitFor(() -> !tip.getText().toString().isEmpty());
        for (int t = 0; t < 8000; t += 50) {
            String text = tip.getText().toString();
            if (!text.isEmpty() && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text))) {
                shown.add(text);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, shown.size());
        assertTrue(shown.get(0), shown.get(0).endsWith("等5人 正在去买"));
        assertTrue(shown.get(1), shown.get(1).endsWith(" 分享了直播间"));
    }

    @Test
    public void shareLoadsTheRoomsShareTextAndCountsTheShare() throws Exception {
        long before = share();
        // The first tap loads the room's share text (ms-sys/sharedoc .../live_info_share); the
        // panel opens only with its image and description.
        room.findViewById(R.id.share_iv).performClick();
        Dialog[] panel = new Dialog[1];
        waitFor(() -> (panel[0] = ShadowDialog.getLatestDialog()) != null && panel[0].isShowing()
                && panel[0].findViewById(R.id.live_share_panel_friend) != null);
        int answers = ShadowLog.getLogsForTag("Network").size();
        panel[0].findViewById(R.id.live_share_panel_friend).performClick();
        // The app's share PUT is answered (its network layer logs the answer: the room's count with it).
        String counted = "\"data\":" + (before + 1) + "}";
        waitFor(() -> ShadowLog.getLogsForTag("Network").stream().skip(answers).anyMatch(l -> l.msg.endsWith(counted)));
        // The app's share PUT was counted (ours is the next).
        assertEquals(before + 2, share());
    }

    @Test
    public void leavingTheRoomEndsItsMessageThread() throws Exception {
        // The room waits for pinned messages on a thread of its own.
        waitFor(() -> waitingRoomThreads() == 1);
        // The same room opened a second time, then left: its thread ends with it.
        ActivityController<LiveRoomActivity> again = Robolectric.buildActivity(LiveRoomActivity.class, room.getIntent()).setup();
        waitFor(() -> waitingRoomThreads() == 2);
        again.pause().stop().destroy();
        waitFor(() -> waitingRoomThreads() == 1);
    }

    @Test
    public void failedAddToCartAnswersAsAGoodsError() throws Exception {
        // The view hears only which request failed.
        List<LiveRequestType> failed = new CopyOnWriteArrayList<>();
        LiveView<?, ?> view = (LiveView<?, ?>) Proxy.newProxyInstance(LiveView.class.getClassLoader(), new Class<?>[]{LiveView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onLoadError")) {
                        failed.add((LiveRequestType) args[0]);
                    }
                    return null;
                });
        // The black cup (S1001B) is sold out, so the stand-in refuses the add (库存不足).
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", "P1001");
        params.put("skuId", "S1001B");
        params.put("num", 1);
        new LiveRoomPresenter(new WeakHolder<Object>(room) {
        }, view).addToCartAtHome(params, null);
        waitFor(() -> !failed.isEmpty());
        assertEquals(Arrays.asList(LiveRequestType.LIVE_GOODS), failed);
    }

    @Test
    public void sendMessageDialogOpensWithItsEmojiPagesAndSends() throws Exception {
        SendMessageDialog dialog = new SendMessageDialog();
        List<String> sent = new ArrayList<>();
        dialog.setOnSendListener(sent::add);
        dialog.show(room.getSupportFragmentManager(), "send");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        ViewPager pages = dialog.getDialog().findViewById(R.id.view_pager_expression);
        assertEquals(4, pages.getAdapter().getCount());
        ((EditText) dialog.getDialog().findViewById(R.id.ed_barrage_message)).setText("你好");
        dialog.getDialog().findViewById(R.id.live_send_barrage).performClick();
        assertEquals(Arrays.asList("你好"), sent);
    }

    /** The threads that wait in one of the room's message loops. */
    private static long waitingRoomThreads() {
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> e.getKey().getState() == Thread.State.WAITING)
                .filter(e -> Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().startsWith(LiveRoomActivity.class.getName() + "$")))
                .count();
    }

    /** The room's share count after one more share through the app's request manager. */
    private static long share() throws InterruptedException {
        Object count = com.zenlavik.personcenter.PersonTestSupport.call(cb -> LiveRequestManager.getInstance().postShare(String.valueOf(LIVE_ID), cb));
        assertTrue(String.valueOf(count), count instanceof Number);
        return ((Number) count).longValue();
    }

    @SuppressWarnings("unchecked")
    private List<LiveMessage> barrages() {
        RecyclerView list = room.findViewById(R.id.live_barrage_list_brv);
        return ((BaseRecyclerAdapter<LiveMessage>) list.getAdapter()).getItems();
    }

    private long count(String text) {
        return barrages().stream().filter(m -> m.getMessage() != null && m.getMessage().contains(text)).count();
    }
}

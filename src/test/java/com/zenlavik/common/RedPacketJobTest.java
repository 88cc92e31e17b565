package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.ui.activity.HomeActivity;
import com.zenlavik.common.ui.activity.redPop.AwardRecordActivity;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFragmentRedPopRain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import apphost.HostLogin;

/** Job 35: the red-packet rain on the home screen draws on the server and shows what it answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class RedPacketJobTest {

    /** One rain round as HomeRebuildFragment runs it: a tap on the rain draws, the round's end shows the result. */
    private static Object[] rain(HomeActivity home) {
        Object[] result = new Object[3];
        DialogFragmentHelper.showRedPopRainDialog(home, "R1", "showDialogRedPopRain", false, new DialogFragmentRedPopRain.RedPopCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onResult(RedPopLuckyBean bean, List<RedPopAwardRecordPop> records, boolean hasError, String errorMessage) {
                result[0] = hasError ? errorMessage : bean;
                if (!hasError) {
                    DialogFragmentHelper.showRedPopResult(home, bean, true, records, "首页", "R1", "showDialogRedPopResult", false, () -> {
                    });
                }
            }
        });
        assertTrue("rain not shown", waitFor(() -> dialogView(home, "showDialogRedPopRain") != null));
        View falling = dialogView(home, "showDialogRedPopRain").findViewById(R.id.falling_view);
        long t = SystemClock.uptimeMillis();
        falling.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the round runs about 5 s on the main looper's clock: let it run faster than the wall clock
        assertTrue("round never ended", waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return result[0] != null;
        }));
        return result;
    }

    private static View dialogView(HomeActivity home, String tag) {
        DialogFragment f = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getDialog() == null ? null : f.getDialog().getWindow().getDecorView();
    }

    @Test
    public void rainDrawShowsTheServersPrize() {
        HostLogin.login("13800000172");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Object drawn = rain(home)[0];
        assertEquals("88积分", ((RedPopLuckyBean) drawn).rafflePrizeDTO.prizeName);
        assertTrue("prize not shown", waitFor(() -> dialogView(home, "showDialogRedPopResult") != null
                && text(dialogView(home, "showDialogRedPopResult"), "88积分") != null));
        // the personal centre's win records list it (AwardRecordActivity as PersonalFragment opens it)
        Intent records = new Intent(home, AwardRecordActivity.class).putExtra("forwardPage", "个人中心");
        AwardRecordActivity list = Robolectric.buildActivity(AwardRecordActivity.class, records).setup().get();
        assertTrue("win not listed", waitFor(() -> text(list, "88积分") != null));
    }

    @Test
    public void drawsFollowTheServerUntilNoneAreLeft() {
        HostLogin.login("13800000173");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(1, ((RedPopLuckyBean) rain(home)[0]).rafflePrizeDTO.prizeType);
        RedPopLuckyBean second = (RedPopLuckyBean) rain(home)[0];
        assertEquals("coupon is the second prize", 2, second.rafflePrizeDTO.prizeType);
        assertEquals(0, second.rafflePrizeDTO.raffleNum);
        assertEquals("您的抽奖次数已用完", rain(home)[0]);
    }
}

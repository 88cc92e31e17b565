package com.zenlavik.common;

import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import apphost.HostLogin;

/** The red-packet rain on the home screen draws on the server and shows what it answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class RedPacketJobTest {

    @Rule
    public final HomeJobTest.Pages<HomeActivity> homes = new HomeJobTest.Pages<>(HomeActivity.class);

    /** One rain round as HomeRebuildFragment runs it: a tap on the rain draws, the round's end shows the result. */
    private static Object[] rain(HomeActivity home) {
        Object[] result = new Object[3];
        DialogFragmentHelper.showRedPopRainDialog(home, "R1", "showDialogRedPopRain", false, new DialogFragmentRedPopRain.RedPopCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onResult(RedPopLuckyBean bean, List<RedPopAwardRecordPop> records, boolean hasError, String errorMessage) {
                assertNull("the round ended twice", result[0]);
                result[0] = hasError ? errorMessage : bean;
                if (!hasError) {
                    DialogFragmentHelper.showRedPopResult(home, bean, true, records, "首页", "R1", "showDialogRedPopResult", false, () -> {
                    });
                }
            }
        });
        assertTrue("round never ended", play(home, () -> result[0] != null));
        return result;
    }

    /** A tap on the shown rain, then its round until done holds. */
    private static boolean play(HomeActivity home, BooleanSupplier done) {
        assertTrue("rain not shown", waitFor(() -> dialogView(home, "showDialogRedPopRain") != null));
        View falling = dialogView(home, "showDialogRedPopRain").findViewById(R.id.falling_view);
        long t = SystemClock.uptimeMillis();
        falling.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the round runs about 5 s on the main looper's clock: let it run faster than the wall clock
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    private static View dialogView(HomeActivity home, String tag) {
        DialogFragment f = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getDialog() == null ? null : f.getDialog().getWindow().getDecorView();
    }

    /** The home page's rain: its start pop-up, whose picture starts the rain; a tap draws and the round's end shows the prize. */
    @Test
    public void rainDrawShowsTheServersPrize() {
        HostLogin.login("13800000172");
        HomeActivity home = homes.open();
        assertTrue("the rain's start pop-up shows", waitFor(() -> dialogView(home, "dialog_red_pop_start") != null));
        dialogView(home, "dialog_red_pop_start").findViewById(R.id.iv_image_show_set).performClick();
        assertTrue("prize not shown", play(home, () -> dialogView(home, "showDialogRedPopResult") != null
                && text(dialogView(home, "showDialogRedPopResult"), "88积分") != null));
        // the personal centre's win records list it (AwardRecordActivity as PersonalFragment opens it)
        Intent records = new Intent(home, AwardRecordActivity.class).putExtra("forwardPage", "个人中心");
        AwardRecordActivity list = Robolectric.buildActivity(AwardRecordActivity.class, records).setup().get();
        assertTrue("win not listed", waitFor(() -> text(list, "88积分") != null));
    }

    @Test
    public void drawsFollowTheServerUntilNoneAreLeft() {
        HostLogin.login("13800000173");
        HomeActivity home = homes.open();
        assertEquals(1, ((RedPopLuckyBean) rain(home)[0]).rafflePrizeDTO.prizeType);
        RedPopLuckyBean second = (RedPopLuckyBean) rain(home)[0];
        assertEquals("coupon is the second prize", 2, second.rafflePrizeDTO.prizeType);
        assertEquals(0, second.rafflePrizeDTO.raffleNum);
        assertEquals("您的抽奖次数已用完", rain(home)[0]);
    }
}

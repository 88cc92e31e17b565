/*
 * Robolectric tests of the personal centre tab and of the member-grade page reached from it. The
 * first test attaches the tab to a bare activity and waits until the profile and grade texts are
 * filled in. The second test taps an equity on the hub and starts the page named by the resulting
 * intent. It then checks the unlocked states and the card picture, and follows the rule button on
 * to the rules page.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.waitFor;
import static com.zenlavik.personcenter.PersonTestSupport.shows;
import static com.zenlavik.personcenter.PersonTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlavik.common.Screens;
import com.zenlavik.common.ui.activity.RuleImageCommonActivity;
import com.zenlavik.personcenter.ui.PersonalFragment;
import com.zenlavik.personcenter.ui.activity.GradeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** The personal centre tab shows the logged-in user's profile and member grade. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class PersonalCenterJobTest {

    @Test
    public void hubShowsProfileAndGrade() throws Exception {
        HostLogin.login("13800000001");
        // the tab as MainActivity adds it to its container
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonalFragment fragment = new PersonalFragment();
        // commitNow attaches the fragment synchronously, so getView on the next line already
        // returns its view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        TextView name = root.findViewById(R.id.tv_personal_name_set);
        TextView level = root.findViewById(R.id.tv_vip_name_set);
        // Name and grade are filled in by separate answers, so the wait holds until both texts are
        // non-empty.
        waitFor(() -> name.getText().length() > 0 && level.getText().length() > 0);
        // The name is expected masked: its first character followed by three asterisks.
        assertEquals("测***", name.getText().toString());
        assertEquals("NO00001", ((TextView) root.findViewById(R.id.tv_personal_id_set)).getText().toString());
        assertEquals("普通会员", level.getText().toString());
        assertEquals("再消费500元升级为黄金会员", ((TextView) root.findViewById(R.id.tv_vip_text_set)).getText().toString());
    }

    /** A tapped equity opens the grade page with each equity's state; its rule button opens the served rules. */
    @Test
    public void equityOpensGradeDetailAndRules() throws Exception {
        PersonalFragment hub = HubEntries.open("13700001406");
        // The tap yields the intent the hub sent, and start builds the grade page from that same
        // intent, as the hub would open it.
        GradeDetailActivity grade = start(GradeDetailActivity.class, HubEntries.tap(hub, "生日礼券", GradeDetailActivity.class));
        waitFor(() -> shows(grade, "黄金会员解锁"));
        assertTrue(shows(grade, "已解锁") && shows(grade, "首单优惠") && shows(grade, "黄金会员解锁"));
        ImageView card = grade.findViewById(R.id.iv_image_set);
        // Screens.waitFor returns whether the condition came true, so the assertion fails if the
        // image never becomes a decoded bitmap.
        assertTrue("the equity card's picture, not the placeholder", Screens.waitFor(() -> card.getDrawable() instanceof BitmapDrawable));
        HubEntries.click(grade.findViewById(R.id.tv_header_rule_click));
        // The one-element array holds the intent found inside the lambda, so it can be asserted
        // once the polling ends.
        Intent[] rules = new Intent[1];
        Screens.waitFor(() -> (rules[0] = HubEntries.next(grade, RuleImageCommonActivity.class)) != null);
        assertNotNull(rules[0]);
    }
}

package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.rowShowing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlavik.common.Screens;
import com.zenlavik.personcenter.ui.PersonalFragment;

import org.robolectric.Robolectric;

import apphost.HostLogin;

/** The personal centre tab (the hub of the invoice, agency and feedback jobs) and a tap on one of its service entries. */
final class HubEntries {

    private HubEntries() {
    }

    /** The tab as MainActivity adds it to its container, for a member logged in with this mobile. */
    static PersonalFragment open(String mobile) throws InterruptedException {
        HostLogin.login(mobile);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonalFragment hub = new PersonalFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
        return hub;
    }

    /** Taps the service entry showing name once the hub lists it; the start of the screen of that type it leads to. */
    static Intent tap(PersonalFragment hub, String name, Class<?> screen) throws InterruptedException {
        View root = hub.getView();
        Screens.waitFor(() -> rowShowing(root, name) != null);
        // the hub's entries ignore a tap within 600 ms of the last guarded call
        Screens.pastTapGuards();
        rowShowing(root, name).performClick();
        return next(hub.requireActivity(), screen);
    }

    /** A tap as a person makes it: after the main looper has run (ButterKnife's handlers ignore a second tap before it has). */
    static void click(View v) {
        Screens.waitFor(() -> true);
        v.performClick();
    }

    /** The next start of a screen of this type (others the app started meanwhile are passed over), or null. */
    static Intent next(Activity from, Class<?> screen) {
        Intent i;
        do {
            i = Screens.started(from);
        } while (i != null && !screen.getName().equals(i.getComponent().getClassName()));
        return i;
    }
}

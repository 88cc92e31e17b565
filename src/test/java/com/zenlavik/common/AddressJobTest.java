/*
 * Robolectric jobs on the address list and add-address screens for a logged-in host user.
 * openAddScreen waits for the list to load and taps either the add row or the empty-list text. It
 * then builds the AddAddressPActivity from the intent the list started. fill writes the name,
 * phone and detail fields, and tap presses a control only after the tap guards have passed. One
 * test saves a complete address and expects to find it listed. The other test steps through
 * invalid forms and the confirmation shown on back.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.pastTapGuards;
import static com.zenlavik.common.Screens.started;
import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.renbeto.core.CoreApplication;
import com.zenlavik.common.ui.activity.AddAddressPActivity;
import com.zenlavik.common.ui.activity.AddressListActivity;
import com.zenlavik.common.utils.AreaDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apphost.HostLogin;

/** The address book, adding an address from the list and seeing it listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class AddressJobTest {

    private static AddAddressPActivity openAddScreen(AddressListActivity list) {
        // A list counts as loaded when it shows either the add row or, with no addresses, the
        // empty-list text.
        assertTrue("list not loaded", waitFor(() -> list.findViewById(R.id.ll_add_address_click).isShown()
                || text(list, list.getString(R.string.no_add_address)) != null));
        if (list.findViewById(R.id.ll_add_address_click).isShown()) {
            list.findViewById(R.id.ll_add_address_click).performClick();
        } else {
            text(list, list.getString(R.string.no_add_address)).performClick();
        }
        // started returns the intent the list launched, so the add screen gets the same extras the
        // app would give it.
        Intent next = started(list);
        assertNotNull("the add screen did not open", next);
        return Robolectric.buildActivity(AddAddressPActivity.class, next).setup().get();
    }

    private static void fill(AddAddressPActivity add, String name, String phone, String detail) {
        ((EditText) add.findViewById(R.id.receiver_et)).setText(name);
        ((EditText) add.findViewById(R.id.contact_mobile_phone_et)).setText(phone);
        ((EditText) add.findViewById(R.id.detail_address_et)).setText(detail);
    }

    private static void tap(AddAddressPActivity add, int id) {
        pastTapGuards(); // the form drops taps closer than the app's throttle, and ButterKnife's before the main looper has run
        add.findViewById(id).performClick();
    }

    @Test
    public void addedAddressIsListed() {
        HostLogin.login("13900000019");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        AddAddressPActivity add = openAddScreen(list);
        // The millisecond clock mod 100000 makes the detail unique per run. For example, 1234567
        // gives 文一西路34567号, so the list check matches this run's address and not an earlier one.
        String detail = "文一西路" + (System.currentTimeMillis() % 100000) + "号";
        fill(add, "李四", "13900000019", detail);
        // The region picker needs district data loaded before it is opened.
        assertTrue("no region data", waitFor(() -> !AreaDataManager.getInstance(CoreApplication.getInstance()).getDistricts().isEmpty()));
        tap(add, R.id.region_container);
        // Confirms the picker's current selection without moving its wheels; the test expects that
        // selection to read as province, city and district joined.
        add.findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick();
        assertEquals("浙江省杭州市西湖区", ((android.widget.TextView) add.findViewById(R.id.region_tv)).getText().toString());
        tap(add, R.id.update_btn);
        // A successful save finishes the add screen, and only then is the list checked for the new
        // detail.
        assertTrue("not saved", waitFor(add::isFinishing));
        assertTrue("not listed", waitFor(() -> text(list, detail) != null));
    }

    @Test
    public void incompleteFormIsRefusedBeforeSending() {
        HostLogin.login("13900000018");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        AddAddressPActivity add = openAddScreen(list);
        // Each row holds a name, a phone, a detail and the expected message. The rows give an
        // empty name, a 10-digit phone, and a full form with no region, because this screen's
        // picker is never opened.
        String[][] cases = {
                {"", "13900000018", "某路1号", add.getString(R.string.string_please_input_name)},
                {"王五", "1390000001", "某路1号", add.getString(R.string.mobile_invalidate)},
                {"王五", "13900000018", "某路1号", add.getString(R.string.string_please_input_area)},
        };
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2]);
            tap(add, R.id.update_btn);
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertNotNull("no message " + c[3], text(dialog.getWindow().getDecorView(), c[3]));
            dialog.dismiss();
            // Clearing the shown dialogs makes the next wait see only the dialog from the next
            // tap.
            ShadowDialog.reset();
            // A refused form must leave the screen open.
            assertFalse(add.isFinishing());
        }
        // back with the form filled asks first: 继续编辑 stays, 去意已决 leaves
        for (String choice : new String[] {"继续编辑", "去意已决"}) {
            add.onBackPressed();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice).performClick();
            ShadowDialog.reset();
            // The choice doubles as the failure message; only 去意已决 should finish the screen.
            assertEquals(choice, "去意已决".equals(choice), add.isFinishing());
        }
    }
}

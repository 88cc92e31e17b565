package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The system's permission prompt, answered as a user who allows: an activity's requestPermissions starts the
 * permission controller; the permissions are granted and the controller's answer goes back to that activity, to
 * its onRequestPermissionsResult, as on a phone.
 */
final class PermissionPrompt {
    private final List<String> allowed = new ArrayList<>();

    /** Whether the started intent is a permission request; if so, it is answered for the activity that asked. */
    boolean answered(Intent started, Iterable<ActivityController<? extends Activity>> activities) {
        if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
            return false;
        }
        String[] names = started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        for (ActivityController<? extends Activity> controller : activities) {
            ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
            if (asked != null && Arrays.equals(asked.requestedPermissions, names)) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                allowed.addAll(Arrays.asList(names));
                int[] granted = new int[names.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                shadowOf(controller.get()).receiveResult(started, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
                return true;
            }
        }
        return false;
    }

    /** Prints the permissions allowed since the last screen. */
    void print() {
        for (String name : allowed) {
            System.out.println("-- permission: allowed " + name);
        }
        allowed.clear();
    }
}

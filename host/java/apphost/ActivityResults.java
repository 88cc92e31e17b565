package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The results of activities started for one: when such an activity finishes, its result goes to the activity (or
 * the fragment) that asked, as the system hands it before that one resumes.
 */
final class ActivityResults {
    /** Who asked for each followed activity and its request code (-1: no result asked), by its intent. */
    private final Map<Intent, Object> asked = new IdentityHashMap<>();

    /** Notes who started the intent, before the host follows it. */
    void started(Intent intent) {
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        asked.put(intent, ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
                ClassParameter.from(Intent.class, intent)));
    }

    /** Hands the finished activity's result to the caller below it, if it was started for one. */
    void deliver(Activity done, Activity caller) {
        Object who = asked.remove(done.getIntent());
        int requestCode = who == null ? -1 : ReflectionHelpers.<Integer>getField(who, "requestCode");
        if (requestCode >= 0) {
            System.out.println("== result " + shadowOf(done).getResultCode() + " to " + caller.getClass().getName());
            shadowOf(caller).internalCallDispatchActivityResult(ReflectionHelpers.getField(who, "target"), requestCode,
                    shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }
}

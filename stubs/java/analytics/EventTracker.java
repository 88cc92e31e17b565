// Stand-in for the app's event analytics library (package "analytics", not served): the called members
// only; the events are written to the Android log, nothing is sent.
package analytics;

import android.util.Log;

public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void onEvent(String event, String detail) {
        Log.i(TAG, event + " " + detail);
    }
}

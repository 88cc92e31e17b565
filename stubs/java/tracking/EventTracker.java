// Stand-in for the app's event analytics library (package "tracking", not served): the called members
// only; the events are written to the Android log, nothing is sent.
package tracking;

import android.util.Log;

public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void trackEvent(String event, String detail) {
        Log.i(TAG, event + " " + detail);
    }
}

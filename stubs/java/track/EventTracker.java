// Stand-in for the app's event analytics library (package "track", not served): the called members
// only; the events are written to the Android log, nothing is sent.
package track;

import android.util.Log;

public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void trackExchangeError(String event, String detail) {
        Log.i(TAG, "exchange error " + event + " " + detail);
    }

    public static void trackRedeem(String event, String detail) {
        Log.i(TAG, "redeem " + event + " " + detail);
    }
}

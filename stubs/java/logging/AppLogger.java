// Stand-in for the app's logging library (package "logging", not served): the called members only,
// written to the Android log.
package logging;

import android.util.Log;

public class AppLogger {

    public static void log(String msg) {
        Log.i("AppLogger", msg);
    }
}

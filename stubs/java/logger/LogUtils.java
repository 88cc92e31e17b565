// Stand-in for the app's logging library (package "logger", not served): the called members only,
// written to the Android log.
package logger;

import android.util.Log;

public class LogUtils {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

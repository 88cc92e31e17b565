// Stand-in for the app's logging library (package "logger", not served): the called members only,
// written to the Android log.
package logger;

import android.util.Log;

public class LogUtil {

    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }
}

// Stand-in for Mars' com.tencent.mars.xlog.Log (not served): holds the log implementation
// (setLogImp) and hands flush and close on to it.
package com.tencent.mars.xlog;

public class Log {

    /** What Log hands its work on to; Xlog is the one implementation. */
    public interface LogImp {
        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void appenderFlush(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }
}

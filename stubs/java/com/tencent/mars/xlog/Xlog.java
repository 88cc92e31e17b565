// Stand-in for Mars' com.tencent.mars.xlog.Xlog (not served; the real one is a native library):
// appenderOpen opens the day's log file, <logdir>/<nameprefix>_yyyyMMdd.xlog, as plain text in
// append mode; flush and close act on that file. Nothing here compresses or encrypts.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_INFO = 2;
    public static final int AppednerModeAsync = 0;
    public static final int ZLIB_MODE = 0;

    private static Writer writer;
    private static boolean consoleLogOpen;

    public static class XLogConfig {
        public int level = LEVEL_INFO;
        public int mode = AppednerModeAsync;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode = ZLIB_MODE;
        public int compresslevel = 0;
        public String cachedir;
        public int cachedays = 0;
    }

    /**
     * The flag is only stored and nothing reads it, whereas Mars echoes log lines to the console
     * when it is on.
     */
    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    /**
     * Only logdir and nameprefix are read here. Level, mode, pubkey, compression and cache
     * settings are ignored, whereas Mars applies them.
     */
    public static synchronized void appenderOpen(XLogConfig config) {
        closeWriter();
        File dir = new File(config.logdir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new FileWriter(new File(dir, config.nameprefix + "_" + day + ".xlog"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            closeWriter();
        }
    }
}

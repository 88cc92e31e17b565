// Stand-in for the X5 (tbssdk) QbSdk under the obfuscated name com.tencent.smtt.sdk.d_2, handing
// on to tbssdk 44286's QbSdk: a(bool) setDownloadWithoutWifi, b(ctx,cb) initX5Environment,
// a(listener) setTbsListener, a(ctx,path,params,cb) openFileReader. 44286 carries no file reader
// (and no X5 core is installed here), so a file is never opened: the callback hears
// "fileReaderClosed" and -1 is returned.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;

public class d_2 {

    /** QbSdk.setDownloadWithoutWifi */
    public static void a(boolean downloadWithoutWifi) {
        QbSdk.setDownloadWithoutWifi(downloadWithoutWifi);
    }

    /** QbSdk.initX5Environment */
    public static void b(Context context, a_2 callback) {
        QbSdk.initX5Environment(context, callback);
    }

    /** QbSdk.setTbsListener */
    public static void a(i listener) {
        QbSdk.setTbsListener(listener);
    }

    /** QbSdk.openFileReader: not available, see above. */
    public static int a(Context context, String filePath, HashMap<String, String> params, l<String> callback) {
        if (callback != null) {
            callback.onReceiveValue("fileReaderClosed");
        }
        return -1;
    }

    /** QbSdk.PreInitCallback: a(ok) onViewInitFinished, a() onCoreInitFinished. */
    public interface a_2 extends QbSdk.PreInitCallback {

        void a(boolean ok);

        void a();

        @Override
        default void onViewInitFinished(boolean ok) {
            a(ok);
        }

        @Override
        default void onCoreInitFinished() {
            a();
        }
    }
}

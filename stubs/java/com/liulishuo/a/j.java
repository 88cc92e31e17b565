// Stand-in for FileDownloader's com.liulishuo.filedownloader.FileDownloader under the obfuscated
// name com.liulishuo.a.j, handing on to FileDownloader 1.7.7: a(ctx) setup, a() getImpl,
// a(url) create, b() pauseAll.
package com.liulishuo.a;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

public class j {

    private static final j INSTANCE = new j();

    /** FileDownloader.setup */
    public static void a(Context context) {
        FileDownloader.setup(context);
    }

    /** FileDownloader.getImpl */
    public static j a() {
        return INSTANCE;
    }

    /** create(url) */
    public a_2 a(String url) {
        return new a_2(FileDownloader.getImpl().create(url));
    }

    /** pauseAll */
    public void b() {
        FileDownloader.getImpl().pauseAll();
    }
}

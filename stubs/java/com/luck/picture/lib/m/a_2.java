// Stand-in for PictureSelector's thread.PictureThreadUtils under the obfuscated name
// com.luck.picture.lib.m.a_2: a(task) executeByIo, b(task) cancel; b_2 is SimpleTask with
// b() doInBackground and a(result) onSuccess (v3.11.1).
package com.luck.picture.lib.m;

import com.luck.picture.lib.thread.PictureThreadUtils;

public class a_2 {

    /** executeByIo */
    public static <T> void a(b_2<T> task) {
        PictureThreadUtils.executeByIo(task);
    }

    /** cancel */
    public static void b(b_2<?> task) {
        PictureThreadUtils.cancel(task);
    }

    public abstract static class b_2<T> extends PictureThreadUtils.SimpleTask<T> {

        public abstract T b();

        public abstract void a(T result);

        @Override
        public T doInBackground() {
            return b();
        }

        @Override
        public void onSuccess(T result) {
            a(result);
        }
    }
}

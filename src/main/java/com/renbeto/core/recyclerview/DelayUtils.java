package com.renbeto.core.recyclerview;

import java.util.concurrent.TimeUnit;

public class DelayUtils {

    /**
     * Any error in the delay stream is turned into the value 0.
     */
    private static final rx.b.d_2<Throwable, Long> errorToZero = new rx.b.d_2<Throwable, Long>() {
        @Override
        public Long a(Throwable throwable) {
            return 0L;
        }
    };

    /**
     * delay is in milliseconds.
     */
    public static rx.k postDelayMainThread(long delay, rx.b.b_2<Long> onNext) {
        return rx.d_2.a(delay, TimeUnit.MILLISECONDS)
                .a(rx.android.b.a_2.a())
                .a(errorToZero)
                .a(onNext, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        // The second callback's argument is cast to Throwable. Any other value
                        // would throw ClassCastException.
                        logError((Throwable) o);
                    }

                    public void logError(Throwable throwable) {
                        timber.log.a_2.b("postDelayMainThread:" + throwable.getMessage());
                    }
                });
    }
}

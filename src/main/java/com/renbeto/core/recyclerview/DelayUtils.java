/*
 * Runs a callback once on the Android main thread after a delay in milliseconds, using an RxJava
 * timer whose emitted value is handed to the callback. Unsubscribing the returned Subscription
 * before the delay ends cancels the call.
 */
package com.renbeto.core.recyclerview;

import java.util.concurrent.TimeUnit;

public class DelayUtils {

    /**
     * Upstream errors become the value 0, so onNext still runs; exceptions thrown inside onNext
     * itself go to the logging error action instead.
     */
    private static final rx.functions.Func1<Throwable, Long> errorToZero = new rx.functions.Func1<Throwable, Long>() {
        @Override
        public Long call(Throwable throwable) {
            return 0L;
        }
    };

    public static rx.Subscription postDelayMainThread(long delay, rx.functions.Action1<Long> onNext) {
        return rx.Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(errorToZero)
                .subscribe(onNext, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        logError((Throwable) o);
                    }

                    public void logError(Throwable throwable) {
                        timber.log.Timber.d("postDelayMainThread:" + throwable.getMessage());
                    }
                });
    }
}

// Stand-in for Fresco's datasource.DataSource under the obfuscated name com.facebook.d.c_2: holds a
// Fresco 2.6.0 DataSource; d() getResult (an image reference comes as com.facebook.common.h.a_2),
// b() isFinished, g() getFailureCause, i() close, a(subscriber, executor) subscribe.
package com.facebook.d;

import com.facebook.common.h.a_2;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;

import java.util.concurrent.Executor;

public class c_2<T> {

    private final DataSource<?> source;

    public c_2(DataSource<?> source) {
        this.source = source;
    }

    /** getResult */
    @SuppressWarnings("unchecked")
    public T d() {
        Object result = source.getResult();
        if (result instanceof CloseableReference) {
            return (T) new a_2<>((CloseableReference<?>) result);
        }
        return (T) result;
    }

    /** isFinished */
    public boolean b() {
        return source.isFinished();
    }

    /** getFailureCause */
    public Throwable g() {
        return source.getFailureCause();
    }

    /** close */
    public boolean i() {
        return source.close();
    }

    /** subscribe */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(DataSubscriber subscriber, Executor executor) {
        ((DataSource) source).subscribe(subscriber, executor);
    }
}

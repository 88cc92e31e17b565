// Stand-in for Fresco's common.internal.Supplier under the obfuscated name com.facebook.common.d.n:
// b() is get(), handed on to Fresco 2.6.0's Supplier.
package com.facebook.common.d;

import com.facebook.common.internal.Supplier;

public interface n<T> extends Supplier<T> {

    T b();

    @Override
    default T get() {
        return b();
    }
}

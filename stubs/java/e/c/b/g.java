// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics under the obfuscated name e.c.b.g: the null
// checks the Kotlin-compiled classes call, handing on to kotlin-stdlib's Intrinsics.
package e.c.b;

import kotlin.jvm.internal.Intrinsics;

public class g {

    /** Intrinsics.checkNotNullParameter */
    public static void d(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.checkNotNullExpressionValue */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}

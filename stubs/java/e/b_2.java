// Stand-in for Kotlin's kotlin.Metadata annotation under the obfuscated name e.b_2 (a marker on the
// Kotlin-compiled classes of com.view.text; it carries no values here).
package e;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface b_2 {
}

/*
 * Checked exception carrying a message; a null message fails the Kotlin null check after super
 * runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationException2 extends Exception {
    public ValidationException2(String s) {
        super(s);
        Intrinsics.checkParameterIsNotNull(s, "s");
    }
}

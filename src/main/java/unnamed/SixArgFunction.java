/*
 * Marker interface typing a function reference with six parameter types and result type R.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;
public interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> extends FunctionReference<R> {
}

/*
 * Single-argument callback that maps a P1 to an R, specializing Invokable<R>.
 */
package unnamed;

public interface Callback2<P1, R> extends Invokable<R> {
    R invoke(P1 arg);
}

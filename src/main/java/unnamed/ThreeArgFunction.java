/*
 * A generic function type that takes three arguments and returns R.
 */
package unnamed;

public interface ThreeArgFunction<P1, P2, P3, R> extends Invokable<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}

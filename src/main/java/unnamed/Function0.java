/*
 * Zero-argument function type whose invoke returns a result of type R.
 */
package unnamed;

public interface Function0<R> extends Function<R> {
    public abstract R invoke();
}

/*
 * Generic predicate base; each subclass decides whether a value passes matches.
 */
package unnamed;

public abstract class Filter<F>
{
	public abstract boolean matches(final F value);
}

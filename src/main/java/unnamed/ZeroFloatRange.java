/*
 * Float range from 0.0 to 0.0 inclusive. All instances are equal and print as 0.0..0.0, and they
 * share one hash built from the two bounds with a factor of 31.
 */
package unnamed;

public final class ZeroFloatRange implements fl2 {

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ZeroFloatRange;
    }

    @Override
    public int hashCode() {
        return (((Float) 0.0f).hashCode() * 31) + ((Float) 0.0f).hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(0.0f) + ".." + String.valueOf(0.0f);
    }

    @Override
    public Comparable getEndInclusive() {
        return (float) 0L;
    }

    @Override
    public Comparable getStart() {
        return (float) 0L;
    }
}

/*
 * Plot point with a radius and a count; the three-argument constructor sets the count to 1.
 */
package unnamed;

public final class ScalePoint extends PlotPoint {
    public final int count;
    public final float radius;

    public ScalePoint(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
        this.count = 1;
    }

    public ScalePoint(float x, float y, float radius, int count) {
        super(x, y);
        this.radius = radius;
        this.count = count;
    }
}

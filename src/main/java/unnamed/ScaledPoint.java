/*
 * ResultPoint with an extra radius fixed at construction.
 */
package unnamed;

public final class ScaledPoint extends ResultPoint {
    public final float radius;

    public ScaledPoint(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
    }

}

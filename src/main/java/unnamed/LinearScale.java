/*
 * Maps values linearly between the inherited domain and range bounds, and inverseTransform undoes
 * transform.
 */
package unnamed;

public class LinearScale extends ScaleBase {

    @Override
    public float transform(float value) {
        float scale = getScale();
        return (value - this.domainMin) * scale + this.rangeMin;
    }

    @Override
    public float inverseTransform(float value) {
        return (value - this.rangeMin) / getScale() + this.domainMin;
    }

    public LinearScale(ChartBounds bounds) {
        super(bounds);
    }

    /**
     * Slope of range over domain, e.g. domain 0..10 to range 0..200 gives 20, so transform(2.5) is
     * 50 and inverseTransform(50) is 2.5; a collapsed domain uses the range width instead of
     * dividing by zero.
     */
    public float getScale() {
        float scale;
        if (!AppUtils.floatEquals(this.rangeMax, this.rangeMin)) {
            if (AppUtils.floatEquals(this.domainMax, this.domainMin)) {
                scale = this.rangeMax - this.rangeMin;
            } else {
                scale = (this.rangeMax - this.rangeMin) / (this.domainMax - this.domainMin);
            }
        } else {
            scale = this.rangeMax - this.rangeMin;
        }
        return scale;
    }
}

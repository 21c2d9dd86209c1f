package unnamed;

/**
 * Maps chart values (indexes on x, values on y) onto pixels over the bounds it is made from.
 */
public abstract class ScaleBase {
    public float domainMin;
    public float domainMax;
    public float rangeMin;
    public float rangeMax;

    public ScaleBase(ChartBounds bounds) {
        this.domainMin = bounds.valueStart;
        this.domainMax = bounds.valueEnd;
        this.rangeMin = bounds.pixelStart;
        this.rangeMax = bounds.pixelEnd;
    }

    public abstract float transform(float value);

    public abstract float inverseTransform(float pixel);

    public float toPixel(float value) {
        return transform(value);
    }
}

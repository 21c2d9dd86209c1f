package unnamed;

/** The x scale of right-to-left layouts: the first value sits at the right end of the range. */
public class RtlAxisMapper extends LinearScale {

    public RtlAxisMapper(ChartBounds bounds) {
        super(bounds);
    }

    @Override
    public float transform(float value) {
        return this.rangeMax - (value - this.domainMin) * getScale();
    }

    @Override
    public float inverseTransform(float pixel) {
        return (this.rangeMax - pixel) / getScale() + this.domainMin;
    }
}

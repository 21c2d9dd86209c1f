package unnamed;

/** A value interval and the pixel interval it maps onto. */
public class ChartBounds {
    public float valueStart;
    public float valueEnd;
    public float pixelStart;
    public float pixelEnd;
}

package unnamed;

/**
 * How the sleep statistics chart draws its bars: with the stack colours' gradient, and with the
 * bar a user touches drawn in the highlight colour while its values show in the tip.
 */
public final class ChartSettings {
    public final boolean drawValues;
    public final boolean useGradient;

    public ChartSettings(boolean drawValues, boolean useGradient) {
        this.drawValues = drawValues;
        this.useGradient = useGradient;
    }
}

package unnamed;

/**
 * A shape setting of the chart: the chart draws it with the renderer registered under its type.
 */
public abstract class BaseShapeConfig {

    /** The key of the renderer that draws this config (0 to 10). */
    public abstract int getType();
}

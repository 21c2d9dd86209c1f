/*
 * An immutable label with a scale and an offset.
 */
package unnamed;

public class NamedFloatPair {
    public final String label;
    public final float offset;
    public final float scale;

    /**
     * Takes scale before offset, the reverse of the field order.
     */
    public NamedFloatPair(String label, float scale, float offset) {
        this.label = label;
        this.offset = offset;
        this.scale = scale;
    }
}

/*
 * Immutable serializable value holding three float weight thresholds. equals, hashCode and
 * toString all cover the three fields in the same order.
 */
package unnamed;

import java.io.Serializable;

public final class WeightStandardData implements Serializable {
    public final float normalLowerWeight;
    public final float normalUpperWeight;
    public final float highLowerWeight;

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WeightStandardData) {
                WeightStandardData weightStandardData = (WeightStandardData) other;
                // Float.compare treats NaN as equal to NaN but 0.0f and -0.0f as different, and
                // hashCode's bit-based hashing follows the same rules.
                if (Float.compare(this.normalLowerWeight, weightStandardData.normalLowerWeight) != 0 || Float.compare(this.normalUpperWeight, weightStandardData.normalUpperWeight) != 0 || Float.compare(this.highLowerWeight, weightStandardData.highLowerWeight) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // The first field's bits times 31 are combined with the second field by
        // TextHelpers.hashFloat, and the third field's bits are added at the end.
        int hash = Float.floatToIntBits(this.normalLowerWeight) * 31;
        int combined = TextHelpers.hashFloat(this.normalUpperWeight, hash, 31);
        return Float.floatToIntBits(this.highLowerWeight) + combined;
    }

    public String toString() {
        // Produces, for example, "WeightStandardData(normalLowerWeight=18.5,
        // normalUpperWeight=24.0, highLowerWeight=28.0)".
        StringBuilder builder = TextHelpers.newBuilder("WeightStandardData(normalLowerWeight=");
        builder.append(this.normalLowerWeight);
        builder.append(", normalUpperWeight=");
        builder.append(this.normalUpperWeight);
        builder.append(", highLowerWeight=");
        builder.append(this.highLowerWeight);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Values are stored as given, with no check on their order or range.
     */
    public WeightStandardData(float normalLowerWeight, float normalUpperWeight, float highLowerWeight) {
        this.normalLowerWeight = normalLowerWeight;
        this.normalUpperWeight = normalUpperWeight;
        this.highLowerWeight = highLowerWeight;
    }
}

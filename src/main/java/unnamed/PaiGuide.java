/*
 * Value holder for a guide entry with a title, a description and an illustration id. It compares
 * all three fields with null-safe equality and hashes them with the 31-multiplier scheme, so title
 * null, desc null and id 5 hash to 5.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class PaiGuide {

    public String title;
    public String desc;
    public int illustrationId;

    @Override
    public  boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PaiGuide) {
                PaiGuide other = (PaiGuide)o;
                if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.desc, other.desc) && this.illustrationId == other.illustrationId) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return (31 * (31 * (this.title != null ? this.title.hashCode() : 0) + (this.desc != null ? this.desc.hashCode() : 0)) + this.illustrationId);
    }

    @Override
    public String toString() {
        return "PaiGuide(title=" + this.title + ", desc=" + this.desc + ", illustrationId=" + this.illustrationId + ")";
    }

    public PaiGuide(String title, String desc, int illustrationId, int defaultsMask) {
        this.title = null;
        this.desc = null;
        // Bit 4 of defaultsMask forces illustrationId to 0; title and desc start null whatever is
        // passed, so the no-argument form (mask 7) gives null, null and 0.
        this.illustrationId = (defaultsMask & 4) != 0 ? 0 : illustrationId;
    }


    public PaiGuide() {
        this(null, null, 0, 7);
    }
}

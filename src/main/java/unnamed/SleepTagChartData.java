/*
 * Immutable serializable value holding a start, an end and a tag string for a sleep chart;
 * equality, hashing and the text form are all derived from these three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class SleepTagChartData {
    public final int start;
    public final int end;
    public final String tag;

    /**
     * The no-argument form uses start 0, end 0 and an empty tag.
     */
    public SleepTagChartData() {
        this(0, 0, "");
        Intrinsics.checkNotNullParameter("", "tag");
    }

    public SleepTagChartData(final int start, final int end, final String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.start = start;
        this.end = end;
        this.tag = tag;
    }

    /**
     * True for the same object, or for another SleepTagChartData whose start, end and tag all
     * match; tags are compared with a null-tolerant equality check.
     */
    public boolean equals(final Object o) {
        final boolean b = true;
        if (this != o) {
            if (o instanceof SleepTagChartData) {
                final SleepTagChartData sleepTagChartData = (SleepTagChartData)o;
                if (this.start != sleepTagChartData.start || this.end != sleepTagChartData.end || !Intrinsics.areEqual(this.tag, sleepTagChartData.tag)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return b;
    }

    @Override
    public int hashCode() {
        final int start = this.start;
        final int end = this.end;
        final String tag = this.tag;
        int hashCode;
        if (tag != null) {
            hashCode = tag.hashCode();
        }
        else {
            hashCode = 0;
        }
        // Standard 31-multiplier combination: start 1 and end 2 give (1*31+2)*31 = 1023, plus the
        // tag's hash.
        return (start * 31 + end) * 31 + hashCode;
    }

    @Override
    public String toString() {
        // Produces text such as SleepTagChartData(start=1, end=2, tag=deep).
        final StringBuilder sb = new StringBuilder();
        sb.append("SleepTagChartData(start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(")");
        return sb.toString();
    }
}

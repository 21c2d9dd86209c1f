/*
 * A Koin qualifier wrapping one non-null string; equals, hashCode and toString all come from that
 * string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.qualifier.Qualifier;
public final class StringValue implements Qualifier {
    public final String value;

    public StringValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Two instances with the same text are equal and share a hash code, whatever their identity.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof StringValue) {
                StringValue other = (StringValue) object;
                if (Intrinsics.areEqual(this.value, other.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.value;
        return value != null ? value.hashCode() : 0;
    }
}

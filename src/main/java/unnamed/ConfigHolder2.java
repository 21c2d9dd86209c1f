/*
 * Holds nothing: both constructors ignore their arguments, and Flags only carries one public
 * boolean.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class ConfigHolder2 {

    public static final class Flags {
        public boolean enabled;
    }

    public ConfigHolder2(final Flags flags) {
    }

    public ConfigHolder2(final Flags param0, final DefaultConstructorMarker param1) {
    }
}

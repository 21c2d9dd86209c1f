/*
 * Defines three modes with long codes 0, 1 and 2; ALL_MODES holds all of them in an EnumSet.
 */
package unnamed;

import java.util.EnumSet;

public enum ConfirmMode {

    None(0), Enabled(1), RequireConfirm(2);

    public final long value;
    public static final EnumSet<ConfirmMode> ALL_MODES = EnumSet.allOf(ConfirmMode.class);

    ConfirmMode(long value){
        this.value=value;
    }

}

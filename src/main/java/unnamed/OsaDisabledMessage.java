/*
 * Zero-argument Kotlin lambda, shared through INSTANCE, whose invoke returns a fixed message
 * saying the device supports osa but osa is not enabled.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class OsaDisabledMessage extends Lambda implements Function0 {
    public static final OsaDisabledMessage INSTANCE = new OsaDisabledMessage();

    public OsaDisabledMessage() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Current device support osa but not enable.";
    }
}

/*
 * Zero-argument function whose single shared instance feeds HeartAlertStrings' medical lazy; each
 * invoke returns a new default-constructed HeartAlertStrings.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class MedicalResourceFactory extends Lambda implements Function0 {
    public static final MedicalResourceFactory INSTANCE = new MedicalResourceFactory();

    @Override
    public Object invoke() {
        return new HeartAlertStrings();
    }

    public MedicalResourceFactory() {
        super(0);
    }
}

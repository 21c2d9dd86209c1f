/*
 * Fixed feature configuration that reads no state: every type is reported enabled, isVisible and
 * isSupported return true, and isAvailable and isRequired return false.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureToggles implements FeatureConfig {
    @Override // unnamed.FeatureConfig
    public boolean isTypeEnabled(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return true;
    }

    @Override // unnamed.FeatureConfig
    public boolean isAvailable() {
        return false;
    }

    @Override // unnamed.FeatureConfig
    public boolean isVisible() {
        return true;
    }

    @Override // unnamed.FeatureConfig
    public boolean isSupported() {
        return true;
    }

    @Override // unnamed.FeatureConfig
    public boolean isRequired() {
        return false;
    }

    @Override // unnamed.FeatureConfig
    public LiveData<Boolean> observeEnabled() {
        // Builds the live data from the single key HM_PROPERTY and TrueSupplier, which returns
        // Boolean.TRUE.
        return AppUtils.createLiveData$default(new String[]{"HM_PROPERTY"}, TrueSupplier.INSTANCE);
    }
}

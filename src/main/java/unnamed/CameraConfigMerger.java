/*
 * Merges two optional CameraX configs into one read-only OptionsBundle. It starts from a copy of
 * the second config, or an empty bundle, and then inserts every option of the first config with
 * that option's own priority.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

public final class CameraConfigMerger {

    @NonNull
    public static Config mergeConfigs(@Nullable Config config, @Nullable Config config2) {
        MutableOptionsBundle optionsBundle;
        // When both are null, the shared empty bundle is returned instead of a new one.
        if (config == null && config2 == null) {
            return OptionsBundle.emptyBundle();
        }
        if (config2 == null) {
            optionsBundle = MutableOptionsBundle.create();
        } else {
            optionsBundle = MutableOptionsBundle.from(config2);
        }
        if (config != null) {
            for (Config.Option option : config.listOptions()) {
                optionsBundle.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
            }
        }
        return OptionsBundle.from(optionsBundle);
    }
}

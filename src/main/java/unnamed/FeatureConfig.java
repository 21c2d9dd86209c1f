package unnamed;

import androidx.lifecycle.LiveData;

/** The sleep module's feature switches (bound in its Koin module). */
public interface FeatureConfig {
    boolean isTypeEnabled(String type);

    boolean isAvailable();

    boolean isVisible();

    boolean isSupported();

    boolean isRequired();

    LiveData<Boolean> observeEnabled();
}

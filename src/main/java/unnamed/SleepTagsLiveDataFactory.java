package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Supplies a new empty MutableLiveData each time it is invoked.
 */
public final class SleepTagsLiveDataFactory extends Lambda implements Producer {
    public static final SleepTagsLiveDataFactory instance = new SleepTagsLiveDataFactory();

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }

    public SleepTagsLiveDataFactory() {
        super(0);
    }
}

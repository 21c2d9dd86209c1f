/*
 * Initializer for the tags lazy: it returns a new empty MutableLiveData, which the lazy wrapper
 * then keeps as the single shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;

public final class SleepTagsLiveDataFactory extends Lambda implements Function0 {
    public static final SleepTagsLiveDataFactory instance = new SleepTagsLiveDataFactory();

    @Override
    public Object invoke() {
        return new MutableLiveData<>();
    }

    public SleepTagsLiveDataFactory() {
        super(0);
    }
}

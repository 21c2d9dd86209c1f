/*
 * Singleton comparator that orders camera config options by the natural order of their id strings.
 */
package unnamed;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

import java.util.Comparator;

public final class OptionIdComparator implements Comparator {
    public static final OptionIdComparator INSTANCE = new OptionIdComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be Config.Option instances, or the cast throws ClassCastException.
        Config.Option that = (Config.Option) obj;
        Config.Option option = (Config.Option) obj2;
        Comparator comparator = OptionsBundle.ID_COMPARE;
        return that.getId().compareTo(option.getId());
    }
}

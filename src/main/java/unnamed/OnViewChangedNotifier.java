package unnamed;

import org.androidannotations.api.view.OnViewChangedListener;

/**
 * AndroidAnnotations' OnViewChangedNotifier with the current notifier as a public field, which the
 * generated activities set around onCreate; listeners registered meanwhile join it.
 */
public class OnViewChangedNotifier extends org.androidannotations.api.view.OnViewChangedNotifier {
    public static OnViewChangedNotifier currentNotifier;

    public static void registerOnViewChangedListener(OnViewChangedListener listener) {
        register(currentNotifier, listener);
    }

    private static void register(OnViewChangedNotifier notifier, OnViewChangedListener listener) {
        if (notifier == null) {
            return;
        }
        org.androidannotations.api.view.OnViewChangedNotifier previous = replaceNotifier(notifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(listener);
        replaceNotifier(previous);
    }
}

package unnamed;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * AndroidAnnotations' OnViewChangedNotifier under the names the generated activities call. They set
 * the current notifier as a field around onCreate; listeners registered meanwhile join it.
 */
public class OnViewChangedNotifier extends org.androidannotations.api.view.OnViewChangedNotifier {
    public static OnViewChangedNotifier currentNotifier;
    public static OnViewChangedNotifier b;

    public static void registerOnViewChangedListener(OnViewChangedListener listener) {
        register(currentNotifier, listener);
    }

    public static void registerListener(OnViewChangedListener listener) {
        register(currentNotifier, listener);
    }

    public static void registerNotifier(OnViewChangedListener listener) {
        register(currentNotifier, listener);
    }

    public static void bind(OnViewChangedListener listener) {
        register(currentNotifier, listener);
    }

    public static void registerContext(OnViewChangedListener listener) {
        register(currentNotifier, listener);
    }

    public static void registerOn(OnViewChangedListener listener) {
        register(currentNotifier, listener);
    }

    public static void registerFor(OnViewChangedListener listener) {
        register(currentNotifier, listener);
    }

    public static void b(OnViewChangedListener listener) {
        register(b, listener);
    }

    private static void register(OnViewChangedNotifier notifier, OnViewChangedListener listener) {
        if (notifier == null) {
            return;
        }
        org.androidannotations.api.view.OnViewChangedNotifier previous = replaceNotifier(notifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(listener);
        replaceNotifier(previous);
    }

    public void a(HasViews hasViews) {
        notifyViewChanged(hasViews);
    }

    public void notifyListeners(HasViews hasViews) {
        notifyViewChanged(hasViews);
    }
}

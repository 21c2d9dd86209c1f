/*
 * Picks the main coroutine dispatcher once, when the class loads. It loads the
 * MainDispatcherFactory services and keeps the one whose c() value is largest, then calls b with
 * the full factory list. Every failure path ends in a MissingMainDispatcher, so mainDispatcher is
 * never left null.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {
    public static final boolean fastServiceLoader;
    public static final MainDispatcher mainDispatcher;

    static {
        String property = AppUtils.getSystemProperty("kotlinx.coroutines.fast.service.loader");
        // An absent property means true; any text other than true, in any case, means false.
        fastServiceLoader = property != null ? Boolean.parseBoolean(property) : true;
        MainDispatcher dispatcher;
        try {
            List list = AppUtils.toList(AppUtils.asSequence(FactoryServiceLoader.loadIterator()));
            Iterator it = list.iterator();
            Object best;
            if (!it.hasNext()) {
                best = null;
            } else {
                best = it.next();
                if (it.hasNext()) {
                    // pick the factory with the highest load priority
                    int priority = ((MainDispatcherFactory) best).c();
                    do {
                        Object candidate = it.next();
                        int candidatePriority = ((MainDispatcherFactory) candidate).c();
                        // A strict comparison, so on a tie the factory found first is kept.
                        if (priority < candidatePriority) {
                            best = candidate;
                            priority = candidatePriority;
                        }
                    } while (it.hasNext());
                }
            }
            MainDispatcherFactory factory = (MainDispatcherFactory) best;
            dispatcher = null;
            if (factory != null) {
                try {
                    dispatcher = factory.b(list);
                } catch (Throwable e) {
                    // The failure is kept inside the placeholder together with factory.a().
                    dispatcher = new MissingMainDispatcher(e, factory.a());
                }
            }
            if (dispatcher == null) {
                // No factory was found, so the placeholder carries no cause.
                dispatcher = new MissingMainDispatcher(null, null);
            }
        } catch (Throwable th) {
            // Failures while loading the factories themselves also end in a placeholder, holding
            // the throwable.
            dispatcher = new MissingMainDispatcher(th, null);
        }
        mainDispatcher = dispatcher;
    }
}

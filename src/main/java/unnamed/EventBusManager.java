/*
 * Process-wide wrapper around the default greenrobot EventBus. It registers and unregisters
 * activities, services and fragments, and records each registration as a SubscriberEntry. Entries
 * are kept in two places: a map keyed by class name and a synchronized list. addEntry and
 * removeEntry update both together. Registering a subscriber that is already registered does
 * nothing, and so does unregistering one that is not, so repeated calls leave the bus and the
 * records unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;

import cn.brinobex.product.base.ProductBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {
    public static EventBusManager instance;

    public EventBus eventBus;
    public ConcurrentSkipListMap<String, SubscriberEntry> registry = new ConcurrentSkipListMap();
    public List<SubscriberEntry> entries = Collections.synchronizedList(new ArrayList());

    public EventBusManager() {
        if (this.registry == null) {
            this.registry = new ConcurrentSkipListMap();
        }
        this.registry.clear();
        if (this.entries == null) {
            this.entries = Collections.synchronizedList(new ArrayList());
        }
        this.entries.clear();
        // Installs a default EventBus built with the generated index. EventBus throws if a default
        // instance is already installed, so a second construction would fail here.
        EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();
        this.eventBus = EventBus.getDefault();
    }

    public static EventBusManager getInstance() {
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }
        return instance;
    }

    public final void addEntry(String str, SubscriberEntry entry) {
        // Keys are class names, so two live instances of one class share a key. The second put
        // replaces the map entry, while the list keeps both entries.
        this.registry.put(str, entry);
        this.entries.add(entry);
    }

    public void registerActivity(Activity activity) {
        if (!this.eventBus.isRegistered(activity)) {
            this.eventBus.register(activity);
            String className = CommonUtilsKt.getClassNameOf(activity);
            // Activities are recorded with the last flag set to true. Services and fragments pass
            // whether the object is an Activity.
            addEntry(className, new SubscriberEntry(className, CommonUtilsKt.isComponentInstance(activity), true));
        }
    }

    public void registerService(Service service) {
        if (!this.eventBus.isRegistered(service)) {
            this.eventBus.register(service);
            String className = CommonUtilsKt.getClassNameOf(service);
            addEntry(className, new SubscriberEntry(className, CommonUtilsKt.isComponentInstance(service), (Object) service instanceof Activity ? true : false));
        }
    }

    public void registerFragment(ProductBaseFragment fragment) {
        if (!this.eventBus.isRegistered(fragment)) {
            this.eventBus.register(fragment);
            String className = CommonUtilsKt.getClassNameOf(fragment);
            addEntry(className, new SubscriberEntry(className, CommonUtilsKt.isComponentInstance(fragment), (Object) fragment instanceof Activity ? true : false));
        }
    }

    public final void removeEntry(Object obj) {
        String className = CommonUtilsKt.getClassNameOf(obj);
        // Removal goes by class name, so it removes whichever entry the map currently holds for
        // that class. That entry may have been recorded for a different instance.
        SubscriberEntry entry = (SubscriberEntry) this.registry.get(className);
        if (entry != null) {
            this.registry.remove(className);
            this.entries.remove(entry);
        }
    }

    public void unregisterActivity(Activity activity) {
        if (this.eventBus.isRegistered(activity)) {
            this.eventBus.unregister(activity);
            removeEntry(activity);
        }
    }

    public void unregisterService(Service service) {
        if (this.eventBus.isRegistered(service)) {
            this.eventBus.unregister(service);
            removeEntry(service);
        }
    }

    public void unregisterFragment(Fragment fragment) {
        if (this.eventBus.isRegistered(fragment)) {
            this.eventBus.unregister(fragment);
            removeEntry(fragment);
        }
    }
}

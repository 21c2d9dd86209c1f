/*
 * Adapts a KoinLazyHolder to the KeyedStore interface under a fixed string key, passing itself as
 * the key object on every put and get.
 */
package unnamed;

import java.util.ArrayList;

public final class KeyedLazyProvider implements KeyedStore {
    public final KoinLazyHolder holder;
    public final String key;

    public KeyedLazyProvider(KoinLazyHolder holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public void set(Object value) {
        // The service is fetched from the holder on each call, and a new empty list is passed each
        // time.
        this.holder.getService().put(this, value, null, new ArrayList<>());
    }

    @Override
    public Object get() {
        return this.holder.getService().get(this, null, new ArrayList<>());
    }

    @Override
    public String getKey() {
        return this.key;
    }
}

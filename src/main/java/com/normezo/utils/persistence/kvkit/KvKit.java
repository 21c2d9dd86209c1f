package com.normezo.utils.persistence.kvkit;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

import java.util.HashMap;
import java.util.Map;

/** Opens named key-value stores, one per name, kept in the app's shared preferences. */
public final class KvKit {
    private static Context appContext;
    private static final Map<String, KvPersistence> stores = new HashMap<>();

    private KvKit() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static KvPersistence getKvPersistence(String name) {
        return getKvPersistence(name, false);
    }

    /** multiProcess is accepted for the callers; the app runs in one process. */
    public static synchronized KvPersistence getKvPersistence(String name, boolean multiProcess) {
        KvPersistence store = stores.get(name);
        if (store == null) {
            // Without init, the app context comes from the app's Koin container.
            Context context = appContext != null ? appContext : KoinJavaComponent.get(Context.class);
            store = new KvPersistence(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            stores.put(name, store);
        }
        return store;
    }
}

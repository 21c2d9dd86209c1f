/*
 * Supplies the key-value store for DcKv's lazy delegate by opening the persistence under the
 * "activity_data_kvkit_" name.
 */
package com.normezo.activitydata.dc.local.kvkit;

import com.normezo.utils.persistence.kvkit.KvKit;
import com.normezo.utils.persistence.kvkit.KvPersistence;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class KvKitProvider extends Lambda<KvPersistence> implements Function0<KvPersistence> {
    public static final KvKitProvider INSTANCE = new KvKitProvider();

    public KvKitProvider() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final KvPersistence invoke() {
        return KvKit.getKvPersistence("activity_data_kvkit_", false);
    }
}

/*
 * Singleton Koin component for sleep tags. Its web API and tag LiveData are lazy delegates created
 * in the static block. SleepWebApiFactory and SleepTagsLiveDataFactory serve as initializers that
 * run on first access, after which the results are cached. buildTagList wraps caller-supplied tags
 * with fixed entries.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

public final class SleepTagManager implements KoinComponent {
    public static final KProperty[] $$delegatedProperties;
    public static final SleepTagManager instance;
    public static final Lazy webApi$delegate;
    public static final Lazy tags$delegate;

    static {
        // Property references for the two delegated properties: index 0 is webApi and index 1 is
        // tags, which getTags2 reads.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl webApiProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SleepTagManager.class), "webApi", "getWebApi()Lcom/normezo/sleep/api/SleepDataWebApi;");
        ReflectionFactory factory = unnamed.Reflection.factory;
        Objects.requireNonNull(factory);
        properties[0] = webApiProperty;
        PropertyReference1Impl tagsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SleepTagManager.class), "tags", "getTags()Landroidx/lifecycle/MutableLiveData;");
        Objects.requireNonNull(factory);
        properties[1] = tagsProperty;
        $$delegatedProperties = properties;
        // instance is assigned before the lazies are built, and neither initializer runs here, so
        // SleepWebApiFactory can read instance when it eventually runs.
        instance = new SleepTagManager();
        webApi$delegate = LazyKt.lazy(SleepWebApiFactory.instance);
        tags$delegate = LazyKt.lazy(SleepTagsLiveDataFactory.instance);
    }

    public static final ArrayList buildTagList(SleepTagManager manager, List tags) {
        Objects.requireNonNull(manager);
        ArrayList result = new ArrayList<>();
        // The order is fixed: the ADD entry with value -1 comes first, then the given tags, then
        // NIGHTMARE 1, DIFF_FAIL_SLEEP 2 and NOISE 3. Two tags give six entries, and a null list
        // gives four.
        result.add(new SleepTagEntry(SleepTagType.ADD.getLabel(), -1));
        if (tags != null) {
            result.addAll(tags);
        }
        result.add(new SleepTagEntry(SleepTagType.NIGHTMARE.getLabel(), 1));
        result.add(new SleepTagEntry(SleepTagType.DIFF_FAIL_SLEEP.getLabel(), 2));
        result.add(new SleepTagEntry(SleepTagType.NOISE.getLabel(), 3));
        return result;
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final MutableLiveData<List<SleepTagEntry>> getTags2() {
        Lazy lazy = tags$delegate;
        KProperty property = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

}

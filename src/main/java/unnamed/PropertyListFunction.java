package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;

/**
 * A shared one-argument Kotlin lambda that wraps the property list in a PushAllProperties action,
 * passing null as its second argument. It returns that action inside a new SimpleResultFuture. A
 * null list fails the non-null check.
 */
public final class PropertyListFunction extends Lambda implements Function1 {
    public static final PropertyListFunction INSTANCE = new PropertyListFunction();

    public PropertyListFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        List properties = (List) p1;
        Intrinsics.checkNotNullParameter(properties, "properties");
        PushAllProperties action = new PushAllProperties(properties, null);
        Intrinsics.checkNotNullParameter(action, "action");
        return new SimpleResultFuture<>(action);
    }
}

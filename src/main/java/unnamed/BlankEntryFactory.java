package unnamed;

import kotlin.jvm.internal.Lambda;
/**
 * Two-argument factory: rejects a null receiver or params, then returns a new LogoutListener on
 * every call.
 */
public final class BlankEntryFactory extends Lambda implements Function2 {
    public static final BlankEntryFactory instance = new BlankEntryFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        Scope3 $receiver = (Scope3) o;
        ScopeParams it = (ScopeParams) o1;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new LogoutListener();
    }

    public BlankEntryFactory() {
        super(2);
    }
}

package unnamed;

import kotlin.jvm.internal.Lambda;
public final class DefaultHandler extends Lambda implements Function2 {
    public static final DefaultHandler INSTANCE = new DefaultHandler();

    public DefaultHandler() {
        super(2);
    }

    /**
     * Both arguments are only null-checked. Every call returns a new EventRemoteSource, and no
     * instance is shared.
     */
    @Override
    public Object invoke(Object o, Object o1) {
        Scope3 $receiver = (Scope3) o;
        ScopeParams it = (ScopeParams) o1;

        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EventRemoteSource();
    }
}

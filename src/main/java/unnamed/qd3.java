package unnamed;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/**
 * Koin's global context under short names: a() is the context, its field a the started Koin.
 */
public final class qd3 {
    public final Koin a;

    private qd3(Koin koin) {
        this.a = koin;
    }

    public static qd3 a() {
        return new qd3(GlobalContext.INSTANCE.get());
    }
}

/*
 * Kotlin zero-argument function object that, when invoked, calls a() on the owner
 * KoinApplication's a field and returns Unit.INSTANCE.
 */
package unnamed;

import org.koin.core.KoinApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ClearAction extends Lambda implements Function0 {
    public ClearAction(KoinApplication owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        this.owner.a.a();
        return Unit.INSTANCE;
    }

    public final KoinApplication owner;
}

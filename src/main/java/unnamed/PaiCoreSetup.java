package unnamed;

import com.normezo.pai.db.PaiDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

/** Body of the "Pai" scope of the full PAI screens: their database of PAI days and fitness ages. */
public final class PaiCoreSetup extends Lambda implements Function1 {
    public static final PaiCoreSetup INSTANCE = new PaiCoreSetup();

    public PaiCoreSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        PaiScopeSetup.declare((ScopeDefinition) receiver, PaiDb.class,
                (Function2) (scope, params) -> PaiDb.Companion.create(ModuleExtKt.androidContext((Scope) scope), "pai.db"));
        return Unit.INSTANCE;
    }
}

/*
 * Koin definition lambda that builds a HollyPaiRepository. invoke rejects null arguments, then
 * resolves PaiHollyWoodDb with no qualifier from the root scope of the given scope's Koin
 * instance. The database therefore comes from the root scope even when the request starts in a
 * child scope. The single INSTANCE is created in the static initializer.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.normezo.pai.db.PaiHollyWoodDb;

public final class PaiDbFactory extends Lambda implements Function2 {
    public final static PaiDbFactory INSTANCE;

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope $receiver = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        PaiHollyWoodDb db = (PaiHollyWoodDb) AppUtils.getRootScope($receiver.getKoin()).get(Reflection.getOrCreateKotlinClass(PaiHollyWoodDb.class), null, null);
        return new HollyPaiRepository(db);
    }

    public PaiDbFactory() {
        super(2);
    }

    static {
        PaiDbFactory factory = new PaiDbFactory();
        INSTANCE = factory;
    }
}

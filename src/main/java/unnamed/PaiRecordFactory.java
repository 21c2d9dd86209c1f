package unnamed;

import com.normezo.pai.db.PaiDb;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Makes the repository of PAI records and fitness ages over the Pai scope's database. */
public final class PaiRecordFactory extends Lambda implements Function2 {
    public static final PaiRecordFactory INSTANCE = new PaiRecordFactory();

    public PaiRecordFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        PaiDb db = (PaiDb) AppUtils.getPaiDefinition(scope.getKoin()).get(Reflection.getOrCreateKotlinClass(PaiDb.class), null, null);
        return new HealthIndexRepository(db);
    }
}

package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import com.normezo.heartrate.repository.db.IDataBaseDataSource;

public final class DependencyModuleFactory extends FunctionReference implements Function2 {

    public static final DependencyModuleFactory INSTANCE = new DependencyModuleFactory();

    /**
     * receiver must be a Scope and it a DefinitionParameters. The data source is resolved from those
     * params and the other three from the scope by class. Each call builds a new repository.
     */
    @Override
    public Object invoke(Object receiver, Object it) {
        Scope $receiver = (Scope) receiver;
        HeartRateRepositoryImpl repository = new HeartRateRepositoryImpl(
                (HeartRateDataSource) ((Scope) $receiver).get(Reflection.getOrCreateKotlinClass(HeartRateDataSource.class), null, null),
                (RemoteHeartRateSource) $receiver.get(Reflection.getOrCreateKotlinClass(RemoteHeartRateSource.class), null, null),
                (IDataBaseDataSource) $receiver.get(Reflection.getOrCreateKotlinClass(IDataBaseDataSource.class), null, null),
                (SampleRepository) $receiver.get(Reflection.getOrCreateKotlinClass(SampleRepository.class), null, null));
        return repository;
    }

    public DependencyModuleFactory() {
        super(2);
    }
}

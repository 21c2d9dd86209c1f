/*
 * Koin definition function that builds an HRChartPresenter from a Scope receiver. It resolves
 * BaseMarker, DataRepository, UserPropertyLocalDataSource and LocalDataSourceHolder by class, with
 * no qualifier or parameters, and ignores the params argument. One shared INSTANCE is created
 * statically, and super(2) records the arity of two.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
public final class ServiceModule2 extends Lambda implements Function2 {
    public static final ServiceModule2 INSTANCE;

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        return new HRChartPresenter((BaseMarker) scope.get(Reflection.getOrCreateKotlinClass(BaseMarker.class), null, null), (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null), (UserPropertyLocalDataSource) scope.get(Reflection.getOrCreateKotlinClass(UserPropertyLocalDataSource.class), null, null), (LocalDataSourceHolder) scope.get(Reflection.getOrCreateKotlinClass(LocalDataSourceHolder.class), null, null));
    }

    static {
        ServiceModule2 instance = new ServiceModule2();
        INSTANCE = instance;
    }

    public ServiceModule2() {
        super(2);
    }
}

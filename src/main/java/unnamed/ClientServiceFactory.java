package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
public final class ClientServiceFactory extends Lambda implements Function2 {
    public static final ClientServiceFactory instance = new ClientServiceFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        Scope $receiver = (Scope)o;
        DefinitionParameters it = (DefinitionParameters)o1;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call builds a new BatchPushUseCase over the UserPropertyLocalDataSource from the receiver
        // scope, resolved with no qualifier and no parameters.
        return new BatchPushUseCase((UserPropertyLocalDataSource) $receiver.get(Reflection.getOrCreateKotlinClass(UserPropertyLocalDataSource.class), null, null));
    }

    public ClientServiceFactory() {
        super(2);
    }
}

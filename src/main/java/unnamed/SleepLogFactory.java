/*
 * Koin definition body that resolves a DataBaseSource from the calling scope through
 * TextHelpers.requestWithType, passing the scope and parameters with their check names. Each call
 * wraps the result in a new RepositoryHolder2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
public final class SleepLogFactory extends Lambda implements Function2 {
    public static final SleepLogFactory instance = new SleepLogFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        DataBaseSource dataSource = (DataBaseSource) TextHelpers.requestWithType((Scope) o, "$receiver", (DefinitionParameters) o1, "it", DataBaseSource.class, null, null);
        return new RepositoryHolder2(dataSource);
    }

    public SleepLogFactory() {
        super(2);
    }
}

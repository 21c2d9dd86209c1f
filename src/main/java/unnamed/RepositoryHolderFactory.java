package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
/**
 * Lambda function to create a RepositoryHolder.
 */
public final class RepositoryHolderFactory extends Lambda implements Function2 {
    static {
        RepositoryHolderFactory factory;

        // A single shared instance serves every request for this factory.
        factory = new RepositoryHolderFactory();
        INSTANCE = factory;
    }

    public RepositoryHolderFactory() {
        // Arity 2 matches invoke's receiver and parameters.
        super(2);
    }

    public static final RepositoryHolderFactory INSTANCE;

    /**
     * @param receiver Scope to pull in the `DataBaseSource`.
     * @param it `DefinitionParameters` of the request.
     * @return a new `RepositoryHolder`.
     */
    @Override
    public Object invoke(Object receiver, Object it) {
        // Resolves a DataBaseSource from the receiver scope with no qualifier. A receiver or
        // argument of the wrong type fails the casts with ClassCastException.
        DataBaseSource source = (DataBaseSource) TextHelpers.requestWithType(
            (Scope) receiver, "$receiver",
            (DefinitionParameters) it, "it",
            DataBaseSource.class, null, null
        );
        // Every call builds a new holder.
        return new RepositoryHolder(source);
    }
}

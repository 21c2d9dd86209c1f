/*
 * Koin definition lambda of arity two. Given a scope and a parameter list, it resolves an
 * AccountRepository from that scope and wraps it in a new AccountUseCase on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
public final class RecordMapper extends Lambda implements Function2 {

    public static final RecordMapper INSTANCE = new RecordMapper();

    @Override
    public Object invoke(Object scope, Object parameters) {
        AccountRepository accountRepository = (AccountRepository) TextHelpers.resolveDependency(
                (Scope) scope, "$receiver", (ParameterList) parameters, "it", AccountRepository.class, null, null);
        return new AccountUseCase(accountRepository);
    }

    public RecordMapper() {
        super(2);
    }
}

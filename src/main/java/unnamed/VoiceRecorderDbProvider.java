/*
 * Function0 that resolves VoiceRecorderDB from the captured Koin scope on each invoke, with no
 * qualifier or parameters. It keeps no result of its own, so every call asks the scope again.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.normezo.snore.core.db.VoiceRecorderDB;

public final class VoiceRecorderDbProvider extends Lambda implements Function0 {
    public final Scope scope;

    @Override
    public final Object invoke() {
        return this.scope.get(Reflection.getOrCreateKotlinClass(VoiceRecorderDB.class), null, null);
    }

    public VoiceRecorderDbProvider(Scope scope, Qualifier qualifier, Function0 producer) {
        super(0);
        this.scope = scope;
    }
}

/*
 * Koin module body: applied to a DefinitionRegistry, it registers one definition for UrlRouter
 * whose instances come from UrlRouterFactory. Kind.Single makes the registry hand out one shared
 * instance. It returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.koin.core.definition.Kind;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
public final class ModuleDefinition extends Lambda implements Function1 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        DefinitionRegistry definitionRegistry = (DefinitionRegistry) obj;
        // The registry is the receiver of the module lambda and must not be null.
        Intrinsics.checkParameterIsNotNull(definitionRegistry, "$receiver");
        Definition definition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(UrlRouter.class));
        UrlRouterFactory factory = UrlRouterFactory.INSTANCE;
        Kind scope2 = Kind.Single;
        definition.setFactory(factory);
        definition.setScope(scope2);
        // Both option flags are passed as false.
        definitionRegistry.addDefinition(definition, new DefinitionOptions(false, false));
        return Unit.INSTANCE;
    }
}

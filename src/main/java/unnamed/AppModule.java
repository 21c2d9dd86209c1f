/*
 * Holds the dependency module built once from ModuleDefinition's registrations when the class
 * loads.
 */
package unnamed;

public final class AppModule {
    public static final DefinitionRegistry module = AppUtils.createModule$default(false, false, ModuleDefinition.INSTANCE, 3);
}

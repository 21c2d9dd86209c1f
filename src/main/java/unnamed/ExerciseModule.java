/*
 * Exposes the exercise dependency module built from ExerciseModuleDefinition's registrations.
 */
package unnamed;

import org.koin.core.module.Module;
public final class ExerciseModule {
  public static final DefinitionRegistry exerciseModule = AppUtils.createModule(false, false, ExerciseModuleDefinition.INSTANCE, 3);
}

/*
 * Collects definitions and scope definitions in two lists kept in insertion order, then turns them
 * into one Koin Module in toModule. addDefinition merges each call's flags with the registry
 * defaults before storing the definition. addScope lets a callback fill a new ScopeDefinition
 * before storing it.
 */
package unnamed;

import org.koin.core.qualifier.Qualifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class DefinitionRegistry {
   public final boolean defaultScoped;
   public final boolean defaultSingleton;
   public final ArrayList<ScopeDefinition> scopes;
   public final ArrayList<Definition<?>> definitions;

   public final <T> void addDefinition(Definition<T> definition, DefinitionOptions options) {
      Intrinsics.checkNotNullParameter(definition, "definition");
      Intrinsics.checkNotNullParameter(options, "options");
      DefinitionOptions definitionOptions = definition.options;
      // The flags are ORed, so a registry default of true can't be turned off: defaultSingleton
      // true with options.singleton false still gives true. The definition's own options object is
      // changed in place.
      definitionOptions.singleton = options.singleton || this.defaultSingleton;
      definitionOptions.scoped = options.scoped || this.defaultScoped;
      this.definitions.add(definition);
   }

   public final void addScope(Qualifier scopeName, Function1<? super ScopeDefinition, Unit> scopeSet) {
      Intrinsics.checkNotNullParameter(scopeName, "scopeName");
      Intrinsics.checkNotNullParameter(scopeSet, "scopeSet");
      ScopeDefinition scope = new ScopeDefinition(scopeName);
      // The callback runs before the scope is stored, so it configures an empty ScopeDefinition.
      scopeSet.invoke(scope);
      Intrinsics.checkNotNullParameter(scope, "scope");
      this.scopes.add(scope);
   }

   /** Hands the definitions and scopes on to a Koin module, for koinApplication.modules(...). */
   public final org.koin.core.module.Module toModule() {
      org.koin.core.module.Module module = new org.koin.core.module.Module(defaultSingleton, defaultScoped);
      // Each definition is converted against the module's root scope, and all definitions are
      // added before any scope adds its own entries.
      for (Definition<?> definition : definitions) module.getDefinitions().add(definition.toBeanDefinition(module.getRootScope()));
      for (ScopeDefinition scope : scopes) scope.addTo(module);
      return module;
   }

   public DefinitionRegistry(boolean defaultSingleton, boolean defaultScoped) {
      this.defaultSingleton = defaultSingleton;
      this.defaultScoped = defaultScoped;
      this.definitions = new ArrayList<>();
      this.scopes = new ArrayList<>();
   }
}

package unnamed;

import org.koin.core.qualifier.Qualifier;
import java.util.ArrayList;

/** A named scope of the project's Koin copy: its qualifier and the definitions declared in it. */
public final class ScopeDefinition {
   public final Qualifier qualifier;
   public final Qualifier scopeQualifier;
   public final ArrayList<Definition<?>> definitions = new ArrayList<>();

   public ScopeDefinition(Qualifier qualifier) {
      this.qualifier = qualifier;
      this.scopeQualifier = qualifier;
   }

   /** Copies the given flags into the definition's own options; the caller adds it to definitions. */
   public final void declare(Definition<?> definition, DefinitionOptions options) {
      definition.options.singleton = options.singleton;
      definition.options.scoped = options.scoped;
   }

   public final void declareDefinition(Definition<?> definition, DefinitionOptions options) {
      declare(definition, options);
   }

   /** Hands this scope's definitions on to a Koin module. */
   public final void addTo(org.koin.core.module.Module module) {
      module.getScopes().add(qualifier);
      for (Definition<?> definition : definitions) module.getDefinitions().add(definition.toBeanDefinition(qualifier));
   }
}

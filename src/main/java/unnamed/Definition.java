package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.qualifier.Qualifier;
import java.util.ArrayList;

/** One definition of the project's Koin 2.0 module builder; toBeanDefinition hands it on to Koin. */
public final class Definition<T> {
   public final Qualifier scopeQualifier;
   public final Qualifier qualifier;
   public final KClass<?> primaryType;
   public Function2 factory;
   public Kind kind;
   public final DefinitionOptions options = new DefinitionOptions(false, false);
   /** Set for a view model's definition; Koin keeps it in the definition's properties. */
   public boolean isViewModel;

   public Definition(Qualifier qualifier, Qualifier scopeQualifier, KClass<?> primaryType) {
      this.qualifier = qualifier;
      this.scopeQualifier = scopeQualifier;
      this.primaryType = primaryType;
   }

   public final void setFactory(Function2 factory) { this.factory = factory; }
   public final void setCreator(Function2 factory) { this.factory = factory; }
   public final void setDefinition(Function2 factory) { this.factory = factory; }
   public final void setKind(Kind kind) { this.kind = kind; }
   public final void setScope(Kind kind) { this.kind = kind; }

   public final BeanDefinition<T> toBeanDefinition(Qualifier rootScope) {
      return new BeanDefinition<T>(scopeQualifier != null ? scopeQualifier : rootScope, primaryType, qualifier,
            factory, kind, new ArrayList<>(), new Options(options.singleton, options.scoped, false),
            new Properties(isViewModel ? new java.util.HashMap<>(java.util.Map.of("isViewModel", true)) : new java.util.HashMap<>()));
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof Definition)) return false;
      Definition<?> d = (Definition<?>) other;
      return java.util.Objects.equals(primaryType, d.primaryType) && java.util.Objects.equals(qualifier, d.qualifier)
            && java.util.Objects.equals(scopeQualifier, d.scopeQualifier);
   }

   @Override
   public int hashCode() { return java.util.Objects.hash(primaryType, qualifier, scopeQualifier); }

   @Override
   public String toString() { return "[" + kind + ": '" + primaryType + "'" + (qualifier != null ? ", qualifier:" + qualifier : "") + "]"; }
}

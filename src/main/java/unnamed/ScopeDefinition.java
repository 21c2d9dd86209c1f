package unnamed;

import org.koin.core.Koin;
import org.koin.core.qualifier.Qualifier;
import java.util.ArrayList;

/** A named scope of the project's Koin copy: its qualifier and the definitions declared in it. */
public final class ScopeDefinition {
   public final Qualifier qualifier;
   public final ArrayList<Definition<?>> definitions = new ArrayList<>();

   public ScopeDefinition(Qualifier qualifier) {
      this.qualifier = qualifier;
   }
}

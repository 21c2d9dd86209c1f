/*
 * Mutable holder of factories: named ActionResult providers, suppliers for a client, settings and
 * converter, and a response filter.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProviderRegistry {
   /**
    * LinkedHashMap keeps insertion order; putting an existing name replaces its provider.
    */
   public Map<String, Function0<ActionResult>> providers = new LinkedHashMap<>();
   /**
    * This and the other suppliers stay null until assigned.
    */
   public Function0<? extends ServiceClient> clientProvider;
   public Function0<ServiceSettings> settingsProvider;
   public Function0<? extends ServiceConverter> converterProvider;
   public Function2<? super ServiceResponse, ? super String, Boolean> filter;
}

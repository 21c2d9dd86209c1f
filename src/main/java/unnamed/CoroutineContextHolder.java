/*
 * Coroutine scope whose context is built lazily from DefaultContextFactory on the first
 * getCoroutineContext call and reused by every later call on the same holder. The static array
 * holds a reflective reference to the context property.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import java.util.Objects;
import kotlin.LazyKt;

public final class CoroutineContextHolder implements CoroutineScope {
  public static final KProperty[] $$delegatedProperties;
  /**
   * LazyKt.lazy with a single function argument is synchronized, so concurrent first calls still
   * share one Job plus IO dispatcher context.
   */
  public final Lazy lazyContext = LazyKt.lazy(DefaultContextFactory.INSTANCE);

  static {
    KProperty[] properties = new KProperty[1];
    PropertyReference1Impl contextProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoroutineContextHolder.class), "context", "getContext()Lkotlin/coroutines/CoroutineContext;");
    Objects.requireNonNull(unnamed.Reflection.factory);
    properties[0] = contextProperty;
    $$delegatedProperties = properties;
  }
  
  @Override
  public CoroutineContext getCoroutineContext() {
    Lazy lazy = this.lazyContext;
    KProperty kProperty = $$delegatedProperties[0];
    return (CoroutineContext)lazy.getValue();
  }
}

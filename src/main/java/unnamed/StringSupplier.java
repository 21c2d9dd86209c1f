/*
 * Supplier that returns the string given at construction, unchanged, on every invocation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class StringSupplier implements Function0 {
  public final String value;

  public StringSupplier(String value) {
    this.value = value;
  }
  
  @Override
  public final Object invoke() {
    return this.value;
  }
}

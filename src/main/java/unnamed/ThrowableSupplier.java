/*
 * Supplier that builds a new string on each call, starting a builder with Throwable and returning
 * what TextHelpers.appendMessage produces for the held throwable.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ThrowableSupplier implements Function0 {
  public final Throwable throwable;

  @Override
  public final Object invoke() {
    StringBuilder localStringBuilder = TextHelpers.newStringBuilder("Throwable");
    return TextHelpers.appendMessage(throwable, localStringBuilder);
  }

  public ThrowableSupplier(Throwable throwable) {
    this.throwable = throwable;
  }
}

/*
 * Supplier that joins uri== with the held uri through TextHelpers.concat2, only when invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class UriLabel implements Function0 {
  public final String uri;

  @Override
  public final Object invoke() {
    return TextHelpers.concat2("uri==", this.uri);
  }

  public UriLabel(String uri) {
    this.uri = uri;
  }
}

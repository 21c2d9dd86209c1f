/*
 * Mutable boolean whose current value is reported directly as availability.
 */
package unnamed;

public final class BooleanValueHolder extends BooleanSource {
  public boolean value;

  @Override
  public final boolean isAvailable() {
    return value;
  }

  public BooleanValueHolder(boolean value) {
    this.value = value;
  }
}

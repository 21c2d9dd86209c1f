/*
 * Immutable holder for one on/off flag.
 */
package unnamed;

public final class ToggleState {
  public final boolean enabled;

  public ToggleState(boolean enabled) {
    super();
    this.enabled = enabled;
  }
}

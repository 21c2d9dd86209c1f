/*
 * Stateless ContractMarker implementation with nothing beyond a no-argument constructor.
 */
package unnamed;

public final class EmptyContractMarker implements ContractMarker {
  public EmptyContractMarker() {
  }
}

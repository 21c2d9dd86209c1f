/*
 * Joins the equality and hashing contracts and re-declares hashCode as part of the contract.
 */
package unnamed;

public interface HashableContract<T> extends ValueEquality, ValueHashing {
  @Override
  int hashCode();
}

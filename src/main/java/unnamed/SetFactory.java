/*
 * Supplies a new, empty insertion-ordered set on every call; the constructor ignores its provider
 * argument.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * Creates empty {@link LinkedHashSet} instances.
 */
public class SetFactory implements InstanceSupplier {
    public SetFactory(ObjectConstructorProvider constructorProvider) {}

  @Override
  public Object get() {
    return new LinkedHashSet<>();
  }
}

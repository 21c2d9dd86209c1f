package unnamed;

import java.lang.reflect.Type;

/**
 * Method return type resolver.
 */
public interface TypeResolver2 {
  /**
   * Resolves method return type.
   *
   * @param object   object holding the method
   * @param property method name
   *
   * @return method return type
   */
  Type resolve(Object object, String property);
}

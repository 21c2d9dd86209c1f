/*
 * Creates instances by invoking a stored method without a receiver, passing the class and
 * Object.class, after the base class checks that the type can be instantiated.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveMethodFactory extends ReflectiveBase {
  public final Method method;

  @Override
  public <T> T newInstance(Class<T> type) throws Exception {
    checkInstantiable(type);
    return (T) this.method.invoke(null, type, Object.class);
  }

  public ReflectiveMethodFactory(Method method) {
    this.method = method;
  }
}

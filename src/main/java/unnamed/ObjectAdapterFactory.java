/*
 * Factory contract that produces a typed adapter for a given type within a JSON context.
 */
package unnamed;

public interface ObjectAdapterFactory {
  <T> TypeAdapter2<T> create(JsonContext context, TypeInfo<T> type);
}

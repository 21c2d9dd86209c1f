package unnamed;

import java.lang.reflect.Field;

/**
 * Resolve the field name based on the Field object
 *
 */
public interface FieldNameResolver {

  /**
   * Resolve the field name for Field object
   *
   * @param field - Field
   * @return String, field name
   */
  String resolveName(Field field);
}

/*
 * Binds one JSON property to a target. It picks a deserializer, narrows the declared generic type
 * against a parameterized owner type, and reads the value. The value is then stored on the
 * instance, or put in the resolved map when there is no instance yet. If the parser reports a
 * pending reference, a resolve task is queued instead.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class FieldDeserializer extends PropertyBinder {

   public ObjectDeserializer valueDeserializer;

   public FieldDeserializer(Class<?> clazz, PropertyInfo info) {
      super(clazz, info);
   }

   @Override
   public void writeValue(DefaultJsonParser parser, Object instance, Type fieldType, Map<String, Object> resolved) {
      // The deserializer is looked up once from the field's class and generic type and cached on
      // this binder.
      if (valueDeserializer == null) {
         valueDeserializer = parser.config.getDeserializer(info.fieldClass, info.genericType);
      }

      Type resolvedType = info.genericType;
      // When the owner type is parameterized, the field's declared type is resolved against it.
      // The deserializer is fetched again on every such call, replacing the cached one.
      boolean resolveGeneric = fieldType instanceof ParameterizedType;
      if (resolveGeneric) {
         resolvedType = PropertyInfo.resolveGenericType(clazz, fieldType, resolvedType);
         valueDeserializer = parser.config.getDeserializer(resolvedType);
      }

      // If the resolved type is still parameterized and TypeUtils.sameTypeArguments matches its
      // arguments against the raw owner class's type parameters, it is rebuilt as a
      // ParameterizedTypeImpl with the same arguments, owner and raw type.
      if (resolvedType instanceof ParameterizedType && resolveGeneric) {
         ParameterizedType typeVar = (ParameterizedType) resolvedType;
         ParameterizedType iType = (ParameterizedType) fieldType;

         Type[] typeArgs = typeVar.getActualTypeArguments();
         Type rawType = iType.getRawType();

         if (rawType instanceof Class) {
            Type[] iTypeArgs = iType.getActualTypeArguments();
            if (TypeUtils.sameTypeArguments(typeArgs, ((Class<?>) rawType).getTypeParameters(), iTypeArgs)) {
               resolvedType = new ParameterizedTypeImpl(typeArgs, typeVar.getOwnerType(), typeVar.getRawType());
            }
         }
      }

      Object value;
      // The format-aware overload is used only when the property has a format and the deserializer
      // supports it.
      if (info.format != null && valueDeserializer instanceof ContextObjectDeserializer) {
         value =
             ((ContextObjectDeserializer) valueDeserializer).deserialize(parser, resolvedType, info.name, info.format);
      } else {
         value = valueDeserializer.deserialize(parser, resolvedType, info.name);
      }

      // 1 means a reference still has to be resolved
      if (parser.resolveStatus == 1) {
         // The task keeps this binder and the current parser context so the value can be assigned
         // later. Resetting the status to 0 stops later properties from being treated as pending
         // references.
         DefaultJsonParser.ResolveTask task = parser.addResolveTask();
         task.fieldDeserializer = this;
         task.context = parser.context;
         parser.resolveStatus = 0;
      } else {
         if (instance == null) {
            resolved.put(info.name, value);
         } else {
            // A null is dropped only for byte, short, float and double fields, which keep their
            // current value. Every other type, null included, goes to setValue.
            if (value == null) {
               if (info.fieldClass == byte.class || info.fieldClass == short.class || info.fieldClass == float.class
                   || info.fieldClass == double.class) {
                  return;
               }
            }
            setValue(instance, value);
         }
      }
   }
}

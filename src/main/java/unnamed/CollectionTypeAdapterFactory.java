/*
 * Gson type adapter factory for Collection types. create resolves the element type, gets Gson's
 * adapter for it, and pairs that adapter with a collection constructor from the
 * ConstructorConstructor. The resulting adapter reads a JSON array into a new collection and
 * writes a collection back as an array. JSON null maps to Java null in both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor ctor) {
       super();
       this.constructorConstructor = ctor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
       Type type = typeToken.getType();

       Class<? super T> rawType = typeToken.getRawType();

       // 如果不是有效得集合则返回空
       if(!Collection.class.isAssignableFrom(rawType)) {
          return null;
       }
       Type elementType = this.elementType(type, rawType);
       TypeAdapter elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
       ObjectConstructor constructor = this.constructorConstructor.get(typeToken);
       return new CollectionTypeAdapter<>(gson, elementType, elementTypeAdapter, constructor);
    }

    // 集合的元素类型，不是参数化类型就用 Object
    private final Type elementType(Type typeFromType, Class class1Raw) {
       // Views the type through Collection: for example, ArrayList<String> becomes
       // Collection<String>. A wildcard such as ? extends Foo is then replaced by its first upper
       // bound.
       Type localType = $Gson$Types.getSupertype(typeFromType, class1Raw, Collection.class);
       Type resolveType;

       if(localType instanceof WildcardType) {
           resolveType = ((WildcardType)localType).getUpperBounds()[0];
        } else {
           resolveType = localType;
        }

       // For example, a raw List is not parameterized, so its elements are handled as Object;
       // Collection<Integer> yields its first type argument, Integer.
       return resolveType instanceof ParameterizedType ? ((ParameterizedType)resolveType).getActualTypeArguments()[0] : (Type)Object.class;
    }

    public static final class CollectionTypeAdapter<E> extends TypeAdapter {
       public final TypeAdapter<E> elementAdapter;
       public final ObjectConstructor<? extends Collection<E>> constructor;

       // 读取
       @Override
       public Object read(JsonReader reader) throws IOException {
          Collection<E> collection;
          // The null token must be consumed with nextNull before returning, or the reader would
          // still be positioned on it.
          if(reader.peek() == JsonToken.NULL) {
             reader.nextNull();
             collection = null;

          } else {
              // 拿到 List
             collection = this.constructor.construct();
             reader.beginArray();
             while(reader.hasNext()) {
                collection.add(this.elementAdapter.read(reader));
             }
             reader.endArray();
          }

          return collection;
       }

       @Override
       public void write(JsonWriter writer, Object value) throws IOException {
          // 这个value是一个 list集合
          Collection collection = (Collection) value;
          if(collection == null) {
             writer.nullValue();

          } else {
             writer.beginArray();
             // 遍历所有
             Iterator iterator = collection.iterator();
             while(iterator.hasNext()) {
                 // 单个值
                Object element = iterator.next();
                // 写入
                this.elementAdapter.write(writer, (E) element);
             }

             writer.endArray();
          }
       }

       public CollectionTypeAdapter(Gson gson, Type elementType, TypeAdapter<E> elementTypeAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
          super();
          // The wrapper receives Gson, the element adapter and the declared element type, so
          // writing can use an adapter for each element's runtime class.
          this.elementAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, elementTypeAdapter, elementType);
          this.constructor = constructor;
       }
    }
}

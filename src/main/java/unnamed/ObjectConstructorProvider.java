/*
 * Chooses how to create a new, empty instance of a requested type and returns it as a Supplier.
 * The order is: a registered creator for the exact type, then one for the raw class, then the
 * class's no-argument constructor, then a default implementation for Collection and Map types, and
 * last an UnsafeAllocatorCreator. Because of the final fallback, createAdapter never returns null.
 * The suppliers hold a reference to this provider.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class ObjectConstructorProvider {
    /**
     * Keys can be full parameterized types or raw classes, since createAdapter looks up both.
     */
    public final Map<Type, ObjectCreator<?>> instanceCreators;

    public final ReflectionHelper accessor = ReflectionHelper.INSTANCE;

    public ObjectConstructorProvider(Map<Type, ObjectCreator<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    /** Returns a function that can construct an instance of a requested type. */
    public <T> Supplier<T> createAdapter(final TypeToken<T> typeToken) {

        // type keeps its generic arguments, such as Map<String, Integer>, while rawType is only
        // the class, such as Map.
        final Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();

        // first try an instance creator

        @SuppressWarnings("unchecked") // types must match
        final ObjectCreator<T> typeCreator = (ObjectCreator<T>) instanceCreators.get(type);
        if (typeCreator != null) {
            return new Supplier<T>() {
                public T get() {
                    // Even the raw-class match at the next step passes the full type to the
                    // creator, not the raw class.
                    return typeCreator.create(type);
                }
            };
        }

        // Next try raw type match for instance creators
        @SuppressWarnings("unchecked") // types must match
        final ObjectCreator<T> rawTypeCreator =
                (ObjectCreator<T>) instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            return new Supplier<T>() {
                public T get() {
                    return rawTypeCreator.create(type);
                }
            };
        }

        // Next try something which creates a new instance without any parameters

        Supplier<T> defaultConstructor = newDefaultConstructor(rawType);
        if (defaultConstructor != null) {
            return defaultConstructor;
        }

        Supplier<T> defaultImplementation = newDefaultImplementationConstructor(type, rawType);
        if (defaultImplementation != null) {
            return defaultImplementation;
        }

        // Finally fall back to an unsafe allocation
        return new UnsafeAllocatorCreator(this, rawType, type);
    }

    @Override public String toString() {
        return instanceCreators.toString();
    }

    /**
     * getDeclaredConstructor finds a no-argument constructor at any visibility. An interface has
     * none, so for example Map gets null here and goes on to the default-implementation step.
     */
    private <T> Supplier<T> newDefaultConstructor(Class<? super T> rawType) {
        try {
            final Constructor<? super T> constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                // This makes a non-public constructor callable through reflection.
                accessor.makeAccessible(constructor);
            }
            return new ReflectiveConstructor<>(this,constructor);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Constructors for common interface types like Map and List and their subtypes.
     */
    private <T> Supplier<T> newDefaultImplementationConstructor(
            final Type type, Class<? super T> rawType) {
        // More specific types are tested first, since a SortedSet or EnumSet is also a Set and a
        // Set is also a Collection. Any other Collection, such as List, gets an ArrayListFactory.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return new SortedSetCreator<>(this);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                // EnumSet receives the full type, which carries the enum element type.
                return new EnumSetCreator( this,type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                return new SetFactory(this);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                return new QueueCreator<>(this);
            } else {
                return new ArrayListFactory<T>(this);
            }
        }

        if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is tested before ConcurrentMap and SortedMap because it is
            // both.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return new ConcurrentNavigableMapCreator( this);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return new ConcurrentMapFactory(this);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                return new SortedMapCreator<>(this);
            } else if (type instanceof ParameterizedType&& !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType)type).getActualTypeArguments()[0]).getRawType())) {
                    return new ComplexMapCreator<T>(this);
            } else {
                return new DefaultFactory<T>(this);
            }
        }

        // Types that are neither Collection nor Map return null, and createAdapter then falls back
        // to unsafe allocation.
        return null;
    }

}

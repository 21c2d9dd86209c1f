/*
 * Describes one property of a class for reflection-based mapping: its name, raw and generic type,
 * sort order, flags, read and write annotations, format and a 64-bit hash of the name. The
 * field-only constructor takes types as given. The full constructor picks the type from a setter
 * parameter, a getter return or a field, then replaces type variables with the concrete arguments
 * reachable from the given class. The static resolveGenericType does that substitution for arrays,
 * bare variables and parameterized types, and returns the very same object when nothing changes,
 * which the full constructor tests by identity. Instances sort by order, then by name.
 */
package unnamed;

import org.greenrobot.greendao.Property;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class PropertyInfo implements Comparable<PropertyInfo>
{
    /**
     * Primary sort key in compareTo; constructors clamp negative input to 0, and it stays writable
     * after construction.
     */
    public int           order;
    public final String  name;
    /**
     * Taken from the read annotation, else the write annotation; empty when neither is given.
     */
    public final String[] alternateNames;
    public final Type  genericType;
    public final Class<?> type;
    public final Class<?> declaringClass;
    public final Method  getter;
    public final Field   field;
    public final int     flags;
    public final boolean isTransient;
    public final boolean isPublic;
    /**
     * In the full constructor this is false for a one-parameter setter, true for any other
     * accessor read through its return type, and for a field-only property true exactly when the
     * field is final. It is always false from the field-only constructor.
     */
    public final boolean isGetter;
    /**
     * True for enum types unless they implement CustomEnumMarker.
     */
    public final boolean isEnumType;
    /**
     * FNV-1a of the name, computed the same way in both constructors, so equal names give equal
     * hashes.
     */
    public final long    hash;
    public final PropertyAnnotation readAnnotation;
    public final PropertyAnnotation writeAnnotation;
    /**
     * Format string from the annotation, or null when there is no annotation or the format is only
     * whitespace.
     */
    public final String format;
    
    /**
     * Substitutes type variables in fieldType with concrete arguments, where type is the concrete
     * type seen for subClass. It returns fieldType itself whenever nothing is resolved, so callers
     * can compare results by identity.
     */
    public static Type resolveGenericType(Class<?> subClass, Type type, Type fieldType) {
        // Without a class or a context type there is nothing to substitute against.
        if (subClass == null || type == null) {
            return fieldType;
        }
        // A generic array resolves its component; if that changes, the result is a plain array
        // class, e.g. T[] with T bound to String becomes String[].class, so any generic arguments
        // of the component are dropped.
        if (fieldType instanceof GenericArrayType) {
            final GenericArrayType genericArrayType = (GenericArrayType)fieldType;
            final Type genericComponentType = genericArrayType.getGenericComponentType();
            final Type resolveGenericType = resolveGenericType(subClass, type, genericComponentType);
            if (genericComponentType != resolveGenericType) {
                fieldType = Array.newInstance(TypeUtils.getRawClass(resolveGenericType), 0).getClass();
            }
            return fieldType;
        }
        // Only a parameterized context carries arguments, so any other context leaves fieldType
        // alone.
        if (!TypeUtils.isParameterized(type)) {
            return fieldType;
        }
        // A bare variable is matched by name against the raw class's type parameters, with a Class
        // context first swapped for its generic superclass. Example: Box<T> seen as Box<String>
        // maps T at index 0 to String. With no name match, control falls through and fieldType is
        // returned.
        if (fieldType instanceof TypeVariable) {
            ParameterizedType genericSuperclass = (ParameterizedType)(type instanceof Class
                    ? TypeUtils.toParameterizedType(((Class<?>)type).getGenericSuperclass()) : type);
            final Class<?> rawClass = TypeUtils.getRawClass(genericSuperclass);
            final TypeVariable typeVariable = (TypeVariable)fieldType;
            for (int i = 0; i < rawClass.getTypeParameters().length; ++i) {
                if (rawClass.getTypeParameters()[i].getName().equals(typeVariable.getName())) {
                    return genericSuperclass.getActualTypeArguments()[i];
                }
            }
        }
        // For a form like List<T>, arguments come from the context type paired with subClass's own
        // parameters, or else from subClass's generic superclass paired with the superclass's
        // parameters; if neither is parameterized, the loop below exits at once.
        if (fieldType instanceof ParameterizedType) {
            ParameterizedType possibleGenericTypeAnomaly = (ParameterizedType)fieldType;
            final Type[] actualTypeArguments = possibleGenericTypeAnomaly.getActualTypeArguments();
            ParameterizedType genericSuperclass2 = null;
            TypeVariable[] typeParameters = null;
            if (type instanceof ParameterizedType) {
                genericSuperclass2 = (ParameterizedType)type;
                typeParameters = subClass.getTypeParameters();
            }
            else if (subClass.getGenericSuperclass() instanceof ParameterizedType) {
                genericSuperclass2 = (ParameterizedType)subClass.getGenericSuperclass();
                typeParameters = subClass.getSuperclass().getTypeParameters();
            }
            boolean changed = false;
            Type[] superTypeArguments = null;
            // Only direct arguments are examined; a variable nested deeper, as in List<List<T>>,
            // is left as it is.
            for (int j = 0; j < actualTypeArguments.length; ++j) {
                if (genericSuperclass2 == null) {
                    break;
                }
                final Type argument = actualTypeArguments[j];
                if (argument instanceof TypeVariable) {
                    final TypeVariable argumentVariable = (TypeVariable)argument;
                    for (int k = 0; k < typeParameters.length; ++k) {
                        if (typeParameters[k].getName().equals(argumentVariable.getName())) {
                            // The context arguments are fetched once, on the first match.
                            if (superTypeArguments == null) {
                                superTypeArguments = genericSuperclass2.getActualTypeArguments();
                            }
                            actualTypeArguments[j] = superTypeArguments[k];
                            changed = true;
                        }
                    }
                }
            }
            // A new ParameterizedTypeImpl keeping the owner and raw type is built only if some
            // argument was replaced; e.g. List<T> with T bound to Integer becomes List<Integer>.
            if (changed) {
                possibleGenericTypeAnomaly = new ParameterizedTypeImpl(actualTypeArguments, possibleGenericTypeAnomaly.getOwnerType(), possibleGenericTypeAnomaly.getRawType());
                return possibleGenericTypeAnomaly;
            }
        }
        return fieldType;
    }
    
    /**
     * Field-only constructor: no accessor, no annotations, no format and no alternate names, with
     * types taken as passed. fieldClass and name must be non-null, since isEnum and length are
     * called on them.
     */
    public PropertyInfo(final String name, final Class<?> klass, final Class<?> fieldClass, final Type type, final Field field, int order, final int flags) {
        this.order = 0;
        if (order < 0) {
            order = 0;
        }
        this.name = name;
        this.declaringClass = klass;
        this.genericType = type;
        this.type = fieldClass;
        this.getter = null;
        this.field = field;
        this.order = order;
        this.flags = flags;
        this.isEnumType = (fieldClass.isEnum() && !CustomEnumMarker.class.isAssignableFrom(fieldClass));
        this.readAnnotation = null;
        this.writeAnnotation = null;
        // Any given field counts as public here whatever its modifiers; only the transient flag is
        // read from them.
        if (field != null) {
            final int modifiers = field.getModifiers();
            this.isPublic = true;
            this.isTransient = Modifier.isTransient(modifiers);
        }
        else {
            this.isPublic = false;
            this.isTransient = false;
        }
        this.isGetter = false;
        // 64-bit FNV-1a hash of the name
        long hashValue = -3750763034362895579L;
        // Each UTF-16 char is XORed in and then multiplied by the FNV prime; the long product
        // wraps modulo 2^64, which FNV relies on.
        for (int i = 0; i < name.length(); ++i) {
            hashValue = (hashValue ^ (long)name.charAt(i)) * 1099511628211L;
        }
        this.hash = hashValue;
        this.format = null;
        this.alternateNames = new String[0];
    }
    
    /**
     * Full constructor. With genericSupport false, raw classes serve as the generic types. When
     * getter is null a non-null field is required, because its type and declaring class are read.
     */
    public PropertyInfo(final String name, final Method getter, final Field field, final Class<?> clazz, Type type, int order, final int flags, final PropertyAnnotation writeAnnotation, PropertyAnnotation propertyAnnotation, final boolean genericSupport) {
        this.order = 0;
        if (order < 0) {
            order = 0;
        }
        this.name = name;
        this.getter = getter;
        this.field = field;
        this.order = order;
        this.writeAnnotation = writeAnnotation;
        this.readAnnotation = propertyAnnotation;
        this.flags = flags;
        // The read annotation wins for format and alternate names; the write annotation is the
        // fallback.
        if (propertyAnnotation == null) {
            propertyAnnotation = writeAnnotation;
        }
        String format = null;
        if (propertyAnnotation != null) {
            format = propertyAnnotation.format();
            if (format.trim().length() == 0) {
                format = null;
            }
            this.alternateNames = propertyAnnotation.alternateNames();
        }
        else {
            this.alternateNames = new String[0];
        }
        this.format = format;
        if (field != null) {
            final int modifiers = field.getModifiers();
            // Public when there is no accessor, or when the field has the public bit set and the
            // accessor returns exactly the field's type; 0x80 below is the transient bit of
            // java.lang.reflect.Modifier.
            this.isPublic = (getter == null || ((modifiers & 0x1) != 0x0 && getter.getReturnType() == field.getType()));
            this.isTransient = ((modifiers & 0x80) != 0x0);
        }
        else {
            this.isPublic = false;
            this.isTransient = false;
        }
        // 64-bit FNV-1a hash of the name
        long hashValue = -3750763034362895579L;
        for (int i = 0; i < name.length(); ++i) {
            hashValue = (hashValue ^ (long)name.charAt(i)) * 1099511628211L;
        }
        this.hash = hashValue;
        Type genericParameterTypes = null;
        Class<?> rawClass;
        Class<?> declaringClass;
        if (getter != null) {
            final Class<?>[] parameterTypes = getter.getParameterTypes();
            // A single-parameter method is treated as a setter typed by its parameter; Class,
            // String and primitive parameters keep their raw class.
            if (parameterTypes.length == 1) {
                rawClass = parameterTypes[0];
                if (rawClass == Class.class || rawClass == String.class || rawClass.isPrimitive() || !genericSupport) {
                    genericParameterTypes = rawClass;
                }
                else {
                    genericParameterTypes = getter.getGenericParameterTypes()[0];
                }
                this.isGetter = false;
            }
            else {
                // Any other parameter count uses the return type, as for a getter.
                rawClass = getter.getReturnType();
                if (rawClass == Class.class || !genericSupport) {
                    genericParameterTypes = rawClass;
                }
                else {
                    genericParameterTypes = getter.getGenericReturnType();
                }
                this.isGetter = true;
            }
            declaringClass = getter.getDeclaringClass();
        }
        else {
            rawClass = field.getType();
            // For a field, enums join primitives and String as types that are used raw.
            if (rawClass.isPrimitive() || rawClass == String.class || rawClass.isEnum() || !genericSupport) {
                genericParameterTypes = rawClass;
            }
            else {
                genericParameterTypes = field.getGenericType();
            }
            declaringClass = field.getDeclaringClass();
            this.isGetter = Modifier.isFinal(field.getModifiers());
        }
        this.declaringClass = declaringClass;
        // A property typed by a bare variable, such as T value in Base<T>, is resolved by walking
        // from clazz up to the declaring class. Example: Sub extends Base<String>, with clazz Sub
        // and type null; at Sub the superclass arguments are [String], the walk stops at Base, and
        // T's index 0 yields String, so type becomes String.class.
        if (rawClass == Object.class && genericParameterTypes instanceof TypeVariable) {
            final TypeVariable typeVariable = (TypeVariable)genericParameterTypes;
            Type[] actualTypeArguments = null;
            if (type instanceof ParameterizedType) {
                actualTypeArguments = ((ParameterizedType)type).getActualTypeArguments();
            }
            Class<?> superClass = clazz;
            while (superClass != null && superClass != Object.class && superClass != this.declaringClass) {
                final Type genericSuperclass = superClass.getGenericSuperclass();
                if (genericSuperclass instanceof ParameterizedType) {
                    final Type[] superTypeArguments = ((ParameterizedType)genericSuperclass).getActualTypeArguments();
                    // This level's superclass arguments are handed to
                    // TypeUtils.resolveTypeArguments together with the class's parameters and the
                    // arguments carried up so far, and then become the arguments carried to the
                    // next level.
                    TypeUtils.resolveTypeArguments(superTypeArguments, superClass.getTypeParameters(), actualTypeArguments);
                    actualTypeArguments = superTypeArguments;
                }
                superClass = superClass.getSuperclass();
            }
            Type resolvedType = null;
            if (actualTypeArguments != null) {
                final TypeVariable[] typeParameters = this.declaringClass.getTypeParameters();
                for (int j = 0; j < typeParameters.length; ++j) {
                    if (typeVariable.equals(typeParameters[j])) {
                        resolvedType = actualTypeArguments[j];
                        break;
                    }
                }
            }
            // On success the early return skips the general resolution below, because every final
            // type field is already set.
            if (resolvedType != null) {
                this.type = TypeUtils.getRawClass(resolvedType);
                this.genericType = resolvedType;
                this.isEnumType = (this.type.isEnum() && !CustomEnumMarker.class.isAssignableFrom(this.type));
                return;
            }
        }
        // Any generic type that is not a plain Class goes through resolveGenericType, with clazz
        // as the context when no type is given. rawClass changes only when the result is a
        // ParameterizedType or a Class, so an unresolved variable keeps the erased type.
        if (!(genericParameterTypes instanceof Class<?>)) {
            if (type == null) {
                type = clazz;
            }
            final Type resolveGenericType = resolveGenericType(clazz, type, genericParameterTypes);
            if (resolveGenericType != genericParameterTypes) {
                if (resolveGenericType instanceof ParameterizedType) {
                    rawClass = TypeUtils.getRawClass(resolveGenericType);
                }
                else if (resolveGenericType instanceof Class) {
                    rawClass = TypeUtils.getRawClass(resolveGenericType);
                }
            }
            genericParameterTypes = resolveGenericType;
        }
        this.genericType = genericParameterTypes;
        this.type = rawClass;
        this.isEnumType = (!rawClass.isArray() && rawClass.isEnum() && !CustomEnumMarker.class.isAssignableFrom(rawClass));
    }
    
    @Override
    public int compareTo(final PropertyInfo propertyInfo) {
        if (this.order < propertyInfo.order) {
            return -1;
        }
        if (this.order > propertyInfo.order) {
            return 1;
        }
        return this.name.compareTo(propertyInfo.name);
    }
    
    @Override
    public String toString() {
        return this.name;
    }
}

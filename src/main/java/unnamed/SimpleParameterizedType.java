/*
 * A plain ParameterizedType that holds type arguments, an owner and a raw type. Equality and
 * hashing go by content, so two instances describing the same types compare equal.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class SimpleParameterizedType implements ParameterizedType {
    public final Type[] actualTypeArguments;

    public final Type ownerType;

    public final Type rawType;

    public SimpleParameterizedType(Type[] actualTypeArguments, Type ownerType, Type rawType) {
        super();

        // The array is stored as given, and getActualTypeArguments returns that same array object.
        this.actualTypeArguments = actualTypeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // An exact class match is required, so another ParameterizedType implementation with the
        // same parts is not equal to this one.
        if (other == null || SimpleParameterizedType.class != other.getClass()) {
            return false;
        }

        SimpleParameterizedType that = (SimpleParameterizedType) other;

        // Arrays.equals compares the argument arrays element by element and treats two null arrays
        // as equal.
        if (!Arrays.equals(actualTypeArguments, that.actualTypeArguments)) {
            return false;
        }
        if (ownerType != null ? !ownerType.equals(that.ownerType) : that.ownerType != null) {
            return false;
        }
        return rawType != null ? rawType.equals(that.rawType) : that.rawType == null;
    }

    @Override
    public int hashCode() {
        // The hash is a base-31 combination of the three parts, with 0 for any null part. Since it
        // uses the same parts that equals compares, equal instances get equal hashes.
        int result = actualTypeArguments != null ? Arrays.hashCode(actualTypeArguments) : 0;
        result = 31 * result + (ownerType != null ? ownerType.hashCode() : 0);
        result = 31 * result + (rawType != null ? rawType.hashCode() : 0);
        return result;
    }
}

package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

import java.util.Objects;

/**
 * Mutable pair of values that compares equal to a {@link Pair} holding the same values.
 *
 * @param <T> the type of element held in the pair
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {
    /**
     * Equal only to an androidx Pair holding equal values. Another MutablePair never compares
     * equal, because it is not a Pair.
     */
    @Nullable
    public T first;
    @Nullable
    public T second;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    /**
     * Null elements hash as 0. XOR means swapping first and second gives the same hash.
     */
    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return TextHelpers.newBuilder("Pair{")
            .append(String.valueOf(first))
            .append(" ")
            .append(String.valueOf(second))
            .append("}")
            .toString();
    }
}

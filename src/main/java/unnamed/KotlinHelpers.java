package unnamed;

import java.util.Collection;

/** Kotlin runtime helpers under the names the code calls: collection size and Result failures. */
public final class KotlinHelpers {
    public static int collectionSizeOrDefault(Iterable<?> items, int fallback) {
        return items instanceof Collection ? ((Collection<?>) items).size() : fallback;
    }

    public static Object createFailure(Throwable e) {
        return new ResultCompat.Failure(e);
    }
}

package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Kotlin's collection functions (kotlin.collections.CollectionsKt, MapsKt) under the names the code
 * calls them by, short and long; each hands on to the Kotlin runtime.
 */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    public static <T> T k(List<? extends T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T first(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static <T> T h(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    public static <T> T p(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }

    public static <T> List<T> take(Iterable<? extends T> items, int count) {
        return kotlin.collections.CollectionsKt.take(items, count);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static <T extends Comparable<? super T>> List<T> z(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.sorted(items);
    }

    public static <T extends Comparable<? super T>> T maxOrNull(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.maxOrNull(items);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> items) {
        return kotlin.collections.CollectionsKt.toMutableList(items);
    }

    @SafeVarargs
    public static <T> List<T> q(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> u(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.toMap(pairs);
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    public static void F() {
        throwIndexOverflow();
    }

    public static void throwCountOverflow() {
        kotlin.collections.CollectionsKt.throwCountOverflow();
    }
}

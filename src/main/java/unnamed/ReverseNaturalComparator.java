package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Orders Comparable values in descending natural order by comparing b to a; INSTANCE is the one
 * shared instance.
 */
public final class ReverseNaturalComparator implements Comparator {
    public static final ReverseNaturalComparator INSTANCE = new ReverseNaturalComparator();
    
    @Override
    public int compare(Object a, Object b) {
        // A non-Comparable argument throws ClassCastException here, and a null argument throws at
        // the checks that follow.
        Comparable val1 = (Comparable) a;
        Comparable val2 = (Comparable) b;
        Intrinsics.checkNotNullParameter(val1, "a");
        Intrinsics.checkNotNullParameter(val2, "b");
        return val2.compareTo(val1);
    }
    
    @Override
    public Comparator<Comparable<Object>> reversed() {
        // This returns the shared ReverseComparatorHolder.INSTANCE rather than wrapping this
        // comparator.
        return (Comparator<Comparable<Object>>) (Comparator) ReverseComparatorHolder.INSTANCE;
    }
}

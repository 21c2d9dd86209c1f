package unnamed;

import java.util.Comparator;

/**
 * Orders the chart's shape configs back to front: grid and areas first, then lines and points,
 * axes, marks, and the highlight and selection on top.
 */
public class ZOrderComparator implements Comparator<BaseShapeConfig> {
    /** Drawing rank of each renderer type, by type. */
    private static final int[] RANK = {1, 10, 3, 4, 5, 0, 6, 7, 2, 8, 9};

    @Override
    public int compare(BaseShapeConfig a, BaseShapeConfig b) {
        return Integer.compare(rank(a.getType()), rank(b.getType()));
    }

    private static int rank(int type) {
        return type >= 0 && type < RANK.length ? RANK[type] : RANK.length;
    }
}

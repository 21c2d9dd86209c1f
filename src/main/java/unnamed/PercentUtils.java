package unnamed;

import java.util.List;

/**
 * Whole-number shares of a total (100 for percentages, 1000 per mille) for a list of amounts,
 * in the same order: each gets its rounded-down share, and what rounding leaves goes one by one
 * to the largest remainders, so the shares add up to the total. All shares are 0 when the
 * amounts add up to 0.
 */
public final class PercentUtils {
    private PercentUtils() {
    }

    public static int[] distributeRatios(List<Integer> amounts, int total) {
        int[] shares = new int[amounts.size()];
        long sum = 0;
        for (Integer amount : amounts) sum += amount;
        if (sum <= 0) return shares;
        long[] remainders = new long[shares.length];
        int given = 0;
        for (int i = 0; i < shares.length; i++) {
            long scaled = (long) amounts.get(i) * total;
            shares[i] = (int) (scaled / sum);
            remainders[i] = scaled % sum;
            given += shares[i];
        }
        for (; given < total; given++) {
            int largest = 0;
            for (int i = 1; i < shares.length; i++) if (remainders[i] > remainders[largest]) largest = i;
            shares[largest]++;
            remainders[largest] = -1;
        }
        return shares;
    }

    public static int[] calculatePercents(List<Integer> amounts, int total) {
        return distributeRatios(amounts, total);
    }

    public static int[] toPercents(List<Integer> amounts, int total) {
        return distributeRatios(amounts, total);
    }

    public static int[] toPercentages(List<Integer> amounts, int total) {
        return distributeRatios(amounts, total);
    }
}

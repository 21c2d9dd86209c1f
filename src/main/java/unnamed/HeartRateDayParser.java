/*
 * Turns a day of one-byte heart-rate samples into chart points, one per bucket of five samples,
 * and also returns the last bucket value. A first pass finds the highest and lowest samples that
 * pass HeartRateParsers.heartRateRangeFilter and the buckets that hold them. A second pass
 * averages each bucket's valid samples and puts those peaks in place of the averages, so the chart
 * keeps them.
 */
package unnamed;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;
import android.util.SparseArray;

public final class HeartRateDayParser extends Lambda<Pair<SparseArray<FloatSumEntry>, Integer>> implements Function1<byte[], Pair<SparseArray<FloatSumEntry>, Integer>> {
    public static final HeartRateDayParser INSTANCE = new HeartRateDayParser();

    public HeartRateDayParser() {
        super(1);
    }

    @Override
    public Pair<SparseArray<FloatSumEntry>, Integer> invoke(byte[] it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1<Integer, Boolean> heartRateRangeFilter = HeartRateParsers.heartRateRangeFilter;
        SparseArray<FloatSumEntry> chartData = new SparseArray<>();
        IntRef maxHrPeak = new IntRef();
        maxHrPeak.element = Integer.MIN_VALUE;
        IntRef minHrPeak = new IntRef();
        minHrPeak.element = Integer.MAX_VALUE;
        int length = it.length;
        int maxHrTimeBucket = -1;
        int minHrTimeBucket = -1;
        // every five samples form one bucket
        for (int i = 0; i < length; i++) {
            // Masking reads each byte as 0 to 255 rather than -128 to 127.
            int hr = it[i] & 0xff;
            if (heartRateRangeFilter.invoke(Integer.valueOf(hr)).booleanValue()) {
                // Strict comparisons keep the first bucket on ties; the 1 <= hr test always holds
                // after the 30 to 240 filter.
                if (hr > maxHrPeak.element) {
                    maxHrPeak.element = hr;
                    maxHrTimeBucket = i / 5;
                }
                int minHr = minHrPeak.element;
                if (1 <= hr && minHr > hr) {
                    minHrPeak.element = hr;
                    minHrTimeBucket = i / 5;
                }
            }
        }
        LogKt.logDebug("WholeDayHeartRateDataProcess", new HeartRateExtremes(maxHrPeak, minHrPeak));
        int sampleIndex = 0;
        int bucketIndex = 0;
        boolean skipNext = false;
        int hrSum = 0;
        int hrCount = 0;
        int lastHr = 0;
        int sampleCount = it.length;
        // A bucket closes at sample index 4, 9, 14 and so on; samples after the last full bucket
        // are never emitted, and a bucket with no valid sample adds no entry but still advances
        // bucketIndex.
        while (sampleIndex < sampleCount) {
            // skipNext drops the next sample entirely, so after the first-bucket case the second
            // bucket averages only samples 6 to 9.
            if (skipNext) {
                skipNext = false;
            } else {
                int sample = it[sampleIndex] & 0xff;
                if (heartRateRangeFilter.invoke(Integer.valueOf(sample)).booleanValue()) {
                    hrSum += sample;
                    hrCount++;
                }
                if ((sampleIndex + 1) % 5 == 0) {
                    if (hrCount > 0) {
                        // The average is truncated: valid samples 60 and 71 give 131 / 2 = 65.5,
                        // stored as 65.
                        int bucketHr = (int) ((((float) hrSum) * 1.0f) / ((float) hrCount));
                        int hrTimeIndex = sampleIndex / 5;
                        int minPeak = minHrPeak.element;
                        int maxPeak = maxHrPeak.element;
                        // The else branches run only when the min and max differ and both fall in
                        // this same bucket; otherwise a bucket holding one peak shows that peak
                        // instead of its average.
                        if (minPeak == maxPeak || hrTimeIndex != minHrTimeBucket || hrTimeIndex != maxHrTimeBucket) {
                            if (minHrTimeBucket == hrTimeIndex) {
                                bucketHr = minPeak;
                            } else if (maxHrTimeBucket == hrTimeIndex) {
                                bucketHr = maxPeak;
                            }
                        } else if (hrTimeIndex == 0) {
                            // Both peaks in bucket 0: min and then max go to key 0, and
                            // SparseArray.put replaces, so only the max stays and the average is
                            // not stored.
                            chartData.put(bucketIndex, new FloatSumEntry(bucketIndex, minPeak));
                            chartData.put(bucketIndex, new FloatSumEntry(bucketIndex, maxHrPeak.element));
                            skipNext = true;
                        } else {
                            int lastIndex = bucketIndex - 1;
                            // Both peaks in a later bucket: the min overwrites the previous
                            // bucket's entry and this bucket shows the max, so peaks in bucket 3
                            // put the min at key 2 and the max at key 3.
                            chartData.put(lastIndex, new FloatSumEntry(lastIndex, minPeak));
                            bucketHr = maxHrPeak.element;
                        }
                        if (!skipNext) {
                            chartData.put(bucketIndex, new FloatSumEntry(bucketIndex, bucketHr));
                            lastHr = bucketHr;
                        } else {
                            // lastHr still takes the average here, even though no entry was stored
                            // for it.
                            lastHr = bucketHr;
                        }
                    }
                    hrCount = 0;
                    hrSum = 0;
                    bucketIndex++;
                }
            }
            sampleIndex++;
        }
        // When no bucket had a valid sample, chartData is empty and lastHr is 0.
        return new Pair<>(chartData, Integer.valueOf(lastHr));
    }
}

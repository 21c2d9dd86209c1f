package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

/** Log line of the highest and lowest heart rate that the whole-day parser found. */
public final class HeartRateExtremes extends Lambda<String> implements Function0<String> {
    public final IntRef maxHrPeak;
    public final IntRef minHrPeak;

    public HeartRateExtremes(IntRef maxHrPeak, IntRef minHrPeak) {
        super(0);
        this.maxHrPeak = maxHrPeak;
        this.minHrPeak = minHrPeak;
    }

    @Override
    public String invoke() {
        return "max hr " + this.maxHrPeak.element + ", min hr " + this.minHrPeak.element;
    }
}

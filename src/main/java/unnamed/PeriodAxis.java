package unnamed;

import android.util.SparseArray;

import java.util.Calendar;
import java.util.List;

/**
 * Builds a period chart from its items: one bar per item at the item's index, one slot per step
 * of the calendar field over the period, the x labels the subclass gives for each slot, and three
 * y lines (0, half, top) where top is the smallest 2, 4 or 10 times a power of ten that holds the
 * highest value. The time of slot 0 is taken back from the first item's time and index.
 */
public abstract class PeriodAxis {
    public final int field;

    public PeriodAxis(int field) {
        this.field = field;
    }

    /** The number of slots of the period that begins at start. */
    public abstract int slotCount(Calendar start);

    /** The label of a slot at its time, or null for none. */
    public abstract String label(int slot, Calendar time);

    public final ChartInput build(List<ChartItem> list) {
        SparseArray<FloatSumEntry> entries = new SparseArray<>();
        SparseArray<PanelInfo> points = new SparseArray<>();
        SparseArray<ChartPoint> labels = new SparseArray<>();
        if (list == null || list.isEmpty()) {
            return new ChartInput(entries, 0, points, labels);
        }
        int max = 0;
        int lastIndex = 0;
        for (ChartItem item : list) {
            entries.put(item.index, new FloatSumEntry(item.index, (float) item.value));
            max = Math.max(max, item.value);
            lastIndex = Math.max(lastIndex, item.index);
        }
        ChartItem first = list.get(0);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(first.time);
        start.add(field, -first.index);
        int count = Math.max(slotCount(start), lastIndex + 1);
        for (int slot = 0; slot < count; slot++) {
            Calendar time = (Calendar) start.clone();
            time.add(field, slot);
            String text = label(slot, time);
            if (text != null) {
                ChartPoint point = new ChartPoint(slot, text);
                point.title = text;
                labels.put(slot, point);
            }
        }
        long half = 1;
        while (half * 2 < max) {
            half = nextStep(half);
        }
        for (int i = 0; i <= 2; i++) {
            points.put(i, new PanelInfo(half * i, String.valueOf(half * i)));
        }
        return new ChartInput(entries, count, points, labels);
    }

    /** 1, 2, 5, 10, 20, 50 and so on: the next of these after step. */
    public static long nextStep(long step) {
        long scale = 1;
        while (step / scale >= 10) {
            scale *= 10;
        }
        long lead = step / scale;
        return (lead == 1 ? 2 : lead == 2 ? 5 : 10) * scale;
    }
}

package unnamed;

import android.graphics.Color;
import android.util.SparseArray;

/**
 * Turns the stage segments of a sleep chart into a chart series: entry i is segment i (its
 * StageScale spans the segment's minutes), as high as its stage is light, so a touched data index
 * is the segment's index.
 */
public final class ChartDataFactory {
    public static ChartDataFactory instance;

    public ChartSeries create(SleepChartData data) {
        SparseArray<FloatSumEntry> entries = new SparseArray<>();
        for (int i = 0; i < data.segments.size(); i++) {
            entries.put(i, new FloatSumEntry(i, stageHeight(data.segments.get(i).stage)));
        }
        ChartSeries series = new ChartSeries(entries);
        series.stageInfo = data;
        // the blocks rise from the axis
        series.minY = 0f;
        return series;
    }

    /** The height of a stage's block (SleepChartData's codes): awake highest, deep lowest. */
    public static float stageHeight(int stage) {
        switch (stage) {
            case 6: return 135f;
            case 9: return 110f;
            case 4: return 85f;
            case 5: return 60f;
            default: return 35f;
        }
    }

    /** The colour of a stage's block. */
    public static int stageColor(int stage) {
        switch (stage) {
            case 6: return Color.parseColor("#FFA726");
            case 9: return Color.parseColor("#26A69A");
            case 4: return Color.parseColor("#7986CB");
            case 5: return Color.parseColor("#3949AB");
            default: return Color.parseColor("#BDBDBD");
        }
    }
}

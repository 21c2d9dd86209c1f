package unnamed;

/**
 * The x scale of a series of sleep stages: index i spans the minutes of stage i (from i - 0.5 to
 * i + 0.5), laid on a clock from the first stage's start to the last one's stop, so each stage
 * takes its length and the time between two naps stays empty.
 */
public class StageScale extends ScaleBase {
    private final SleepChartData stages;
    private final LinearScale clock;

    public StageScale(ChartBounds bounds, SleepChartData stages) {
        super(bounds);
        this.stages = stages;
        ChartBounds minutes = new ChartBounds();
        minutes.valueStart = stages.startSleep;
        minutes.valueEnd = stages.endSleep + 1;
        minutes.pixelStart = bounds.pixelStart;
        minutes.pixelEnd = bounds.pixelEnd;
        clock = new LinearScale(minutes);
    }

    @Override
    public float transform(float value) {
        int index = Math.max(0, Math.min(stages.segments.size() - 1, Math.round(value)));
        return minuteX(index, value - index + 0.5f);
    }

    /** The x at a part (0 its start, 1 its end) of stage index. */
    public float minuteX(int index, float part) {
        if (stages.segments.isEmpty()) {
            return rangeMin;
        }
        SleepChartData.SleepSegment stage = stages.segments.get(index);
        return clock.transform(stage.start + part * (stage.stop + 1 - stage.start));
    }

    /** The stage under an x, or the nearest one where none is. */
    @Override
    public float inverseTransform(float pixel) {
        float minute = clock.inverseTransform(pixel);
        int nearest = 0;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < stages.segments.size(); i++) {
            SleepChartData.SleepSegment stage = stages.segments.get(i);
            float away = minute < stage.start ? stage.start - minute : Math.max(0, minute - stage.stop - 1);
            if (away < distance) {
                nearest = i;
                distance = away;
            }
        }
        return nearest;
    }
}

package unnamed;

/**
 * The label over the sleep stage chart for the touched point or stage: its title, its value with
 * unit (or duration parts) and the date or time range it covers.
 */
public final class SleepStageDetail {
    public final String sleepLabel;
    public final String[] totalTimeValues;
    public final String durationText;

    public SleepStageDetail(String sleepLabel, String[] totalTimeValues, String durationText) {
        this.sleepLabel = sleepLabel;
        this.totalTimeValues = totalTimeValues;
        this.durationText = durationText;
    }
}

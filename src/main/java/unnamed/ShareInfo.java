package unnamed;

/**
 * The sleep statistics of one period as shared: the period's dates and title, the average score
 * and deep sleep minutes, and the average fall-asleep and wake-up minutes of the day (a negative
 * fall-asleep minute is before midnight).
 */
public final class ShareInfo {
    public final String dateTitle;
    public final String durationTitle;
    public final int score;
    public final int deepDuration;
    public final int startMinute;
    public final int endMinute;

    public ShareInfo(String dateTitle, String durationTitle, int score, int deepDuration, int startMinute, int endMinute) {
        this.dateTitle = dateTitle;
        this.durationTitle = durationTitle;
        this.score = score;
        this.deepDuration = deepDuration;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
    }
}

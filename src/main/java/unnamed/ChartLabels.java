package unnamed;

/** The hour labels under a day's heart-rate chart, evenly spread over the day. */
public final class ChartLabels {
    public static final String[] dayTimes = {"00:00", "06:00", "12:00", "18:00", "24:00"};

    private ChartLabels() {
    }
}

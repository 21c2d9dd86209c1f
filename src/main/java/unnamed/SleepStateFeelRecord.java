package unnamed;

/** One day's sleep state and feel as kept: its day key and the detail JSON ("sf" the feel, "sb" the states). */
public class SleepStateFeelRecord {
    public final String date;
    public final String detail;

    public SleepStateFeelRecord(String date, String detail) {
        this.date = date;
        this.detail = detail;
    }
}

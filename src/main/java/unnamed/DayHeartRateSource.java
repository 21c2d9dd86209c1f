package unnamed;

/**
 * A user's whole-day heart rate as the band stored it: one unsigned byte per minute of the day
 * ("yyyy-MM-dd"), or null when that day has none.
 */
public interface DayHeartRateSource {
    byte[] getHeartRateBytes(String userId, String date);
}

/*
 * Turns an integer distance in meters, or an integer calorie amount, into a display string.
 */
package unnamed;

public interface UnitFormatter {

	public String formatDistance(int meters);

	public String formatCalFat(int cals);
}

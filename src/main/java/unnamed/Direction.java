/*
 * Horizontal direction with three values: right, left, or none.
 */
package unnamed;

public enum Direction {
	RIGHT,
	LEFT,
	NONE;
}

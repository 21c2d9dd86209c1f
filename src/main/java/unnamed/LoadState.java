/*
 * Three constants, SUCCESS, ERROR and LOADING, naming a load's outcome.
 */
package unnamed;

public enum LoadState {
    SUCCESS,
    ERROR,
    LOADING
}

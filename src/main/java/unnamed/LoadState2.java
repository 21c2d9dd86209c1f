package unnamed;

/** State of a load that a Resource2 carries with its data. */
public enum LoadState2 {
    SUCCESS,
    ERROR,
    LOADING
}

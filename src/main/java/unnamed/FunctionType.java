package unnamed;

/**
 * The actions a function sheet offers beside sharing.
 */
public enum FunctionType {
    refresh
}

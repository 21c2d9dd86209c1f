package unnamed;

/**
 * The branch number of each LoadState in the day's OD chart, as Kotlin's when over the state
 * numbers them: 1 success, 2 loading, 3 error.
 */
public final class WhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[LoadState.values().length];

    static {
        $EnumSwitchMapping$0[LoadState.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadState.LOADING.ordinal()] = 2;
        $EnumSwitchMapping$0[LoadState.ERROR.ordinal()] = 3;
    }
}

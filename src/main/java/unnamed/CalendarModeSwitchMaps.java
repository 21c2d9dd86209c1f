package unnamed;

/** Bar sizes of the sleep statistics chart: DAY 1, WEEK 2, MONTH 3, YEAR 4. Indexed by CalendarMode ordinal; 0 is no case. */
public final class CalendarModeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$CalendarMode = ShareSwitchMaps.map(1, 2, 3, 4);

    private CalendarModeSwitchMaps() {
    }
}

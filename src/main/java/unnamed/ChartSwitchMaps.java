package unnamed;

/** Hour labels of the sleep statistics y-axis: WEEK 1, MONTH 2, YEAR 3 (DAY has none). Indexed by CalendarMode ordinal; 0 is no case. */
public final class ChartSwitchMaps {
    public static final int[] $SwitchMap$unnamed$CalendarMode = ShareSwitchMaps.map(0, 1, 2, 3);

    private ChartSwitchMaps() {
    }
}

package unnamed;

/** Rounded bar corners of the sleep statistics chart: only WEEK (1), whose bars are widest. Indexed by CalendarMode ordinal; 0 is no case. */
public final class ModeSwitchMaps {
    public static final int[] calendarModeMap = ShareSwitchMaps.map(0, 1, 0, 0);

    private ModeSwitchMaps() {
    }
}

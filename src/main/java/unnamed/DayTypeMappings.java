package unnamed;

/** The case of each DayType (by ordinal) in WearHintEmitter's switch. */
final class DayTypeMappings {
    static final int[] SWITCH_MAP = {1, 2, 3, 4};
}

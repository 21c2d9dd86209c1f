package unnamed;

/**
 * The login screen's per-brand choices, indexed by DeviceBrand ordinal: each brand has its own
 * case, numbered in the enum's order (MiFit 1, Zepp 2, Amazfit 3, Hollywood 4, Unknown 5).
 */
public final class ChannelSwitchMaps {
    public static final int[] TOGGLE_ICON = byBrand();
    public static final int[] DEFAULT_STATE = byBrand();
    public static final int[] CLICK_TOGGLE = byBrand();

    private ChannelSwitchMaps() {
    }

    private static int[] byBrand() {
        int[] cases = new int[DeviceBrand.values().length];
        for (DeviceBrand brand : DeviceBrand.values()) {
            cases[brand.ordinal()] = brand.ordinal() + 1;
        }
        return cases;
    }
}

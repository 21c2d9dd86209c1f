package unnamed;

public final class ConfigHolder {
    /**
     * Final field that always holds Defaults.DEFAULT.
     */
    public final Defaults defaults = Defaults.DEFAULT;
}

package unnamed;

public final class SleepHelperImpl implements SleepHelper {
}

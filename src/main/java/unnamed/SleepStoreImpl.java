package unnamed;

public final class SleepStoreImpl implements SleepStore {
}

package unnamed;

public final class SleepServiceImpl implements SleepService {
}

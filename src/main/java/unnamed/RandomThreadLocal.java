package unnamed;

import java.util.Random;

/**
 * Gives each thread its own Random, created on that thread's first get.
 */
public final class RandomThreadLocal extends ThreadLocal<Random> {

    @Override
    public Random initialValue() {
        return new Random();
    }

}

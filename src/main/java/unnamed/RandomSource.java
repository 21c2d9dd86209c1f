package unnamed;

/**
 * Extends RandomBase and adds a holder that gives each thread its own Random.
 */
public final class RandomSource extends RandomBase {

    public final RandomThreadLocal random = new RandomThreadLocal();

}

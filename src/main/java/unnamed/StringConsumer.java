package unnamed;

/**
 * A functional interface for consuming string data.
 */
public interface StringConsumer {
    /**
     * Takes one string and returns nothing; what happens to it is up to the implementer.
     */
    void accept(String data);
}

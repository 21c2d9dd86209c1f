package unnamed;

/**
 * Gives an ApiClient each time provide is called.
 */
public interface ClientProvider {
    ApiClient provide();
}

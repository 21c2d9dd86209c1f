package unnamed;

/**
 * Supplies two session values: a primary CountryCode and a secondary ConfigHandle.
 */
public interface SessionProviders {
    CountryCode getPrimary();

    ConfigHandle getSecondary();
}

package unnamed;

/**
 * Gives an ApiClient each time provide is called.
 */
public interface ClientProvider {
    ApiClient provide();

    /** The watch's heart-rate setting, which the PAI screen's setting card shows. */
    IHeartRateSetting getHeartRateSetting();
}

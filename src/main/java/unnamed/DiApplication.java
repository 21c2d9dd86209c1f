package unnamed;

/** The running Koin application, whose container is koin. */
public final class DiApplication {
    public final DiContainer koin;

    private DiApplication(DiContainer koin) {
        this.koin = koin;
    }

    public static DiApplication current() {
        return new DiApplication(DiContainer.current());
    }
}

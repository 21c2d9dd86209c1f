package unnamed;

public final class PrivacyFileSupplier extends Lambda implements Producer {
    public static final PrivacyFileSupplier INSTANCE = new PrivacyFileSupplier();

    public PrivacyFileSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Reads the PRIVACY asset array, once, through its lazy delegate.
        return LegalAgreements.readLegalJson(PolicyType.PRIVACY);
    }
}

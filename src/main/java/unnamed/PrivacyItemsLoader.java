package unnamed;

public final class PrivacyItemsLoader extends Lambda implements Producer {
    public static final PrivacyItemsLoader INSTANCE = new PrivacyItemsLoader();

    public PrivacyItemsLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Parses the PRIVACY asset into language/entry pairs, once, lazily.
        return LegalAgreements.loadItems(PolicyType.PRIVACY);
    }
}

package unnamed;

public final class ExperienceItemsLoader extends Lambda implements Producer {
    public static final ExperienceItemsLoader INSTANCE = new ExperienceItemsLoader();

    public ExperienceItemsLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Parses the EXPERIENCE asset into language/entry pairs, once, lazily.
        return LegalAgreements.loadItems(PolicyType.EXPERIENCE);
    }
}

package unnamed;

public final class AgreementItemsLoader extends Lambda implements Producer {
    public static final AgreementItemsLoader INSTANCE = new AgreementItemsLoader();

    public AgreementItemsLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Parses the AGREEMENT asset into language/entry pairs, once, lazily.
        return LegalAgreements.loadItems(PolicyType.AGREEMENT);
    }
}

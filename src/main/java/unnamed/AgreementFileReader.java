package unnamed;

public final class AgreementFileReader extends Lambda implements Producer {
    public static final AgreementFileReader INSTANCE = new AgreementFileReader();

    public AgreementFileReader() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Reads the AGREEMENT asset array, once, through its lazy delegate.
        return LegalAgreements.readLegalJson(PolicyType.AGREEMENT);
    }
}

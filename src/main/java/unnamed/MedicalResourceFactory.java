package unnamed;

public final class MedicalResourceFactory extends Lambda implements Producer {
    public static final MedicalResourceFactory INSTANCE = new MedicalResourceFactory();

    @Override
    public Object invoke() {
        return new HeartAlertStrings();
    }

    public MedicalResourceFactory() {
        super(0);
    }
}

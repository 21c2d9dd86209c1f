package unnamed;

public final class NormalResourceFactory extends Lambda implements Producer {
    public static final NormalResourceFactory INSTANCE = new NormalResourceFactory();

    @Override
    public Object invoke() {
        return new NormalAlertStrings();
    }

    public NormalResourceFactory() {
        super(0);
    }
}

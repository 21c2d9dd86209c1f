package unnamed;

/**
 * Zero-argument producer; invoke always returns Boolean.TRUE.
 */
public final class TrueSupplier extends Lambda implements Producer {
    public static final TrueSupplier INSTANCE = new TrueSupplier();

    public TrueSupplier() {
        super(0);
    }

    @Override // unnamed.Producer
    public Object invoke() {
        return Boolean.TRUE;
    }
}

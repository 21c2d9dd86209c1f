package unnamed;

/**
 * Stateless. Use INSTANCE instead of creating new suppliers.
 */
public final class DataExtendsNameSupplier implements Producer {
    public static final DataExtendsNameSupplier INSTANCE = new DataExtendsNameSupplier();

    @Override // unnamed.Producer
    public final Object invoke() {
        return "null != data.getExtends";
    }
}

package unnamed;

/**
 * Stateless. Use INSTANCE instead of creating new suppliers.
 */
public final class ViewClickNameSupplier implements Producer {
    public static final ViewClickNameSupplier INSTANCE = new ViewClickNameSupplier();

    @Override // unnamed.Producer
    public final Object invoke() {
        return "onViewClicked";
    }
}

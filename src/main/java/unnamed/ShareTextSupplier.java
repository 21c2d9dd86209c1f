package unnamed;

public final class ShareTextSupplier implements Producer {

    public static final ShareTextSupplier INSTANCE = new ShareTextSupplier();

    /**
     * Returns the same fixed text on every call; use the shared INSTANCE.
     */
    @Override
    public final Object invoke() {
        return "分享出去.................";
    }
}

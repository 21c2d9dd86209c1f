package unnamed;

/**
 * Shared producer that always returns the fixed label "afterLogin".
 */
public final class AfterLoginLabelProvider implements Producer {

    public static final AfterLoginLabelProvider INSTANCE = new AfterLoginLabelProvider();

    @Override
    public final Object invoke() {
        return "afterLogin";
    }
}

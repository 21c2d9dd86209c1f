package unnamed;

/**
 * 返回参数本身的函数
 */
public final class IdentityFunction extends Lambda<Object> implements Callback2<Object, Object> {
    /**
     * One shared stateless instance. It returns its argument unchanged, including null.
     */
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    public IdentityFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value;
    }
}

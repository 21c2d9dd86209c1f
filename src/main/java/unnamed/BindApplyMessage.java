package unnamed;

public final class BindApplyMessage implements Producer {
    public static final BindApplyMessage INSTANCE = new BindApplyMessage();

    @Override
    public final Object invoke() {
        // Returns the same constant literal on every call.
        return "绑定申请";
    }
}

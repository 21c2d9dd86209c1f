package unnamed;

public final class ConfirmedStateFactory extends Lambda implements Producer {
    public static final ConfirmedStateFactory instance = new ConfirmedStateFactory();

    @Override
    public Object invoke() {
        String prefix = TimeUtils.getAppContext().userPropertyPrefix();
        UserInfoConfirmManager manager = UserInfoConfirmManager.instance;
        // The key is per user: the user property prefix plus this suffix, spelled as shown.
        // Changing it reads a different key.
        String key = TextHelpers.concat2(prefix, ".settings.userinfo.useage.confirmed");
        return new KeyedLazyProvider(manager, key);
    }

    public ConfirmedStateFactory() {
        super(0);
    }
}

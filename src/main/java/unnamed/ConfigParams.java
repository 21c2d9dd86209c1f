package unnamed;

/**
 * The host app's settings for the account module; AccountInitParams carries them and the account
 * screens read them through TimeUtils.getConfig().
 */
public interface ConfigParams {
    boolean debug();

    boolean supportSetServerHost();

    boolean supportNoAreaBindPhone();

    boolean allowSkipBindPhone();

    boolean isShowXiaomiAccountWhenFail();

    boolean isAutoMutexLogin();

    boolean supportRegister();

    String userPrivacyPagePath();

    String userPropertyPrefix();
}

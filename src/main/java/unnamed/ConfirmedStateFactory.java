/*
 * Lazy initializer for the user-info confirmation flag. Each invoke reads the account's property
 * prefix and appends a fixed settings suffix to form the key. It then returns a KeyedLazyProvider
 * bound to UserInfoConfirmManager and that key.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ConfirmedStateFactory extends Lambda implements Function0 {
    public static final ConfirmedStateFactory instance = new ConfirmedStateFactory();

    @Override
    public Object invoke() {
        String prefix = TimeUtils.getAccountConfig().userPropertyPrefix();
        UserInfoConfirmManager manager = UserInfoConfirmManager.instance;
        String key = TextHelpers.concat2(prefix, ".settings.userinfo.useage.confirmed");
        return new KeyedLazyProvider(manager, key);
    }

    public ConfirmedStateFactory() {
        super(0);
    }
}

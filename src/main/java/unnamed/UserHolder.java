package unnamed;

import com.normezo.outdooractivitytime.model.UserOfActivity;
import kotlin.jvm.internal.Reflection;

/**
 * The outdoor-time screens' lookups of the user and the child profiles in the app's Koin
 * container. Each gives null when nothing is bound for it.
 */
public final class UserHolder {

    public static final UserOfActivity getActivityUser() {
        Object result = null;
        try {
            result = KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(UserOfActivity.class), null, null);
        } catch (Exception e) {
        }
        return (UserOfActivity) result;
    }

    public static final ChildInfoProvider getChildInfoProvider() {
        Object result = null;
        try {
            result = KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(ChildInfoProvider.class), null, null);
        } catch (Exception e) {
        }
        return (ChildInfoProvider) result;
    }
}

/*
 * Singleton whose confirmed-state store is built by ConfirmedStateFactory on the first
 * getConfirmedState call and returned unchanged afterwards.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
public final class UserInfoConfirmManager extends KoinLazyHolder {
    public static final UserInfoConfirmManager instance = new UserInfoConfirmManager();
    public static final Lazy confirmedState$delegate = LazyKt.lazy(ConfirmedStateFactory.instance);

    public final KeyedStore<Boolean> getConfirmedState() {
        return (KeyedStore) confirmedState$delegate.getValue();
    }

    
}

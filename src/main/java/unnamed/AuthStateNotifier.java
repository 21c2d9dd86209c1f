package unnamed;

import com.normezo.kwatchmanager.bean.NormezoMutex;

/** Tells the home screen that the account signed in elsewhere (the mutex code and its time). */
public final class AuthStateNotifier {
    private AuthStateNotifier() {
    }

    public static void post(String code, long time) {
        EventBus2.getDefault().post(new NormezoMutex(code, String.valueOf(time)));
    }
}

package unnamed;

import com.normezo.kwatchmanager.bean.NormezoMutex;
import de.greenrobot.event.EventBus;

/** Tells the home screen that the account signed in elsewhere (the mutex code and its time). */
public final class AuthStateNotifier {
    private AuthStateNotifier() {
    }

    public static void post(String code, long time) {
        EventBus.getDefault().post(new NormezoMutex(code, String.valueOf(time)));
    }
}

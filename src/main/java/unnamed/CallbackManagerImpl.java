package unnamed;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Facebook's callback manager: activity results go to the callback registered for their request
 * code on this manager (a), else to one registered for all managers (b).
 */
public class CallbackManagerImpl implements CallbackManager {
    public static final Map<Integer, a> b = new HashMap<>();
    public final Map<Integer, a> a = new HashMap<>();

    /** One flow's handler of an activity result. */
    public interface a {
        boolean a(int resultCode, Intent data);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        a callback = a.get(requestCode);
        if (callback == null) {
            synchronized (CallbackManagerImpl.class) {
                callback = b.get(requestCode);
            }
        }
        return callback != null && callback.a(resultCode, data);
    }
}

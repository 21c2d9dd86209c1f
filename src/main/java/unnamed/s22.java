package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * RxAndroid's main thread scheduler: a() is the main thread.
 */
public final class s22 {

    private s22() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}

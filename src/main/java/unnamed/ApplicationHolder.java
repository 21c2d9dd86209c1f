package unnamed;

import android.app.Application;

/** The running application, as the start-up sets it (DefaultExternalInitializer). */
public final class ApplicationHolder {
    public static Application application;

    private ApplicationHolder() {
    }
}

package unnamed;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/** Names the area screen's log tag; its AppHolder gives the running application. */
public final class WeekdayHelper {
    private WeekdayHelper() {
    }

    public static final class AppHolder implements Function0<Application> {
        public static final AppHolder INSTANCE = new AppHolder();

        @Override
        public Application invoke() {
            return ApplicationHolder.application != null
                    ? ApplicationHolder.application : (Application) TimeUtils.getAppContext();
        }
    }
}

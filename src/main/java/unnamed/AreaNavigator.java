package unnamed;

import android.app.Activity;

/** Goes on with the area the user picked: it is kept as the picked area first (RegionUtils). */
public final class AreaNavigator {
    private AreaNavigator() {
    }

    public static void confirmArea(Activity activity, DialogContainer loading, CountryCode area, Runnable next) {
        RegionUtils.saveArea(area);
        next.run();
    }
}

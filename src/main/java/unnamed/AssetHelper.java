package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

/** The app's assets. */
public final class AssetHelper {
    public static AssetManager getAssets(Context context) {
        return context.getAssets();
    }
}

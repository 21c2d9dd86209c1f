package unnamed;

import android.content.Context;

import com.autonavi.base.amap.mapcore.FPoint;

import java.io.File;

/** Stand-in for the map SDK's offline-map storage: a folder in the app's files. */
public class OfflineStorage {
    public static FPoint[] pointBuffer = new FPoint[4];

    /** The offline-map folder, ending with a separator. */
    public static String getOfflineDir(Context context) {
        File dir = new File(context.getFilesDir(), "offlinemap");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}

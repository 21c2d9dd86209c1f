package unnamed;

import android.content.Context;

import java.io.File;

/** Stand-in for the map SDK's log folders: one folder a name in the app's files. */
public class LogPaths {
    public static String getLogDir(Context context, String name) {
        return new File(context.getFilesDir(), "log" + File.separator + name).getAbsolutePath();
    }
}

/*
 * Provides CommonParams. archiveDir zips the app's log folder into a given file, and most other
 * members return constants or only check their arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipOutputStream;
import kotlin.jvm.internal.Intrinsics;

public class LogFileArchiver implements CommonParams {

    @Override
    public boolean archiveDir(Context context, File zipFile) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(zipFile, "zipFile");

        ZipArchiver archiver = ZipArchiver.INSTANCE;
        // Builds the path of the folder to archive as the app's files directory, a separator, then
        // "log".
        String logDir = TextHelpers.appendTwo((new StringBuilder().append(context.getFilesDir().getAbsolutePath())), File.separator, "log");
        boolean feedback = false;
        if (logDir != null) {
            try {
                FileOutputStream outputStream = new FileOutputStream(zipFile);
                ZipOutputStream zipOutputStream = new ZipOutputStream(outputStream);
                archiver.zip(zipOutputStream, new File(logDir), null);
                // Closing writes the zip's trailing directory, so success is set only after close
                // returns.
                zipOutputStream.close();
                feedback = true;
            } catch (IOException error) {
                String logTag = "LogFileUtils";
                LogKt.logDebug(logTag, new ZipErrorMessage(error));
            }
        }
        return feedback;
    }

    @Override
    public String getBoundDeviceId(int type) {
        return "MOCK_ID";
    }

    @Override
    public String getChannelName() {
        return "internal";
    }

    public String getProperty(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    public int getSyncedStatusProperty() {
        return 0;
    }

    @Override
    public Activity getTopActivity() {
        return null;
    }

    @Override
    public void initHttpConfig() {
        throw null;
    }

    @Override
    public boolean isForeground() {
        return true;
    }

    public void postPropertyToServer(boolean force) {
    }

    public void setProperties(List<? extends HmProperty> list) {
        Intrinsics.checkNotNullParameter(list, "list");
    }

    public void setProperty(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
    }
}

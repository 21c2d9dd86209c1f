package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * What the account module asks of the host app beyond its settings: log archive, channel, the
 * foreground activity and the HTTP settings.
 */
public interface CommonParams {
    boolean archiveDir(Context context, File zipFile);

    String getBoundDeviceId(int type);

    String getChannelName();

    Activity getTopActivity();

    void initHttpConfig();

    boolean isForeground();
}

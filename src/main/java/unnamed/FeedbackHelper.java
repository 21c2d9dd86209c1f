package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Login-failure feedback: the contact the user typed and an archive of the app's logs (the host's
 * CommonParams.archiveDir) are written together under the cache's "feedback" folder, where the
 * host's log upload finds them. The callback hears the start on the caller's thread and the result
 * on the main thread; after release() it hears nothing more.
 */
public class FeedbackHelper {

    public interface Callback {
        void onStart();

        void onSuccess();

        void onFailure();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Callback callback;

    public void submit(String contact, Callback callback) {
        this.callback = callback;
        callback.onStart();
        Context context = TimeUtils.getAppContext();
        new Thread(() -> {
            boolean saved = save(context, contact);
            mainHandler.post(() -> {
                Callback current = this.callback;
                if (current == null) {
                    return;
                }
                if (saved) {
                    current.onSuccess();
                } else {
                    current.onFailure();
                }
            });
        }, "feedback").start();
    }

    private static boolean save(Context context, String contact) {
        File dir = new File(context.getCacheDir(), "feedback");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        String name = "login-" + System.currentTimeMillis();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".txt"))) {
            out.write(("contact=" + contact + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return false;
        }
        return TimeUtils.getChannelConfig().archiveDir(context, new File(dir, name + ".zip"));
    }

    public void release() {
        callback = null;
    }
}

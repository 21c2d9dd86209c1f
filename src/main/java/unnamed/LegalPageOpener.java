package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a legal document's address in the phone's browser, from any context. */
final class LegalPageOpener {
    private LegalPageOpener() {
    }

    static void open(String url) {
        Context context = TimeUtils.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

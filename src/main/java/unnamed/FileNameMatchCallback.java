/*
 * Sets a shared flag according to whether a successful HTTP response body, decoded with the
 * platform default charset, contains the target file's name. Failures and null bodies leave the
 * flag unchanged.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileNameMatchCallback extends ResponseHandler {
    public final AtomicBoolean matched;
    public final File targetFile;

    public FileNameMatchCallback(AtomicBoolean atomicBoolean, File file) {
        this.matched = atomicBoolean;
        this.targetFile = file;
    }

    @Override
    public void onResponse(WebResponse webResponse, HttpResponse httpResponse) {
        if (httpResponse.isHttpSuccess() && httpResponse.responseBody != null) {
            String str = new String(httpResponse.responseBody, Charset.defaultCharset());
            // A successful body without the name sets the flag to false rather than leaving it as
            // it was.
            this.matched.set(str.contains(this.targetFile.getName()));
        }
    }

    @Override
    public void onFailure(HttpResponse httpResponse) {
    }
}

/*
 * Wraps an OkHttp RequestBody and gzip-compresses its bytes while they are written, keeping the
 * wrapped body's media type.
 */
package unnamed;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;
import androidx.annotation.NonNull;

import java.io.IOException;

public class GzipRequestBody extends RequestBody {
  public final RequestBody delegate;

  public GzipRequestBody(RequestBody body) {
    this.delegate = body;
  }

  @Override
  public MediaType contentType() {
    return delegate.contentType();
  }

  @Override
  public long contentLength() {
    return -1; // We don't know the compressed length in advance!
  }

  @Override
  public void writeTo(@NonNull BufferedSink sink) throws IOException {
    // Compression streams: the delegate writes into a buffered GzipSink layered over the outgoing
    // sink.
    GzipSink compressingSink = new GzipSink(sink);
    BufferedSink gzipSink = Okio.buffer(compressingSink);
    delegate.writeTo(gzipSink);
    // Closing flushes the buffer and writes the gzip trailer; without it the compressed body would
    // end early.
    gzipSink.close();
  }
}

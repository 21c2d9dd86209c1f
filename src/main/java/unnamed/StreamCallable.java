/*
 * Callable that synchronously parses a Lottie composition from the stream when called, passing the
 * stored string as the second argument.
 */
package unnamed;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class StreamCallable implements Callable {
  public final String encoding;
  public final InputStream stream;

  public StreamCallable(InputStream stream, String encoding) {
    this.stream = stream;
    this.encoding = encoding;
  }

  @Override public Object call() throws Exception {
    return LottieCompositionFactory.fromJsonInputStreamSync(stream, encoding);
  }
}

/*
 * An abstract HTTP request body whose factories turn a byte array or a string into a
 * BytesRequestBody that covers the whole array from offset 0.
 */
package unnamed;

import okio.BufferedSink;
import okhttp3.MediaType;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

public abstract class RequestBody {
  public static RequestBody create(@Nullable MediaType contentType, byte[] content) {
    // A null array throws NullPointerException here, before any check.
    int length = content.length;
    HttpUtil.checkOffsetAndCount(content.length, 0, length);
    return new BytesRequestBody(contentType, length, content, 0);
  }

  public static RequestBody create(@Nullable MediaType mediaType, String content) {
    Charset charset = HttpUtil.UTF_8;
    // When mediaType.a(null) yields null, the text is encoded as UTF-8 and the type is rebuilt
    // with "; charset=utf-8" appended, so the label matches the bytes. A null type also means
    // UTF-8.
    if (mediaType != null) {
      charset = mediaType.a(null);
      if (charset == null) {
        charset = HttpUtil.UTF_8;
        mediaType = MediaType.c(mediaType + "; charset=utf-8");
      }
    }
    // The length comes from the encoded bytes, not the characters; for example, "é" is two bytes
    // in UTF-8.
    byte[] bytes = content.getBytes(charset);
    return create(mediaType, bytes);
  }

  @Nullable
  public abstract MediaType contentType();

  public abstract long contentLength() throws IOException;

  public abstract void writeTo(BufferedSink input) throws IOException;
}

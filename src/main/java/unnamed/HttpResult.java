/*
 * A plain mutable record of one HTTP response: its URL, a success flag, the body bytes, the
 * headers by name, and a message.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class HttpResult {
    public String url;
    public boolean success;

    /** Response body. */
    public byte[] body;

    /** Response headers. */
    public Map<String, List<String>> headers;

    public String message;
}

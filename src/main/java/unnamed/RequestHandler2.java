/*
 * Callback contract: handle gets a string-to-string map, a Message2 and a RequestContext, and
 * returns nothing.
 */
package unnamed;

import java.util.Map;

public interface RequestHandler2 {
    void handle(Map<String, String> map, Message2 message, RequestContext requestContext);
}

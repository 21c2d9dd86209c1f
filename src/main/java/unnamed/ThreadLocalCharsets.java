/*
 * Static initializer that creates three ThreadLocal objects: one for a per-thread UTF-8 decoder,
 * one for the UTF-8 Charset, and one with no initial value.
 */
package unnamed;

import java.nio.charset.Charset;

public class ThreadLocalCharsets {
    static {
        // A CharsetDecoder holds state and is not thread-safe, so each thread gets its own on
        // first get().
        new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return Charset.forName("UTF-8").newDecoder();
            }
        };
        new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return Charset.forName("UTF-8");
            }
        };
        new ThreadLocal<>();
    }
}

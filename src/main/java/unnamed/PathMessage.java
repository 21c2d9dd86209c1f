/*
 * Wraps a path string in a Function0 that returns "path==" followed by the path each time it is
 * invoked.
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;
public final class PathMessage implements Function0<String> {
    public final String $path;

    public PathMessage(String $path) {
        this.$path = $path;
    }

    @Override
    public final String invoke() {
        return TextHelpers.concat("path==", this.$path);
    }
}

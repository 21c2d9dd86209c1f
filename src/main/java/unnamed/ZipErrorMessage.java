/*
 * A no-argument function that builds a zip-creation error text from the held IOException's string
 * form, only when invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.io.IOException;

public final class ZipErrorMessage extends Lambda implements Function0 {
    public final IOException $e;

    public ZipErrorMessage(IOException iOException) {
        super(0);
        this.$e = iOException;
    }

    @Override
    public Object invoke() {
        return "Error creating zip file: " + this.$e;
    }
}

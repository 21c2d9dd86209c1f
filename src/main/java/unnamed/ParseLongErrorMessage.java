/*
 * Supplies one fixed error text about a value that could not be parsed as a long, through one
 * shared stateless instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ParseLongErrorMessage implements Function0 {
    public static final ParseLongErrorMessage instance = new ParseLongErrorMessage();

    @Override
    public final Object invoke() {
        AtomicBoolean flag = SharedFlags.flag;
        return "parse Long type error!";
    }
}

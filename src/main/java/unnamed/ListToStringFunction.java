package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;

/**
 * Lambda function to get the rendered description of a given `ArrayList`.
 */
public final class ListToStringFunction extends Lambda implements Function0 {
    /**
     * @return the `toString` representation of the list.
     */
    @Override
    public Object invoke() {
        // Rendered on each call, so it reflects the list's contents at that moment.
        return items.toString();
    }

    /**
     * constructor for `ListToStringFunction`.
     * @param source the `ArrayList` being processed to achieve `toString` rendering.
     */
    public ListToStringFunction(ArrayList source) {
        // Arity 0 matches the argument-less invoke.
        super(0);
        // Keeps the caller's list itself, not a copy.
        items = source;
    }

    public final ArrayList items;
}

/*
 * Lazy log message for a chart position: the text "down current index " followed by the position
 * is built only when invoke is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class DownIndexLog extends Lambda implements Function0 {
    public final ChartPosition index;

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("down current index ")
                .append(index)
                .toString();
    }

    public DownIndexLog(ChartPosition index) {
        super(0);
        this.index = index;
    }
}

/*
 * Function0 that builds the log text differYear: followed by the stored year, only when invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class DifferYearLog extends Lambda implements Function0 {
    public final int year;

    public DifferYearLog(int i) {
        super(0);
        this.year = i;
    }

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("differYear:").append(this.year).toString();
    }
}

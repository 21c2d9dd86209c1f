/*
 * Builds the log text "dataIndex:" followed by the index. As a Function0 the string is built only
 * when invoked.
 */
package unnamed;

import unnamed.ChartPosition;
import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class IndexLogMessage extends Lambda implements Function0 {
    public final ChartPosition index;

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("dataIndex:").append(this.index.dataIndex).toString();
    }

    public IndexLogMessage(ChartPosition index) {
        super(0);
        this.index = index;
    }
}

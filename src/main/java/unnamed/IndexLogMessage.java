package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
/**
 * Builds the "dataIndex:" log text for a touch-down when invoked.
 */
public final class IndexLogMessage extends Lambda implements Function0 {
    public final InteractiveState index;

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("dataIndex:").append(this.index.dataIndex).toString();
    }

    public IndexLogMessage(InteractiveState index) {
        super(0);
        this.index = index;
    }
}

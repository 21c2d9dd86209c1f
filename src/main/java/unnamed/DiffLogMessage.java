package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

/** Log line of the week count that the PAI week pager computed. */
public final class DiffLogMessage extends Lambda<String> implements Function0<String> {
    public final IntRef weekCount;

    public DiffLogMessage(IntRef weekCount) {
        super(0);
        this.weekCount = weekCount;
    }

    @Override
    public String invoke() {
        return "weeks between " + this.weekCount.element;
    }
}

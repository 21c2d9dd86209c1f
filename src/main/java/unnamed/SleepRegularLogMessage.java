package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The log line of a regularity chart build: its segments and labels. */
public final class SleepRegularLogMessage extends Lambda<String> implements Function0<String> {
    public final ItemsProvider builder;

    public SleepRegularLogMessage(ItemsProvider builder) {
        super(0);
        this.builder = builder;
    }

    @Override
    public String invoke() {
        return "segments: " + builder.getItemList() + ", x labels: " + builder.getPrimaryItems().size()
                + ", y labels: " + builder.getSecondaryItems().size();
    }
}

package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The log line of a statistics chart build: how many bars and labels it has. */
public final class BuilderLogMessage extends Lambda<String> implements Function0<String> {
    public final SensorDataSource builder;

    public BuilderLogMessage(SensorDataSource builder) {
        super(0);
        this.builder = builder;
    }

    @Override
    public String invoke() {
        return "bars: " + builder.getEntries().size() + ", x labels: " + builder.getPointSparse().size()
                + ", y labels: " + builder.getRecordSparse().size();
    }
}

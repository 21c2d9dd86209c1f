package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.Date;

/**
 * A zero-argument lambda that builds x-axis labels for the stored date and CalendarMode, using the
 * shared context in CompanionHolder.
 */
public final class LazyDateProvider extends Lambda implements Function0 {

    public final CalendarMode config;

    public final Date date;
    public LazyDateProvider(Date date,  CalendarMode config) {
        super(0);
        this.date = date;
        this.config = config;
    }

    /**
     * The labels are rebuilt on every invoke, not at construction, so each call pays the full
     * cost.
     */
    @Override public Object invoke() {
        CompanionHolder holder = CompanionHolder.INSTANCE;
        return ChartXAxisUtil.createXAxisLabels(CompanionHolder.context, date, this.config);
    }
}

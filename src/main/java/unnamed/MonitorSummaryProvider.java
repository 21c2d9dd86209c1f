package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
/**
 * Builds a one-line summary: the formatted start date, a score label, then a duration formatted
 * using the end time.
 */
public final class MonitorSummaryProvider extends Lambda implements Function0 {
    public final SleepReportLambda this$0;

    public MonitorSummaryProvider(int i, int i1, SleepReportLambda owner) {
        this.this$0 = owner;
        super(0);
    }

    @Override
    public Object invoke() {
        String append = new StringBuilder().append(FormatUtils.formatDate(this.this$0.contextHolder.val$startTime)).append("  睡眠呼吸质量得分：0   有效监测时长").toString();
        int sleepDurationWithoutAwake = 0;
        return append + FormatUtils.formatDuration(sleepDurationWithoutAwake, this.this$0.contextHolder.val$endTime);
    }
}

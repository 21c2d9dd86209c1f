/*
 * Lazily builds a summary line from the owner's start date, formatted by TimeUtils, plus the
 * captured score and cost. The date is read at invoke time, so it reflects the owner's current
 * value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class MonitorSummaryProvider extends Lambda implements Function0 {
    public final WearHintEmitter this$0;
    public final int score;
    public final int cost;

    public MonitorSummaryProvider(int score, int cost, WearHintEmitter owner) {
        super(0);
        this.this$0 = owner;
        this.score = score;
        this.cost = cost;
    }

    @Override
    public Object invoke() {
        String append = new StringBuilder().append(TimeUtils.formatDate(this.this$0.dayScoreFlow.startTime)).append("  睡眠呼吸质量得分：").append(score).append("   有效监测时长").toString();
        return append + cost;
    }
}

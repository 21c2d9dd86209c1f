/*
 * Flow collector step that turns a list of breath-quality score entries into one
 * BreathQualityDayScoreVo and emits it downstream. The first entry's score resolves a DayType,
 * from which DayType.RESOLVER gives the title and title color, and a tip string resource is picked
 * by day type and, in mapping case 1, by the entry's wear hint code. A null or empty list still
 * emits a value, with the resolver's title and color for a null day type and an empty tip.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import android.content.Context;

import com.normezo.kwatchmanager.component.R;

import java.util.List;
import java.util.Objects;

import unnamed.BreathQualityRepoImpl.DayScoreFlow;

public final class WearHintEmitter implements FlowCollector {
    public final FlowCollector downstream;
    public final DayScoreFlow dayScoreFlow;

    public WearHintEmitter(FlowCollector flowCollector, DayScoreFlow dayScoreFlow) {
        this.downstream = flowCollector;
        this.dayScoreFlow = dayScoreFlow;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        FlowCollector flowCollector = this.downstream;
        List list = (List) obj;
        int score = 0;
        // Its title, color and tip are replaced below in both branches.
        BreathQualityDayScoreVo poll = new BreathQualityDayScoreVo(null, 0, null, 7);
        // The tip stays empty unless a case below assigns one.
        String str = "";
        if (!(list == null || list.isEmpty())) {
            // the first entry must be present; its score gives the day type, and so the title, color and tip
            BreathQualityScoreInfo info = Objects.requireNonNull((BreathQualityScoreInfo) list.get(0));
            score = info.score;
            // Logs the score and the entry's cost through MonitorSummaryProvider before the day
            // type is resolved.
            LogKt.logWithSource$default(null, new MonitorSummaryProvider(score, info.cost, this), 1);
            DayType.Resolver resolver = DayType.RESOLVER;
            DayType dayType = resolver.fromScore(score);
            poll.title = resolver.getTitle(this.dayScoreFlow.context, dayType);
            Context context = this.dayScoreFlow.context;
            // A wear code other than 1 or 5 leaves the normal day's tip empty.
            Integer wearHintCode = info.wearHintCode;
            Intrinsics.checkNotNullParameter(context, "context");
            // A null day type skips the switch and keeps the tip empty; otherwise SWITCH_MAP turns
            // the enum ordinal into a case number, and a number outside 1 to 5 falls to default
            // with an empty tip.
            if (dayType != null) {
                switch (DayTypeMappings.SWITCH_MAP[dayType.ordinal()]) {
                    case 1:
                        // This case needs a non-null wearHintCode, since intValue unboxes it; the
                        // other cases never read the code.
                        if (wearHintCode.intValue() == 1) {
                            // Quantity 0 picks the plural form, while score is only the format
                            // argument, so the chosen form does not follow the score.
                            str = context.getResources()
                                    .getQuantityString(R.plurals.risk_level_normal_more_hour_tip, 0, score);
                        } else if (wearHintCode.intValue() == 5) {
                            str = context.getResources().getString(R.string.more_score_less_hour_tip);
                        }
                        Intrinsics.checkNotNullExpressionValue(str, "when (wearHintCode) {\n  \u2026e -> \"\"\n                }");
                        break;
                    case 2:
                        str = context.getResources().getQuantityString(R.plurals.risk_level_low_more_hour_tip, 0, score);
                        Intrinsics.checkNotNullExpressionValue(str, "context.resources.getQua\u2026  score\n                )");
                        break;
                    case 3:
                        str = context.getResources()
                                .getQuantityString(R.plurals.risk_level_medium_more_hour_tip, 0, score);
                        Intrinsics.checkNotNullExpressionValue(str, "context.resources.getQua\u2026  score\n                )");
                        break;
                    case 4:
                        // The high case takes a plain string with no score argument.
                        str = context.getString(R.string.risk_level_high_more_hour_tip);
                        Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.stri\u2026level_high_more_hour_tip)");
                        break;
                    case 5:
                        str = context.getResources().getString(R.string.less_score_less_hour_tip);
                        Intrinsics.checkNotNullExpressionValue(str, "context.resources.getStr\u2026our_tip\n                )");
                        break;
                    default:
                        break;
                }
            }
            poll.tipStr = str;
            // The color comes from the same resolved day type as the title.
            poll.titleColor = resolver.getTitleColor(this.dayScoreFlow.context, dayType);
        } else {
            DayType.Resolver resolver = DayType.RESOLVER;
            poll.title = resolver.getTitle(this.dayScoreFlow.context, null);
            poll.titleColor = resolver.getTitleColor(this.dayScoreFlow.context, null);
            poll.tipStr = "";
        }
        // Returns whatever the downstream emit returns, which may be the coroutine suspension
        // marker, so suspension passes through this step.
        return flowCollector.emit(poll, continuation);
    }
}

package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import com.normezo.sleep.view.SleepPosCircleView;

import java.util.List;

/** Turns each emitted list of a year's nights into the year's count of nights per risk level, highest level first (a level without nights counts 0). */
public final class YearScoreCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final BreathQualityRepoImpl.YearScoreFlow params;

    public YearScoreCollector(FlowCollector downstream, BreathQualityRepoImpl.YearScoreFlow params) {
        this.downstream = downstream;
        this.params = params;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        BreathQualityYearScore yearScore = new BreathQualityYearScore();
        yearScore.yearStr = DateTimeUtil.INSTANCE.formatYear(params.startTime);
        DayType.Resolver resolver = DayType.RESOLVER;
        DayType[] types = DayType.values();
        int[] counts = new int[types.length];
        if (value != null) {
            for (BreathQualityScoreInfo night : (List<BreathQualityScoreInfo>) value) {
                DayType type = resolver.fromScore(night.score);
                if (type != null) counts[type.ordinal()]++;
            }
        }
        // Every level is listed, none left out for a count of 0: the year page reads the four counts by position.
        for (int i = types.length - 1; i >= 0; i--) {
            yearScore.data.add(new SleepPosCircleView.Item(resolver.getTitleColor(params.context, types[i]), counts[i]));
        }
        return downstream.emit(yearScore, continuation);
    }
}

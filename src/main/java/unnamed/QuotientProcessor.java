package unnamed;

import android.content.Context;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Turns a period's (or a night's) sleep figures into the rows of the sleep score card: the score,
 * then duration, deep, light and (where the watch tells it) REM share, wake-ups, and the times of
 * falling asleep and waking up, and a night's breath quality.
 */
public final class QuotientProcessor {
    public static final Companion Companion = new Companion();

    private QuotientProcessor() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** The score and the rows of the figures for the user and period asked for. */
        public Pair<Integer, List<SleepQuotientParam>> query(String userId, TimeParam timeParam, SleepQuotientDto dto) {
            Context context = AppContextHolder.getContext();
            List<SleepQuotientParam> rows = new ArrayList<>();
            rows.add(row(context.getString(R.string.slp_quotient_duration), dto.sleepDuration,
                    TimeUtils.formatMinutes(dto.sleepDuration, context)));
            rows.add(row(context.getString(R.string.slp_quotient_deep), dto.deepRatio, dto.deepRatio + "%"));
            rows.add(row(context.getString(R.string.slp_quotient_light), dto.lightRatio, dto.lightRatio + "%"));
            if (dto.isRemSupport) {
                rows.add(row(context.getString(R.string.slp_quotient_rem), dto.remRatio, dto.remRatio + "%"));
            }
            rows.add(row(context.getString(R.string.slp_quotient_wakeups), dto.wakeupCount, context.getResources()
                    .getQuantityString(R.plurals.slp_quotient_wakeup_times, dto.wakeupCount, dto.wakeupCount)));
            rows.add(row(context.getString(R.string.slp_quotient_fall_asleep), dto.fallAsleepTime,
                    TimeUtils.formatTime(context, dto.fallAsleepTime)));
            rows.add(row(context.getString(R.string.slp_quotient_wake_up), dto.wakeUpTime,
                    TimeUtils.formatTime(context, dto.wakeUpTime)));
            // A night with a breath-quality score: its risk level, opening the breath-quality pages.
            Pair<Integer, Integer> odi = dto.odiScoreAndCode;
            if (odi != null && timeParam.mode == CalendarMode.DAY) {
                DayType.Resolver resolver = DayType.RESOLVER;
                rows.add(new SleepQuotientParam(context.getString(R.string.sleep_breath_quality), null, "", odi.getFirst(),
                        resolver.getTitle(context, resolver.fromScore(odi.getFirst())), false, 0, "",
                        new BreathQualityLauncher(userId, timeParam), null));
            }
            return new Pair<>(dto.sleepScore, rows);
        }

        private static SleepQuotientParam row(String name, int value, String valueWithUnit) {
            return new SleepQuotientParam(name, null, "", value, valueWithUnit, false, 0, "", null, null);
        }
    }
}

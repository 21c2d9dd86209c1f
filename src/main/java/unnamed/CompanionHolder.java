package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds the data of the sleep regularity chart of a week, month or year: the x-axis labels, the
 * clock-time y-axis labels, and one segment per day from falling asleep to waking up, in minutes
 * from the midnight before the night (a time after midnight counts from 1440).
 */
public final class CompanionHolder {
    public static final CompanionHolder INSTANCE = new CompanionHolder();
    public static Context context = AppContextHolder.context();

    private CompanionHolder() {
    }

    public static ItemsProvider getSleepDetailItemsProvider(Date date, CalendarMode mode, List<SleepStatisticsItem> days) {
        final SparseArray<ChartPoint> xLabels = new ChartLabelsTask(new ChartRepository(context), date, mode).invoke();
        final List<SleepRegularSegment> segments = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int low = 0;
        int high = 0;
        for (SleepStatisticsItem item : days) {
            SleepDetail main = item.getMainDetail();
            calendar.setTimeInMillis(item.getTime());
            int index = mode == CalendarMode.WEEK
                    ? (int) Math.round((item.getTime() - DateTimeUtil.INSTANCE.getStartOfWeek(item.getTime())) / 86_400_000.0) + 1
                    : calendar.get(Calendar.DAY_OF_MONTH);
            int start = minuteOf(main.startTime) + (main.startTime >= item.getTime() ? 1440 : 0);
            int end = minuteOf(main.endTime) + (main.endTime >= item.getTime() ? 1440 : 0);
            if (segments.isEmpty() || start < low) {
                low = start;
            }
            if (segments.isEmpty() || end > high) {
                high = end;
            }
            segments.add(new SleepRegularSegment(index, start, end, item.getTime(), 0));
        }
        final SparseArray<PanelInfo> yLabels = new SparseArray<>();
        if (!segments.isEmpty()) {
            int first = Math.floorDiv(low, 60) * 60;
            int last = -Math.floorDiv(-high, 60) * 60;
            yLabels.put(0, new PanelInfo(first, TimeUtils.formatTime(context, first)));
            yLabels.put(1, new PanelInfo(last, TimeUtils.formatTime(context, last)));
        }
        final Integer[] indexes = new Integer[segments.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = segments.get(i).index;
        }
        return new ItemsProvider() {
            @Override
            public SparseArray<ChartPoint> getPrimaryItems() {
                return xLabels;
            }

            @Override
            public SparseArray<PanelInfo> getSecondaryItems() {
                return yLabels;
            }

            @Override
            public List<SleepRegularSegment> getItemList() {
                return segments;
            }

            @Override
            public Integer[] getIndexes() {
                return indexes;
            }
        };
    }

    private static int minuteOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}

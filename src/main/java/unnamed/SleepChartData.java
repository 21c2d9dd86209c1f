/*
 * Builds chart data from a SleepInfo by choosing the regular or the odd stage list. Each stage is
 * copied into a SleepSegment with a chart stage code, while startSleep and endSleep track the
 * earliest start and latest stop across all stages. For the regular list it also records the
 * info's start and stop dates through TimeUtils.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.xiaomi.hm.health.dataprocess.SleepInfo;
import com.xiaomi.hm.health.dataprocess.StageSleep;

import java.util.ArrayList;
import java.util.List;

public class SleepChartData {
    public int startSleep = 0;
    public int endSleep = 0;
    public List<SleepSegment> segments = new ArrayList<SleepSegment>();
    public ViewMode viewMode = ViewMode.HOMEPAGE;

    /**
     * Declared as an inner class, so each segment holds a reference to its enclosing
     * SleepChartData.
     */
    public class SleepSegment {
        public int start;
        public int stop;
        public int stage;

        public SleepSegment(int s, int e, int stage) {
            start = s;
            stop = e;
            this.stage = stage;
        }
    }

    public SleepChartData(@NonNull SleepInfo data, ViewMode mode, boolean odd) {

        viewMode = mode;
        List<StageSleep> list = !odd? data.getStageSleep() : data.getOddStageSleep();
        segments.clear();
        for (int i = 0; i < list.size(); i++) {
            LogKt.logFormatted("un","index " + i + " data " + list.get(i).toString());
            // The first stage seeds the bounds so min and max never compare against the initial
            // zero; an empty list leaves both bounds at 0.
            if (0 == i) {
                startSleep = list.get(i).start;
                endSleep = list.get(i).stop;
            }
            startSleep = Math.min(startSleep,list.get(i).start);
            endSleep = Math.max(endSleep,list.get(i).stop);
            // Modes 3, 4 and 5 keep their number, mode 7 maps to 6, mode 128 to 8 and mode 8 to 9,
            // and any other mode maps to 7.
            SleepSegment seg = list.get(i).mode == 3 ? new SleepSegment(list.get(i).start, list.get(i).stop, 3) :
                    list.get(i).mode == 5 ? new SleepSegment(list.get(i).start, list.get(i).stop, 5) :
                            list.get(i).mode == 4 ? new SleepSegment(list.get(i).start, list.get(i).stop, 4) :
                                    list.get(i).mode == 7 ? new SleepSegment(list.get(i).start, list.get(i).stop, 6) :
                                            list.get(i).mode == 128 ? new SleepSegment(list.get(i).start, list.get(i).stop, 8) :
                                                    list.get(i).mode == 8 ? new SleepSegment(list.get(i).start, list.get(i).stop, 9) :
                                                            new SleepSegment(list.get(i).start, list.get(i).stop, 7);
            segments.add(seg);
        }
        LogKt.logFormatted("un","mEndSleep " + endSleep + " mStartSleep " + startSleep);

        if (!odd) {
            int deepCount = data.getSleepCount();
            int wakeCount = data.getNonRemCount();
            TimeUtils.recordDate(AppContextHolder.getContext(), data.getStartDate());
            TimeUtils.recordDate(AppContextHolder.getContext(), data.getStopDate());
        }
    }

    public enum ViewMode{
        HOMEPAGE,
        DETAILVIEW;
    }
}

package unnamed;

import java.util.ArrayList;

/** A week of sleep state and feel: per day (from the week's first), the icons of its feel and of its states, or null. */
public final class WeekSleepStateFeelVo {
    public final ArrayList<ArrayList<Integer>> feelList;
    public final ArrayList<ArrayList<Integer>> stateList;

    public WeekSleepStateFeelVo(ArrayList<ArrayList<Integer>> feelList, ArrayList<ArrayList<Integer>> stateList) {
        this.feelList = feelList;
        this.stateList = stateList;
    }
}

package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A child's sleep state (behaviours before sleep) and feel: a day's, a week's and a month's or year's, and saving them. */
public interface SleepStateFeelRepository {
    LiveData<ArrayList<String>> getDaySleepStateData(String userId, String date);

    Object fetchSleepStateFeel(String userId, String date, String state, Continuation<? super Unit> continuation);

    Object fetchSleepStateFeelList(String userId, String date, ArrayList<String> states, Continuation<? super Unit> continuation);

    LiveData<WeekSleepStateFeelVo> getWeekStateFeelLiveData(String userId, String startDate, String endDate);

    LiveData<String> getDaySleepFeelingData(String userId, String date);

    LiveData<MonthSleepStateFeelVo> getMYStateFeelData(String userId, String startDate, String endDate);
}

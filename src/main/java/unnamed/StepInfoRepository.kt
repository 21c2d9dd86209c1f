package unnamed

import androidx.lifecycle.LiveData

/** A child's steps in the day, week (17), month (18) or year (19) around a time. */
interface StepInfoRepository {
    fun getStepsInTimeRange(timestamp: Long, dateType: Int, userId: String): LiveData<StepInfo>?
}

package unnamed

import androidx.lifecycle.LiveData

/** Gives the step screens the daily step data of a child between two days. */
fun interface StepOriginProvider {
    fun getStepOriginData(userId: String, from: String, to: String): LiveData<List<StepOriginData>>
}

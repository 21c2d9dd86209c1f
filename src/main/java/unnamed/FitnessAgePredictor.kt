package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The fitness age that holding a weekly PAI for some days leads to. Holding PAI 100 (the goal;
 * more adds nothing) for 90 days lifts VO2max by [FULL_GAIN] of its value, less PAI or fewer days
 * proportionally less; as VO2max falls by [DECLINE_PER_YEAR] of its value a year of age, each such
 * part gained takes a year off. The result is never under [MIN_AGE].
 */
class FitnessAgePredictor(
    private val scope: CoroutineScope,
    private val age: Int,
    private val isMale: Boolean,
    private val bmi: Float,
    private val rhr: Int,
    private val vo2Max: Float
) {
    private val result = MutableLiveData<Int>()

    val resultLiveData: LiveData<Int> get() = result

    fun predict(pai: Int, days: Int) {
        scope.launch(Dispatchers.Default) {
            val gain = FULL_GAIN * min(pai, GOAL_PAI).coerceAtLeast(0) / GOAL_PAI *
                min(days, FULL_DAYS).coerceAtLeast(0) / FULL_DAYS
            result.postValue(maxOf(MIN_AGE, (age - gain / DECLINE_PER_YEAR).roundToInt()))
        }
    }

    companion object {
        private const val GOAL_PAI = 100
        private const val FULL_DAYS = 90
        private const val FULL_GAIN = 0.05f
        private const val DECLINE_PER_YEAR = 0.01f
        private const val MIN_AGE = 20
    }
}

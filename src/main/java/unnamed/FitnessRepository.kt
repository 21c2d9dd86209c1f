package unnamed

import androidx.lifecycle.LiveData
import com.normezo.pai.db.po.Pai

/** The PAI data that the fitness-age view model reads. */
interface FitnessRepository {
    /** Today's PAI record, or null while there is none. */
    fun loadPai(): LiveData<Pai>

    /** The fitness ages stored around the chart's 90 days. */
    fun loadFitnessAges(): LiveData<LoadResource<List<FitnessAgeItem>>>
}

/**
 * One fitness age as the chart reads it: its day, the age, the VO2max estimate behind it, and
 * whether it was given up (a later test replaced it).
 */
data class FitnessAgeItem(
    val timestamp: Long,
    val age: Float,
    val vo2MaxEst: Float,
    val excluded: Boolean
)

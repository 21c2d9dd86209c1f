package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.normezo.pai.db.PaiDb
import com.normezo.pai.db.po.FitnessAge
import com.normezo.pai.db.po.Pai
import java.util.Calendar
import java.util.Date

/** Fitness ages and today's PAI from the PAI database. */
class HealthIndexRepository(private val db: PaiDb) : FitnessRepository {

    override fun loadPai(): LiveData<Pai> = db.paiDao().queryPai(Date())

    /** From 80 days before now up to 10 days after, the span the chart's 90 days fall in. */
    override fun loadFitnessAges(): LiveData<LoadResource<List<FitnessAgeItem>>> {
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, FUTURE_DAYS) }
        val start = (end.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -PAST_DAYS) }
        return db.fitnessAgeDao().queryAges(start.time, end.time).map { ages ->
            LoadResource(LoadState.SUCCESS, ages.map { it.toItem() }, null)
        }
    }

    private fun FitnessAge.toItem() = FitnessAgeItem(date.time, age, vo2max, source == SOURCE_GIVEN_UP)

    companion object {
        private const val FUTURE_DAYS = 10
        private const val PAST_DAYS = 90

        /** The source of a fitness age that a later test replaced. */
        const val SOURCE_GIVEN_UP = "abandoned"
    }
}

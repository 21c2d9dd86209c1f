/*
 * Repository over PaiDb. currentPai asks the DAO for Pai at the moment of each read, since every
 * get creates a new Date. loadFitnessAges builds a NetworkBoundResource whose database side
 * queries fitness ages within the companion's date window and returns its result.
 */
package unnamed

import kotlin.Pair
import androidx.lifecycle.LiveData
import com.normezo.pai.db.PaiDb
import com.normezo.pai.db.po.FitnessAge
import com.normezo.pai.db.po.Pai
import com.normezo.pai.web.bean.FitnessAgeBean
import com.normezo.pai.web.bean.Items
import java.util.Calendar
import java.util.Date

class PaiRepository (
    private val appExecutors: AppExecutors,
    private val db: PaiDb,
    private val IPaiWebApi: FitnessAgeService
): IPaiRepository {

    override val currentPai: LiveData<Pai>
        get() {
            val now = Date()
            return db.paiDao().queryPai(now)
        }

    override fun loadFitnessAges(): LiveData<Resource<List<FitnessAgeItem>>>  {
        return object :
            NetworkBoundResource<List<FitnessAge>, Items<FitnessAgeBean>, List<FitnessAgeItem>>(appExecutors) {

            override fun loadFromDb(): LiveData<List<FitnessAge>> {
                // The window is recomputed on every loadFromDb call, so it moves with the clock.
                val (start, end) = getDateRange()
                return db.fitnessAgeDao().queryAges(start, end)
            }

        }.result
    }

    companion object {
        private const val FUTURE_DAYS = 10
        private const val PAST_DAYS = 80

        // From 70 days before now up to 10 days after now
        private fun getDateRange(): Pair<Date, Date> {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, FUTURE_DAYS)
            val end = calendar.time
            // This works from the already shifted calendar: if today is day 100 of the year, end
            // is day 110 and start is day 30.
            calendar.add(Calendar.DAY_OF_YEAR, -PAST_DAYS)
            val start = calendar.time

            return Pair(start, end)
        }
    }
}

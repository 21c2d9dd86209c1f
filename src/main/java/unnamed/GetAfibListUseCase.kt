package unnamed

import kotlin.Unit
import com.normezo.health.afppg.model.AtrialFibrillation
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

/** The PPG (atrial fibrillation) module's Koin scope. */
val ppgScope: Scope
    get() = AppUtils.getPpgScope()

/**
 * One page of atrial-fibrillation episodes: those that [events] gives for the [pageDays] days
 * before an end time (ms, both ends inclusive), newest first.
 */
class GetAfibListUseCase(
    private val events: suspend (startTime: Long, endTime: Long) -> List<AtrialFibrillation>,
    private val pageDays: Int = 30
) {
    suspend operator fun invoke(endTime: Long): List<AtrialFibrillation> =
        events(endTime - TimeUnit.DAYS.toMillis(pageDays.toLong()), endTime - 1)
            .sortedByDescending { it.eventTime }
}

/** Loads the page of episodes before [endTime] and hands it to [onResult]. */
suspend fun AfibListRequest(
    useCase: GetAfibListUseCase,
    onResult: (List<AtrialFibrillation>) -> Unit,
    endTime: Long
) {
    onResult(useCase(endTime))
}

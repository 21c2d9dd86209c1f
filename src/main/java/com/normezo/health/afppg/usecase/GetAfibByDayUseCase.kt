package com.normezo.health.afppg.usecase

import com.normezo.health.afppg.model.AtrialFibrillation
import com.normezo.health.afppg.model.AtrialFibrillationEventDay
import java.util.Calendar

/**
 * The atrial-fibrillation episodes of one day, from the episodes that [events] gives for a time
 * range (ms, both ends inclusive), with their total duration.
 */
class GetAfibByDayUseCase(private val events: suspend (startTime: Long, endTime: Long) -> List<AtrialFibrillation>) {

    suspend operator fun invoke(timeMillis: Long, onResult: (AtrialFibrillationEventDay) -> Unit) {
        val day = Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val start = day.timeInMillis
        day.add(Calendar.DATE, 1)
        val list = events(start, day.timeInMillis - 1).sortedBy { it.eventTime }
        onResult(AtrialFibrillationEventDay().apply {
            atrialFibrillationList = list
            duration = list.sumOf { it.duration }
        })
    }
}

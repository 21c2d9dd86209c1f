package unnamed

import kotlinx.coroutines.flow.Flow

/** One user's resting heart rate per day, read through the host's HeartRateDelegate. */
class RestingHrDataSource(private val delegate: HeartRateDelegate, private val userId: String) : SampleRepository {
    override fun fetchSamples(startTime: Long, endTime: Long): Flow<List<HeartRateSample>> =
        delegate.fetchRestingHeartRate(startTime, endTime, userId)
}

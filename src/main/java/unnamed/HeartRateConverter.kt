package unnamed

import com.normezo.heartrate.repository.entity.HeartRateEntity
import com.normezo.heartrate.repository.entity.RemoteHeartRateData

/**
 * The server's measured heart rates as rows of the heart-rate table: time in seconds, the rate from
 * heartRateData, state 1 (synced). Null when the answer has no items; items whose rate does not
 * parse are left out.
 */
fun RemoteHeartRateData.convertHeartRate(): List<HeartRateEntity>? = items?.mapNotNull { item ->
    item.heartRateData.trim().toIntOrNull()?.let { hr ->
        HeartRateEntity(item.type, null, item.deviceSource, item.generatedTime, hr, 1,
            item.timeZone.toIntOrNull(), item.deviceId, null)
    }
}

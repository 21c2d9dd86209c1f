package unnamed

import android.content.Context

/** Shares the steps of one chart page (its summary and time type 16..19); the app binds one where it can share. */
interface StepShareService {
    fun share(context: Context, item: StepRecord, timeType: Int)
}

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** A Room flow re-runs on every change of its table; this passes a result on only when it differs. */
fun <T> Flow<T>.wrap(): Flow<T> = distinctUntilChanged()

/*
 * Keeps a lazily opened key-value store named "DailyKeeper" and writes the active history state
 * into it, logging each value written.
 */
package unnamed

import com.normezo.utils.persistence.kvkit.KvKit
import com.normezo.utils.persistence.kvkit.KvPersistence

object ActiveHistoryStore {

    val kvPersistence: KvPersistence by lazy {
        KvKit.getKvPersistence("DailyKeeper")
    }

    fun setActiveHistoryState(state: Int) {
        logInfo("DailyActivity") { "setActiveHistory:" + state }
        kvPersistence.setValue("active_history_state", state)
    }

}

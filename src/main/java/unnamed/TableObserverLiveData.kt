/*
 * Recomputes its value with computation. On the first compute, it also registers a table observer
 * with HMDaoManager's invalidation tracker, so that changes to the named tables call invalidate().
 */
package unnamed

import com.xiaomi.hm.health.databases.ComputableLiveData
import java.util.Locale

class TableObserverLiveData(
    private val tables: Array<String>,
    private val computation: () -> Any?
) : ComputableLiveData<Any?>() {
    /**
     * Stays null until registration succeeds, so the code that follows runs only once.
     */
    private var observer: TableObserver? = null
    override fun compute(): Any? {
        if (observer == null) {
            val o = object : TableObserver(tables.copyOf()) {
                override fun onInvalidated(tables: Set<String?>) {
                    this@TableObserverLiveData.invalidate()
                }
            }
            val tracker = HMDaoManager.getInstance().invalidationTracker
            val d = DatabaseTableObserver(tracker, o)
            val tables1 = d.tables
            val ids = IntArray(tables1.size)
            for (i in tables1.indices) {
                // Names are lowercased with Locale.US to match tableIdMap. An unknown name throws,
                // which leaves observer null, so the next compute retries.
                val tableId = tracker.tableIdMap[tables1[i].lowercase(Locale.US)]
                    ?: throw IllegalArgumentException("There is no table with name " + tables1[i])
                ids[i] = tableId
            }
            val mr = ObserverRecord(d, ids, tables1)
            // The tracker's version counters are only touched when d was newly inserted.
            val p = synchronized(tracker.observerMap) { tracker.observerMap.putIfAbsent(d, mr) }
            if (null == p) {
                val vc = tracker.tableVersionCounter
                val tables = ids.copyOf()
                var trigger = false
                // A table observed for the first time needs its triggers synced
                synchronized(vc) {
                    for (t in tables) {
                        // The post-increment compares the old count. For example, 0 becomes 1 and
                        // requests a sync, while 1 becomes 2 and does not.
                        if (vc.versions[t]++ == 0L) {
                            vc.needsSync = true
                            trigger = true
                        }
                    }
                }
                // The sync runs after the counter lock has been released.
                if (trigger) {
                    tracker.syncTriggers()
                }
            }
            observer = o
        }
        // This runs on every compute, including the first one that registers the observer.
        return computation.invoke()
    }
}

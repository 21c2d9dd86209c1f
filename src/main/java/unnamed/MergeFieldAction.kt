/*
 * Field callback that merges an incoming record's annotated field into the record already stored
 * under its date in the shared map.
 */
package unnamed

import kotlin.Unit
import com.normezo.bigdata.statistics.core.annotation.ActionType
import com.normezo.bigdata.statistics.core.entity.AbstractDateData
import java.lang.reflect.Field

class MergeFieldAction<DT : AbstractDateData>(
    private val date: String,
    private val data: DT,
    private val merger: StatisticsMerger<DT, *>,
    private val map: MutableMap<String, DT>
) : (Field, ActionType?) -> Unit {
    override fun invoke(field: Field, actionType: ActionType?) {
        // Fields without an action type are skipped; the caller only uses this when the map
        // already holds an entry for date.
        if (actionType != null) {
            // 本次有此日期的数据，合并
            merger.apply {
                (map[date] as Any).mergeField(data, actionType, field)
            }
        }
    }
}

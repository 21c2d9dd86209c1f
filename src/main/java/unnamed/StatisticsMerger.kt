/*
 * Merges two statistics objects by reflection. Annotated fields are combined by ADD, MAX, MIN or
 * AVG, both on the objects themselves and on per-date records that share a date. Records with new
 * dates are added, and every result goes into the first object. End times are also shifted onto
 * the default zone's wall clock.
 */
package unnamed

import kotlin.Unit
import com.normezo.bigdata.statistics.core.annotation.ActionType
import com.normezo.bigdata.statistics.core.entity.AbstractDateData
import com.normezo.bigdata.statistics.core.entity.AbstractStatistics
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

abstract class StatisticsMerger<DT : AbstractDateData, T : AbstractStatistics<DT>>(
    iBigDataExportedApi: BigDataExportedApi
) : AbstractBigDataUseCase<DT, T>(
    iBigDataExportedApi
) {
    /**
     * Mutates t1 and returns it; if either side is null, the other is returned as it is.
     */
    override fun mergeStatistics(t1: T?, t2: T?, timeMode: AbstractBigDataUseCase.Period): T? {
        if (t1 == null && t2 == null) {
            return null
        }
        if (t1 == null) {
            return t2
        }
        if (t2 == null) {
            return t1
        }

        t1.forEachField { field, type ->
            type?.let {
                t1.mergeField(t2, it, field)
            }
        }
        val t1DateArray = t1.dataArray
        // Keyed by date; a later t1 record with a repeated date replaces the earlier one.
        val mutableMap: MutableMap<String, DT> = LinkedHashMap()
        t1DateArray.forEach {
            mutableMap[it.date] = it
        }
        t2.dataArray.forEach {
            val date = it.date
            if (mutableMap[date] == null) {
                // 本次日期的数据还没有
                mutableMap[date] = it
            } else {
                // 合并该对象
                it.forEachField(
                    MergeFieldAction(
                        date,
                        it,
                        this@StatisticsMerger,
                        mutableMap
                    )
                )
            }
        }
        // The map's insertion order is replaced by ascending date order via DateComparator, so new
        // dates from t2 fall into sequence rather than sitting at the end.
        val mergedList = mutableMap.map { entry ->
            entry.value
        }.sortedWith(DateComparator())
        t1.dataArray = mergedList
        return t1
    }

    override fun getEndTime(t: T?): Long? {
        if (t != null) {
            val endTime = t.maxTime
            // Formats the time in the statistics' time zone and reads it back in the default time zone
            val timeZone = TimeZone.getTimeZone(t.timezoneId)
            // The pattern has no milliseconds, so they are dropped. For example, with maxTime
            // 00:00:00.500 UTC, zone GMT+08:00 and a UTC default zone, the time is formatted as
            // 08:00:00 and read back as 08:00:00 UTC, eight hours after maxTime.
            val formatted = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
                this.timeZone = timeZone
            }.format(endTime)
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(formatted)?.time!!
        }
        return null
    }

    /**
     * Combines the field values from the receiver and t2 as Doubles and writes the result into the
     * receiver. Only primitive int, long, float and double fields are accepted, so a nullable
     * boxed field throws.
     */
    fun Any.mergeField(t2: Any, type: ActionType, field: Field) {
        val value: Any
        val range1 = field.get(this)
        val range2 = field.get(t2)
        val typeCls = field.type
        if (typeCls == Int::class.java) {
            value = combine(type, (range1 as Int).toDouble(), (range2 as Int).toDouble()).toInt()
        } else if (typeCls == Long::class.java) {
            value = combine(type, (range1 as Long).toDouble(), (range2 as Long).toDouble()).toLong()
        } else if (typeCls == Float::class.java) {
            value = combine(type, (range1 as Float).toDouble(), (range2 as Float).toDouble()).toFloat()
        } else if (typeCls == Double::class.java) {
            value = combine(type, range1 as Double, range2 as Double)
        } else {
            throw Exception("type of Field not supported!!! ${field.type}")
        }
        field.set(this, value)
    }

    fun combine(type: ActionType, l: Double, r: Double) = when (type) {
        ActionType.ADD -> {
            l + r
        }
        ActionType.MAX -> {
            if (l < r) {
                r
            } else {
                l
            }
        }
        ActionType.MIN -> {
            if (l > r) {
                r
            } else {
                l
            }
        }
        ActionType.AVG -> {
            // Takes the pairwise mean rounded to a whole number, with ties rounding upward: 1 and
            // 2 give 2.0. Repeated merges of a, b and c average the mean of a and b with c.
            listOf(l, r).average().roundToInt() * 1.0
        }
    }

    /**
     * Walks only the fields declared on the runtime class, not inherited ones. Each field is
     * opened to reflection and passed on with its action type or null.
     */
    fun <X : Any> X.forEachField(action: (Field, ActionType?) -> Unit) {
        val annotatedFieldAction = AnnotatedFieldAction(action)
        this.javaClass.declaredFields.forEach {
            if (!it.isAccessible) {
                it.isAccessible = true
            }
            annotatedFieldAction(it)
        }
    }
}

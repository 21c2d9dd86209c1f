/*
 * Turns a user's sleep tags into chart entries, keeping each tag's start and end times and picking
 * its label by tag type.
 */
package unnamed

import com.normezo.kwatchmanager.component.R
import java.util.ArrayList

object SleepTagChartMapper {
    @JvmStatic
    fun toSleepTagChartData(list: List<SleepUserTagInfo>?) = list?.run {
        map {
            val startTime = it.startTime
            val stopTime = it.endTime
            SleepTagChartData(
                startTime,
                stopTime,
                when (it.tagType) {
                    // Type 0 shows the user's own text and -1 a plus sign; 1 to 3 read fixed
                    // strings, any other type none.
                    0 -> it.tag
                    -1 -> "+"
                    1 -> AppContextHolder.getAppContext().getString(R.string.slp_default_tag_1)
                    2 -> AppContextHolder.getAppContext().getString(R.string.slp_default_tag_2)
                    3 -> AppContextHolder.getAppContext().getString(R.string.slp_default_tag_3)
                    else -> ""
                }
            )

        }
    } as ArrayList<SleepTagChartData>

}

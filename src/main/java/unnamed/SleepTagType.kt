package unnamed

import com.normezo.kwatchmanager.component.R

/** The fixed entries of the sleep tag list: "add" (type -1) and the three default tags (types 1 to 3). */
enum class SleepTagType(private val textRes: Int) {
    ADD(0),
    NIGHTMARE(R.string.slp_default_tag_1),
    DIFF_FAIL_SLEEP(R.string.slp_default_tag_2),
    NOISE(R.string.slp_default_tag_3);

    /** The text the tag list shows: "+" for the add entry. */
    val label: String
        get() = if (textRes == 0) "+" else AppContextHolder.context.getString(textRes)
}

package unnamed

import kotlinx.serialization.Serializable

/**
 * An entry of the sleep tag list as the server keeps it (a "sleepSelfDefine" record's extra): its text and its type
 * (-1 the "add" entry, 0 one the user wrote, 1 to 3 the default tags).
 */
@Serializable
data class SleepTagEntry(val name: String = "", val type: Int = 0)

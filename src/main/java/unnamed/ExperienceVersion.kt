package unnamed

/**
 * The user-experience agreement that the user accepted: its version and when it was made and last
 * changed.
 */
data class ExperienceVersion(val version: String, val createTime: Long, val upgradeTime: Long)

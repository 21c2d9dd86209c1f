package unnamed

/** The step module's view of a child. */
data class StepChildInfo(override val age: Int, override val gender: Int, val createTime: Long) : ChildInfo

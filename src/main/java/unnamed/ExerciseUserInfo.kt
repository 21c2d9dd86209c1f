package unnamed

/** The child profile that the exercise screens are given, made from the app's ChildInfo. */
data class ExerciseUserInfo(
    override val id: String,
    val nickname: String,
    val avatarUrl: String?,
    override val gender: Int,
    val grade: Int,
    val height: Int,
    val weight: Float,
    override val age: Int
) : ExerciseChildInfo

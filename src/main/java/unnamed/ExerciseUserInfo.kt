package unnamed

/** The child profile that the exercise screens are given, made from the app's ChildInfo. */
data class ExerciseUserInfo(
    override val id: String,
    val nickname: String,
    val avatarUrl: String?,
    val gender: Int,
    val grade: Int,
    val height: Int,
    val weight: Float,
    val age: Int
) : ExerciseChildInfo

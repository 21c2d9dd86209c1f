package unnamed

/** The child whose exercise records are shown. */
interface ExerciseChildInfo {
    val id: String
}

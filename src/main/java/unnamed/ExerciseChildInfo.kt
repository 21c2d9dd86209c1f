package unnamed

/** The child whose exercise records are shown. */
interface ExerciseChildInfo : ChildInfo {
    val id: String
}

package unnamed

/** A child's age and gender as the step screens take them. */
interface ChildInfo {
    val age: Int
    val gender: Int
}

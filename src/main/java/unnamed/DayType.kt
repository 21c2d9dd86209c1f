package unnamed

/** The breath-quality risk level of a night. */
enum class DayType {
    NORMAL,
    LOW,
    MEDIUM,
    HIGH
}

package unnamed

/** The span one page of a body-measurement detail screen shows. */
enum class DateMode { DAY, WEEK, MONTH, YEAR }

package unnamed

/** Why a date event was posted: a record was added, or the latest reading was loaded. */
enum class DateEventAction { ADD, DETAIL_AUTO }

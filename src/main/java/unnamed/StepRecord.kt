package unnamed

/**
 * A child's steps over one hour, day or month (from [timestamp], ms): steps, calories, distance (m),
 * the minutes walked and run, run calories and distance, and hours with steps.
 */
data class StepRecord(
    @JvmField var timestamp: Long = 0L,
    @JvmField var steps: Int = 0,
    @JvmField var calories: Int = 0,
    @JvmField var distance: Int = 0,
    @JvmField var runCount: Int = 0,
    @JvmField var walkCount: Int = 0,
    @JvmField var runCalories: Int = 0,
    @JvmField var runDistance: Int = 0,
    @JvmField var activeHours: Int = 0
)

/** A period's steps: the whole period, and its hours, days or months. */
data class StepInfo(val summary: StepRecord, val items: List<StepRecord>)

/** One day's totals as the step history lists them. */
data class DailyStepEntry(val time: Long, val steps: Int, val distance: Int, val calories: Int)

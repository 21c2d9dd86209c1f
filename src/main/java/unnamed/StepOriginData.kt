package unnamed

/** One day's steps as the step screens read them: the summary JSON and the hourly stage JSON. */
data class StepOriginData(val date: String, val summary: String, val hourlyJson: String)

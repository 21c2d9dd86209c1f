package unnamed

/** Checks one day's band detail of a child. */
fun interface BandDetailJob {
    fun runJob(userId: String, date: String)
}

package unnamed

/** Whether this time in millis falls on today's date in the device time zone. */
fun Long.isToday(): Boolean = TimeRangeUtils.getDayStart(this) == TimeRangeUtils.getDayStart(System.currentTimeMillis())

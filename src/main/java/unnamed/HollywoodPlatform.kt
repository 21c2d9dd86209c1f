package unnamed

/** Whether the app runs on the Hollywood platform (the host's platform answer). */
fun isHollywoodPlatform(): Boolean = CommonUtilsKt.isHollywoodPlatform()

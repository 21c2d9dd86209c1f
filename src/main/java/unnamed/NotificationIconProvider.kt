package unnamed

/** The small icon that the app's notifications show. */
fun interface NotificationIconProvider {
    fun getIconRes(): Int
}

package unnamed

import android.app.Application

/** The app's Application, for a lazy of it (kotlin.lazy). */
object ApplicationProvider : () -> Application {
    override fun invoke() = AppContextHolder.getAppContext().applicationContext as Application
}

package unnamed

import android.app.Application
import android.content.Context

/** Network state of the device, for a given context or the application's. */
object NetworkUtils {

    /** Hands out the application, for a lazy value. */
    object ApplicationProducer : () -> Application {
        override fun invoke(): Application = TimeUtils.getAppContext().applicationContext as Application
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = TimeUtils.isNetworkAvailable(context)

    @JvmStatic
    fun isNetworkConnected(): Boolean = TimeUtils.isNetworkAvailable(TimeUtils.getAppContext())
}

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.normezo.snore.core.db.VoiceRecorderDB
import java.io.Serializable

/**
 * Builds the start intent of the snore recording service, and opens the snore store for the
 * pages that show or record clips.
 */
class ServiceIntentBuilder {
    companion object {
        /** The service reads the config back from the "recorder_config" extra. */
        @JvmStatic
        fun build(context: Context, service: Class<*>, config: Serializable): Intent =
            Intent(context, service).putExtra("recorder_config", config)

        @JvmStatic
        fun attach(context: Context) {
            VoiceRecorderDB.init(context.applicationContext)
        }

        fun bind(activity: Activity) = attach(activity)
    }
}

package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.normezo.kwatchmanager.component.R

/** The breath-quality risk level of a night. */
enum class DayType {
    NORMAL,
    LOW,
    MEDIUM,
    HIGH;

    /** A night's level from its breath-quality score, and the level's title and colour. */
    class Resolver {
        /** The level of a score out of 100; none for a score not given (below 0). */
        fun fromScore(score: Int): DayType? = when {
            score < 0 -> null
            score >= 90 -> NORMAL
            score >= 70 -> LOW
            score >= 50 -> MEDIUM
            else -> HIGH
        }

        fun getTitle(context: Context, type: DayType?): String = when (type) {
            NORMAL -> context.getString(R.string.risk_level_normal)
            LOW -> context.getString(R.string.risk_level_low)
            MEDIUM -> context.getString(R.string.risk_level_medium)
            HIGH -> context.getString(R.string.risk_level_high)
            null -> "--"
        }

        fun getTitleColor(context: Context, type: DayType?): Int = ContextCompat.getColor(context, when (type) {
            NORMAL -> R.color.risk_level_normal_color
            LOW -> R.color.risk_level_low_color
            MEDIUM -> R.color.risk_level_medium_color
            HIGH -> R.color.risk_level_high_color
            null -> R.color.transparent
        })
    }

    companion object {
        @JvmField
        val RESOLVER = Resolver()
    }
}

package unnamed

import java.util.Locale
import org.koin.core.context.GlobalContext

/**
 * Temperatures are stored in Celsius and shown in the host's unit (UserInfoRepository.getTempUnit:
 * 0 is Celsius, else Fahrenheit).
 */
object TemperatureUnitConverter {
    private val celsius: Boolean
        get() = (findUserInfoRepository(GlobalContext.get())?.getTempUnit() ?: 0) == 0

    /** The typed value, in the shown unit, as Celsius. */
    @JvmStatic
    fun toCelsius(value: Float): Float = if (celsius) value else (value - 32f) * 5f / 9f

    /** The value to store for a typed value. */
    @JvmStatic
    fun toStorageValue(value: Float): Float = toCelsius(value)

    @JvmStatic
    fun formatValue(celsiusValue: Float): String = String.format(Locale.getDefault(), "%.1f", shown(celsiusValue.toDouble()))

    @JvmStatic
    fun formatStatistic(celsiusValue: Number): String = String.format(Locale.getDefault(), "%.1f", shown(celsiusValue.toDouble()))

    @JvmStatic
    fun unitSymbol(): String = if (celsius) "\u2103" else "\u2109"

    @JvmStatic
    fun unitText(): String = if (celsius) "\u00b0C" else "\u00b0F"

    private fun shown(celsiusValue: Double): Double = if (celsius) celsiusValue else celsiusValue * 9 / 5 + 32
}

package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** The JSON text of the sleep tag records' "extra" field, both ways. */
object SleepRecordMapper {
    private val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun <T> toJson(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    /** The value the text holds, or null when it is not that value's JSON. */
    @JvmStatic
    fun <T> fromJson(deserializer: DeserializationStrategy<T>, text: String): T? = try {
        json.decodeFromString(deserializer, text)
    } catch (e: IllegalArgumentException) {
        null
    }
}

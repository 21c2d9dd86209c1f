package unnamed

import com.google.gson.Gson
import okhttp3.ResponseBody
import java.lang.reflect.Type

/** Reads a response body as JSON of the given type. */
class BodyDeserializer(private val gson: Gson) {
    fun deserialize(json: ResponseBody, type: Type): Any? = json.charStream().use { gson.fromJson<Any?>(it, type) }
}

object JsonConverters {
    fun create(): BodyDeserializer = BodyDeserializer(Gson())
}

object JsonFactory {
    /** The factory itself, in the call form of the account code. */
    @JvmStatic
    val instance: JsonFactory
        get() = this

    fun deserializer(): BodyDeserializer = getDeserializationContext()

    @JvmStatic
    fun getDeserializationContext(): BodyDeserializer = JsonConverters.create()
}

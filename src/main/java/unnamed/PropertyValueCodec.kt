package unnamed

import java.lang.reflect.Type

/** What reading a stored property value gave. */
sealed class ParseResult {
    data class Value(val value: Any?) : ParseResult()

    sealed class Error : ParseResult() {
        object Missing : Error()

        object Invalid : Error()
    }
}

/** Property values as stored text: a string as it is, any other value as its JSON. */
object PropertyValueCodec {
    fun serialize(value: Any?): String? = when (value) {
        null -> null
        is String -> value
        else -> JsonHelper.getInstance().toJson(value)
    }

    fun deserialize(type: Type, text: String?): ParseResult {
        if (text == null) return ParseResult.Error.Missing
        if (type == String::class.java) return ParseResult.Value(text)
        return try {
            ParseResult.Value(JsonHelper.getInstance().fromJson<Any>(text, type))
        } catch (e: RuntimeException) {
            ParseResult.Error.Invalid
        }
    }
}

package unnamed

/** JSON text of a value, through the project's Gson. */
object JsonUtils {
    @JvmStatic
    fun toJson(value: Any?): String? = JsonHelper.getInstance().toJson(value)
}

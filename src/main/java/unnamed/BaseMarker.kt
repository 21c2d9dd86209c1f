package unnamed

/** User properties kept on the device: a value is put and read under its [KeyedStore]'s key. */
interface BaseMarker {
    fun <T> put(property: KeyedStore<T>, value: T, extraParam: String? = null, interceptors: List<Any> = emptyList())

    fun <T : Any> get(property: KeyedStore<T>, extraParam: String? = null, interceptors: List<Any> = emptyList()): T?
}

package unnamed

/** Sees a request on its way to the call and may change it or its answer; [proceed] goes on. */
interface RpcFlowInterceptor<Req, Res> {
    fun intercept(request: Req, proceed: (Req) -> Res): Res
}

/** A local write of a user property: its key, serialized value and group (api). */
data class PropertyWriteRequest(val key: String, val value: String?, val group: String?)

/** A local read of a user property by key and api. */
data class PropertyReadRequest(val key: String, val registryApi: String?)

/** Runs [call] on [request] through [interceptors], the first one outermost. */
fun <Req, Res> callWithHandler(interceptors: List<RpcFlowInterceptor<Req, Res>>, request: Req, call: (Req) -> Res): Res =
    interceptors.foldRight(call) { interceptor, next -> { req: Req -> interceptor.intercept(req, next) } }(request)

/*
 * Writes and reads user properties in a local data source, sending every access through an
 * interceptor chain run by callWithHandler. A write serializes the value with PropertyValueCodec,
 * wraps it in a PropertyWriteRequest and ends in setLocalProperty. A read sends a
 * PropertyReadRequest and decodes the returned LocalProperty back into the property's type.
 */
package unnamed

import kotlin.Unit
import com.normezo.userproperty.service.entity.local.LocalProperty
import java.lang.reflect.ParameterizedType

internal class UserPropertyRepository(private val internalLocalDataSource: UserPropertyLocalDataSource) : BaseMarker {

    override fun <T> put(
        property: KeyedStore<T>,
        value: T,
        extraParam: String?,
        interceptors: List<Any>
    ) {
        val key = property.key
        logVerbose("\$UserProperty") {
            "property 写入本地 key: $key value: $value"
        }
        val serialized = PropertyValueCodec.serialize(value)
        // The UserPropertySync interceptors run before the per-call ones; type arguments are
        // erased at runtime, so the filter keeps only RpcFlowInterceptor instances.
        val chain = (UserPropertySync.interceptors + interceptors)
                .filterIsInstance<RpcFlowInterceptor<PropertyWriteRequest, Unit>>()
                .toList()
        val paramSer = PropertyWriteRequest(property.key, serialized, extraParam)
        callWithHandler(chain, paramSer) {
            internalLocalDataSource.setLocalProperty(paramSer.key, paramSer.group, paramSer.value)
        }
    }

    override fun <T : Any> get(
        property: KeyedStore<T>,
        extraParam: String?,
        interceptors: List<Any>
    ): T? {
        val key = property.key
        logVerbose("\$UserProperty") {
            "property 读取本地 key: $key"
        }
        val chain = (UserPropertySync.interceptors + interceptors)
                .filterIsInstance<RpcFlowInterceptor<PropertyReadRequest, LocalProperty?>>()
                .toList()
        val localProperty: LocalProperty? = callWithHandler(chain, PropertyReadRequest(property.key, extraParam)) {
            internalLocalDataSource.getLocalProperty(it.key, it.registryApi)
        }
        //解析结果
        return PropertyValueCodec.deserialize((property.javaClass.genericInterfaces[0] as ParameterizedType).actualTypeArguments[0], localProperty?.value).run {
            // The target type is the first type argument of the first interface the property's
            // class declares, for example Int for KeyedStore<Int>; a missing or an invalid stored
            // value both give null.
            when (this) {
                is ParseResult.Value -> {
                    this.value as T?
                }

                is ParseResult.Error.Missing -> {
                    null
                }

                is ParseResult.Error.Invalid -> {
                    null
                }
            }
        }
    }
}

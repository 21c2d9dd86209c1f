/*
 * Turns an item into one key per property, paired with its original api.
 */
package unnamed

internal object KeysExtractor : (BatchPushResultItem) -> List<PropertyKey> {
    override fun invoke(item: BatchPushResultItem): List<PropertyKey>
        = item.props.map { prop ->
            PropertyKey(prop.key, prop.api)
        }
}

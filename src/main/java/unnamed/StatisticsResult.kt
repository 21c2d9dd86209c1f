package unnamed

import kotlinx.serialization.Serializable

/** A page of the user's event records as the events query answers it ({"items":[...]}). */
@Serializable
class StatisticsResult(
    @JvmField val items: List<@Serializable(with = UserEventsItem.UserEventsItemSerializer::class) UserEventsItem> = emptyList()
)

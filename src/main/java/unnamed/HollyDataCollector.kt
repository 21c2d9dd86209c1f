package unnamed

import com.normezo.pai.db.hollywood.PaiHollyVo
import com.normezo.pai.vo.HollyEventVo
import kotlinx.coroutines.flow.FlowCollector

/** Hands the items of each page of events on to [downstream]. */
class HollyDataCollector(private val downstream: FlowCollector<List<PaiHollyVo>>) : FlowCollector<HollyEventVo<PaiHollyVo>> {
    override suspend fun emit(value: HollyEventVo<PaiHollyVo>) = downstream.emit(value.items)
}

/*
 * Builds one data flow for each type that DcConfigManager reports as supported, then routes calls
 * to those flows by DataType. The map is filled once in the constructor, so an existing controller
 * does not see later changes to the supported types. Callers get a typed flow with getFlow, or
 * call loadAllData to fetch every flow's data at the same time.
 */
package com.normezo.activitydata.dc.flow

import com.normezo.activitydata.dc.config.DcConfigManager
import com.normezo.activitydata.dc.dto.DataType
import com.normezo.activitydata.dc.dto.FlowUserInfo
import com.normezo.activitydata.dc.koin.activityDataKoinScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.koin.core.parameter.parametersOf
import java.util.concurrent.ConcurrentHashMap

/**
 * 运动数据 Flow 管理类
 *
 * 它通过 [DcConfigManager.supportDataTypes] 决定所支持的数据类型。
 *
 * @property userInfo FlowUserInfo
 * @property flows ConcurrentHashMap<DataType, BaseDataFlow>
 * @constructor
 */
class DataFlowController(val userInfo: FlowUserInfo) : IDataFlowController {

    /**
     * Thread-safe map keyed by type; only setUpSupportFlows writes to it, and only during
     * construction.
     */
    private val flows = ConcurrentHashMap<DataType, BaseDataFlow>()

    init {
        initFlows()
    }

    private fun initFlows() {

        setUpSupportFlows()
    }

    private fun setUpSupportFlows() {
        val supports = DcConfigManager.supportDataTypes
        supports.forEach {
            // The when has no else branch, so every DataType value needs its own flow class here;
            // userInfo is passed to Koin as the parameter for each flow.
            val flow = when (it) {
                DataType.BAND -> activityDataKoinScope.get<BandDataFlow>(parameters = { parametersOf(userInfo) })
                DataType.EARBUD -> activityDataKoinScope.get<EarbudDataFlow>(parameters = { parametersOf(userInfo) })
                DataType.SHOES -> activityDataKoinScope.get<ShoesDataFlow>(parameters = { parametersOf(userInfo) })
                DataType.MANUAL -> activityDataKoinScope.get<ManualDataFlow>(parameters = { parametersOf(userInfo) })
            }
            // If a type is listed twice, the later flow replaces the earlier one.
            flows[it] = flow
        }
    }

    override fun <T : BaseDataFlow> getFlow(dataType: DataType): T {
        // An unsupported type throws here instead of returning null.
        if (flows.containsKey(dataType).not()) {
            throw IllegalArgumentException("Not support flow : $dataType")
        }
        // T must match the class registered for dataType, because this cast is not checked against
        // T here.
        return flows[dataType]!! as T
    }

    override suspend fun loadAllData() {
        coroutineScope {
            val jobs = arrayListOf<Deferred<Unit>>()
            flows.values.forEach { jobs.add(async { it.fetchAllData() }) }
            // awaitAll rethrows the first failure, and coroutineScope then cancels the fetches
            // that are still running.
            jobs.awaitAll()
        }
    }

    override fun clear() {

    }
}

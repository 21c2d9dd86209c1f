/*
 * Per-user controller contract: clear it, fetch a flow by DataType cast to the caller's chosen
 * subtype, or suspend in loadAllData.
 */
package com.normezo.activitydata.dc.flow;

import com.normezo.activitydata.dc.dto.DataType;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * 数据流管理器，一个user一个
 **/
public interface IDataFlowController {
    void clear();

    <T extends BaseDataFlow> T getFlow(DataType type);

    Object loadAllData(Continuation<? super Unit> continuation);
}

/*
 * Base type for data flows. Each subclass names its DataType and supplies a suspending
 * fetchAllData, and getTag derives a tag from the instance through ConstKt.
 */
package com.normezo.activitydata.dc.flow;

import com.normezo.activitydata.dc.common.ConstKt;
import com.normezo.activitydata.dc.dto.DataType;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * 抽象数据流
 */
public abstract class BaseDataFlow {
    public final String getTag() {
        return ConstKt.getTag(this);
    }

    public abstract Object fetchAllData(Continuation<? super Unit> continuation);

    public abstract DataType getType();
}

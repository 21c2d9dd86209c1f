package com.normezo.bigdata.statistics.core.annotation;

import androidx.annotation.Keep;

/**
 * 数据的统计类型
 */
@Keep
public enum  ActionType {
    /**
     * 在某个时间段内的最小值
     */
    MIN,
    /**
     * 在某个时间段内的最大值
     */
    MAX,
    /**
     *
     * 在某个时间段内的平均值
     */
    AVG,
    /**
     * 某个时间段内的数据的累加值
     */
    ADD
}

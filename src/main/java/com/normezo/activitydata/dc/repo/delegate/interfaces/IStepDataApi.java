package com.normezo.activitydata.dc.repo.delegate.interfaces;

import com.normezo.activitydata.dc.local.entity.StepDataEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Step queries by user and time range. Each list method has a Flow twin that observes the same
 * result.
 */
public interface IStepDataApi {

    /**
     * 获取指定日期的步数信息
     * @param uid 用户的ID
     * @param startTime 开始的时间
     * @param endTime 结束的时间
     * @return 指定时间内的计步数据
     */
    List<StepDataEntity> getStepDataByDateRange(String uid, String startTime, String endTime);

    /**
     * 获取指定日期的步数信息
     * @param uid 用户的ID
     * @param startTime 开始的时间
     * @param endTime 结束的时间
     * @return 指定时间内的计步数据
     */
    Flow<List<StepDataEntity>> getStepDataByDateRangeFlow(String uid, String startTime, String endTime);

}

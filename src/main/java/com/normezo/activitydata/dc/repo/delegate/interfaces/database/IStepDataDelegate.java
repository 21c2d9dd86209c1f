package com.normezo.activitydata.dc.repo.delegate.interfaces.database;

import com.normezo.activitydata.dc.local.entity.StepDataEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Local step storage contract. StepDataDelegate treats an empty list passed to addStepDataEntities
 * as a successful add and rejects empty user ids or range bounds.
 */
public interface IStepDataDelegate {

    /**
     * 获取
     * @param uid 用户的ID
     * @param from 开始的时间
     * @param to 结束的时间
     * @return 本地的日常数据
     */
    List<StepDataEntity> getLocalStepDataByRage(String uid, String from, String to);

    /**
     * 获取
     * @param uid 用户的ID
     * @param from 开始的时间
     * @param to 结束的时间
     * @return 本地的日常数据
     */
    Flow<List<StepDataEntity>> getLocalStepDataByRageFlow(String uid, String from, String to);

    /**
     * 添加日常数据
     * @param stepDataEntities 日常数据
     * @return 是否成功添加到本地
     */
    boolean addStepDataEntities(List<StepDataEntity> stepDataEntities);

    /**
     * 清空本地的数据
     */
    void clearStepData();
}

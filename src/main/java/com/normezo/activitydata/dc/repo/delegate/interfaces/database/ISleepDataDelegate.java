package com.normezo.activitydata.dc.repo.delegate.interfaces.database;

import com.normezo.activitydata.dc.local.entity.SleepDataEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Local sleep storage contract. Day lookups take one date, and range lookups take from and to
 * bounds. SleepDataDelegate returns null from findLatestSleepDate when the user has no stored row,
 * and treats an empty list passed to addSleepEntities as a successful add.
 */
public interface ISleepDataDelegate {

    /**
     * 获取指定时间范围内的本地睡眠数据
     * @param uid 用户的ID
     * @param from 开始的时间
     * @param to 结束的时间
     * @return 指定时间内的睡眠数据
     */
    List<SleepDataEntity> getLocalSleepDataByRage(String uid, String from, String to);

    /**
     * 获取指定时间范围内的本地睡眠数据
     * @param uid 用户的ID
     * @param from 开始的时间
     * @param to 结束的时间
     * @return 指定时间内的睡眠数据
     */
    Flow<List<SleepDataEntity>> getLocalSleepDataByRageFlow(String uid, String from, String to);

    /**
     * 添加日常数据
     * @param sleepDataEntities 日常数据
     * @return 是否成功添加到本地
     */
    boolean addSleepEntities(List<SleepDataEntity> sleepDataEntities);

    /**
     * 清空本地的数据
     */
    void clearSleepData();

    /**
     * 查询当天的数据
     * @param uid 用户的ID
     * @param date 查询的日期
     * @return date对应的睡眠数据
     */
    List<SleepDataEntity> findDaySleepEntities(String uid, String date);

    /**
     * 查询当天的数据
     * @param uid 用户的ID
     * @param date 查询的日期
     * @return date对应的睡眠数据
     */
    Flow<List<SleepDataEntity>> findDaySleepEntitiesFlow(String uid, String date);

    /**
     * 查询最新的睡眠数据
     * @param userId 用户ID
     * @return 最新的睡眠日期
     */
    String findLatestSleepDate(String userId);
}

package com.normezo.activitydata.dc.repo.delegate.interfaces.database;

import com.normezo.activitydata.dc.local.entity.ManualDataEntity;
import com.normezo.activitydata.dc.local.entity.ManualDataUpdateSynced;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Local storage for manually entered data. Unlike the step and sleep delegates, the range query
 * here exists only as a Flow, with no synchronous list form.
 */
public interface IManualDataDelegate {
    /**
     * 获取
     * @param uid 用户的ID
     * @param from 开始的时间
     * @param to 结束的时间
     * @return 本地的日常数据
     */
    Flow<List<ManualDataEntity>> getLocalManualDataByRage(String uid, String from, String to);

    /**
     * 获取手动录入的数据
     * @param uid 用户的ID
     * @param date 日常数据的日期
     * @return 对应日期的日常数据
     */
    ManualDataEntity getManualDataEntity(String uid, String date);

    /**
     * 获取需要备份到用的数据
     * @param uid 用户的ID
     * @return 本地所有需要备份到云端的数据
     */
    List<ManualDataEntity> getManualDataNeedUpload(String uid);

    /**
     * 添加日常数据
     * @param entities 日常数据
     * @return 是否成功添加到本地
     */
    boolean addManualEntities(List<ManualDataEntity> entities);

    /**
     * 更新云端同步状态
     * @param syncStates 同步的事件列表
     */
    void updateManualCloudSyncedState(List<ManualDataUpdateSynced> syncStates);

    /**
     * 清空本地的数据
     */
    void clearManualData();
}

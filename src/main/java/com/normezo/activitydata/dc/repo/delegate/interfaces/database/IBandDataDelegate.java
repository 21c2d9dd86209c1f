package com.normezo.activitydata.dc.repo.delegate.interfaces.database;

import androidx.lifecycle.LiveData;

import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.local.entity.BandDataUpdateSynced;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Local storage contract for band daily data. It covers range and single-date reads, adding rows,
 * tracking which rows still need cloud upload, and clearing. Range methods come in list and
 * Flow forms.
 */
public interface IBandDataDelegate {

    /**
     * 获取LiveData数据
     */
    LiveData<List<BandDataEntity>> getBandDataNeedUploadToServerLiveData();

    /**
     * 获取
     * @param uid 用户的ID
     * @param from 开始的时间
     * @param to 结束的时间
     * @return 本地的手环数据
     */
    List<BandDataEntity> getLocalBandDataByRage(String uid, String from, String to);

    /**
     * 获取
     * @param uid 用户的ID
     * @param from 开始的时间
     * @param to 结束的时间
     * @return 本地的手环数据
     */
    Flow<List<BandDataEntity>> getLocalBandDataByRageFlow(String uid, String from, String to);

    /**
     * 获取日常数据的实例
     * @param uid 用户的ID
     * @param date 日常数据的日期
     * @return 对应日期的日常数据
     */
    BandDataEntity getLocalBandData(String uid, String date);

    /**
     * Observable form of getLocalBandData for the same user and date.
     */
    Flow<BandDataEntity> getLocalBandDataFlow(String uid, String date);

    /**
     * 获取需要备份到用的数据
     * @param uid 用户的ID
     * @return 本地所有需要备份到云端的数据
     */
    List<BandDataEntity> getBandDataNeedUpload(String uid);

    /**
     * 添加日常数据
     * @param entities 日常数据
     * @return 是否成功添加到本地
     */
    boolean addBandEntities(List<BandDataEntity> entities);

    /**
     * 更新云端同步状态
     * @param syncedList 同步的事件列表
     */
    void updateBandCloudSyncedState(List<BandDataUpdateSynced> syncedList);


    /**
     * 清空本地的数据
     */
    void clearBandData();
}

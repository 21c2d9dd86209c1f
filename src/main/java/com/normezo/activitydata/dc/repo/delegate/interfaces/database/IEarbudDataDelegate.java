/*
 * Local storage contract for earbud daily data: read one date's row, list rows still needing cloud
 * upload, add rows, record sync results and clear. Unlike the band delegate it has no range or
 * Flow reads.
 */
package com.normezo.activitydata.dc.repo.delegate.interfaces.database;

import com.normezo.activitydata.dc.local.entity.EarbudDataEntity;
import com.normezo.activitydata.dc.local.entity.EarbudDataUpdateSynced;

import java.util.List;

public interface IEarbudDataDelegate {

    EarbudDataEntity getLocalEarbudData(String uid, String date);

    /**
     * 获取需要备份到用的数据
     * @param uid 用户的ID
     * @return 本地所有需要备份到云端的数据
     */
    List<EarbudDataEntity> getEarbudDataNeedUpload(String uid);

    /**
     * 添加数据
     * @param entities 数据
     * @return 是否成功添加到本地
     */
    boolean addEarbudEntities(List<EarbudDataEntity> entities);

    void updateEarbudCloudSyncedState(List<EarbudDataUpdateSynced> syncedList);

    void clearEarbudData();

}

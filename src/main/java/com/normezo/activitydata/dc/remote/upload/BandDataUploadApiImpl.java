/*
 * Fills in the band-specific steps of an AbstractDataUploadApi upload. getUploadData asks the
 * repository for band rows still needing upload, mapToUploadData turns each BandDataEntity into a
 * BandDataUploadInfo, uploadToServer hands the list to the HTTP delegate's uploadBandData, and
 * updateSyncState writes a synced flag back for each user and date that was sent. The repository
 * and delegate come from the Koin scope at construction.
 */
package com.normezo.activitydata.dc.remote.upload;

import com.normezo.activitydata.dc.common.DefaultDevice;
import com.normezo.activitydata.dc.config.DcConfigManager;
import com.normezo.activitydata.dc.koin.ActivityDataModuleKt;
import com.normezo.activitydata.dc.koin.KoinExtKt;
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;
import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.local.entity.BandDataUpdateSynced;
import com.normezo.activitydata.dc.remote.dto.BandDataUploadInfo;
import com.normezo.activitydata.dc.repo.IActivityDataRepo;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class BandDataUploadApiImpl extends AbstractDataUploadApi {

    // Untyped entry point used by the base class.
    @Override
    public Object mapToUploadData(Object entity) {
        // The cast throws ClassCastException for anything but a BandDataEntity.
        return this.mapToUploadData((BandDataEntity) entity);
    }

    @Override
    public void updateSyncState(List syncData) {
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        Iterable items = syncData;
        // For a list the capacity is its size, with 10 used only for iterables that have none; an
        // empty list makes an empty update.
        Collection syncedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            BandDataUploadInfo info = (BandDataUploadInfo) item;
            // Each item must be a BandDataUploadInfo; the synced key is its user id and date, with
            // the flag set to true.
            BandDataUpdateSynced synced = new BandDataUpdateSynced(info.getUserId(), info.getDate(), true);
            syncedList.add(synced);
        }

        this.getRepo().updateBandCloudSyncedState((List) syncedList);
    }

    @Override
    public Object uploadToServer(List data, Continuation continuation) {
        // Returns the delegate's suspend result as is, which may be the coroutine suspension
        // marker rather than a finished response.
        return this.getApi().uploadBandData(data, continuation);
    }

    @Override
    public List<BandDataEntity> getUploadData(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return this.getRepo().getBandDataNeedUpload(userId);
    }

    public BandDataUploadInfo mapToUploadData(BandDataEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        String date = entity.getDate();
        String userId = entity.getUserId();
        DcDeviceInfo deviceInfo = entity.getDcDeviceInfo();
        // A missing device info and a null device id both turn into -1.
        String deviceId = deviceInfo != null ? deviceInfo.getDeviceId() : null;
        if (deviceId == null) {
            deviceId = "-1";
        }

        deviceInfo = entity.getDcDeviceInfo();
        // Missing device info falls back to MILI's source, sent as a string, while the type below
        // falls back to SENSORHUB's type and stays an int.
        String deviceSource = String.valueOf(deviceInfo != null ? deviceInfo.getDeviceSource() : DefaultDevice.MILI.getSource());
        // Read for MILI whatever device the entity came from.
        long lastSyncTime = KoinExtKt.getDeviceLastSyncTime(DefaultDevice.MILI);
        deviceInfo = entity.getDcDeviceInfo();
        int deviceType = deviceInfo != null ? deviceInfo.getDeviceType() : DefaultDevice.SENSORHUB.getType();
        String uuid = KoinExtKt.getUUID();
        // The converter comes from DcConfigManager, so the format of the data string depends on
        // configuration; a null result, such as MiFitBandUploadDataConvert gives for an entity
        // without a summary, is sent as an empty string.
        IBandUploadDataConvert dataConvert = DcConfigManager.INSTANCE.getBandUploadDataConvert();
        String uploadData = dataConvert.convert(entity);
        if (uploadData == null) {
            uploadData = "";
        }
        BandDataUploadInfo uploadInfo = new BandDataUploadInfo(date, userId, deviceId, deviceType, deviceSource, lastSyncTime, uuid, uploadData);
        return uploadInfo;
    }

    /**
     * Resolves both dependencies from the Koin scope here, so that scope must be ready before this
     * object is created.
     */
    public BandDataUploadApiImpl() {
        super(
                (IActivityDataRepo) ActivityDataModuleKt.getActivityDataKoinScope().get(Reflection.getOrCreateKotlinClass(IActivityDataRepo.class), null, null),
                (IHttpDelegate) ActivityDataModuleKt.getActivityDataKoinScope().get(Reflection.getOrCreateKotlinClass(IHttpDelegate.class), null, null)
        );
    }
}

/*
 * Fills in the earbud-specific steps of an AbstractDataUploadApi upload: pending EarbudDataEntity
 * rows come from the repository, each becomes an EarbudUploadInfo carrying the raw data as Base64
 * and the summary as MiFitSummary JSON, the list goes out through uploadEarbudData, and each sent
 * user and date is then marked synced. The repository and HTTP delegate are taken from the Koin
 * scope when the object is built.
 */
package com.normezo.activitydata.dc.remote.upload;

import android.util.Base64;

import com.normezo.activitydata.dc.common.DefaultDevice;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.ext.GsonExtKt;
import com.normezo.activitydata.dc.koin.ActivityDataModuleKt;
import com.normezo.activitydata.dc.koin.KoinExtKt;
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;
import com.normezo.activitydata.dc.local.entity.EarbudDataEntity;
import com.normezo.activitydata.dc.local.entity.EarbudDataUpdateSynced;
import com.normezo.activitydata.dc.remote.convert.WebConvertKt;
import com.normezo.activitydata.dc.remote.dto.EarbudUploadInfo;
import com.normezo.activitydata.dc.remote.dto.MiFitSummary;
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

public final class EarbudDataUploadApiImpl extends AbstractDataUploadApi {

    // Untyped entry point used by the base class.
    @Override
    public Object mapToUploadData(Object entity) {
        // The cast throws ClassCastException for anything but an EarbudDataEntity.
        return this.mapToUploadData((EarbudDataEntity) entity);
    }

    @Override
    public void updateSyncState(List syncData) {
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        Iterable items = syncData;
        Collection syncedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            EarbudUploadInfo info = (EarbudUploadInfo) item;
            // Items must be EarbudUploadInfo; each yields one synced row keyed by user id and
            // date, and all rows go to the repository in one call.
            EarbudDataUpdateSynced synced = new EarbudDataUpdateSynced(info.getUserId(), info.getDate(), true);
            syncedList.add(synced);
        }

        this.getRepo().updateEarbudCloudSyncedState((List) syncedList);
    }

    @Override
    public Object uploadToServer(List data, Continuation continuation) {
        // Returns the delegate's suspend result unchanged, as the band upload does.
        return this.getApi().uploadEarbudData(data, continuation);
    }

    @Override
    public List<EarbudDataEntity> getUploadData(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return this.getRepo().getEarbudDataNeedUpload(userId);
    }

    public EarbudUploadInfo mapToUploadData(EarbudDataEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        String userId = entity.getUserId();
        String date = entity.getDate();
        HmSummary summary = entity.getSummary();
        // A null summary skips conversion and hands null to the JSON helper; if the helper yields
        // null, an empty string is sent.
        MiFitSummary miFitSummary = summary != null ? WebConvertKt.convertToMiFitSummary(summary) : null;
        String summaryJson = GsonExtKt.toJsonStr(miFitSummary);
        if (summaryJson == null) {
            summaryJson = "";
        }

        DcDeviceInfo deviceInfo = entity.getDcDeviceInfo();
        // Source and type both fall back to EARBUD's values, and source stays an int here, not a
        // string as in the band upload.
        int deviceSource = deviceInfo != null ? deviceInfo.getDeviceSource() : DefaultDevice.EARBUD.getSource();
        String uuid = KoinExtKt.getUUID();
        deviceInfo = entity.getDcDeviceInfo();
        int deviceType = deviceInfo != null ? deviceInfo.getDeviceType() : DefaultDevice.EARBUD.getType();
        deviceInfo = entity.getDcDeviceInfo();
        String deviceId = deviceInfo != null ? deviceInfo.getDeviceId() : null;
        // Missing device info or a null id both become -1.
        if (deviceId == null) {
            deviceId = "-1";
        }

        // NO_WRAP keeps the Base64 text on one line with no line breaks inside the value; the
        // following check throws if the call returns null.
        String encodedData = Base64.encodeToString(entity.getData(), Base64.NO_WRAP);
        Intrinsics.checkNotNullExpressionValue(encodedData, "Base64.encodeToString(entity.data, Base64.NO_WRAP)");
        // Read for EARBUD whatever the entity's device info says.
        long lastSyncTime = KoinExtKt.getDeviceLastSyncTime(DefaultDevice.EARBUD);
        // The argument order differs from the order of the reads above: userId, data, date, device
        // id, type, source, summary, uuid and sync time must match EarbudUploadInfo's parameters.
        EarbudUploadInfo uploadInfo = new EarbudUploadInfo(userId, encodedData, date, deviceId, deviceType, deviceSource, summaryJson, uuid, lastSyncTime);
        return uploadInfo;
    }

    public EarbudDataUploadApiImpl() {
        super(
                (IActivityDataRepo) ActivityDataModuleKt.getActivityDataKoinScope().get(Reflection.getOrCreateKotlinClass(IActivityDataRepo.class), null, null),
                (IHttpDelegate) ActivityDataModuleKt.getActivityDataKoinScope().get(Reflection.getOrCreateKotlinClass(IHttpDelegate.class), null, null)
        );
    }
}

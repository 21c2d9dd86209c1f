/*
 * Fills in the steps of an AbstractDataUploadApi upload for manual data: rows needing upload come
 * from the repository, each ManualDataEntity is copied field for field into a ManualRemoteData,
 * the list goes out through uploadManualData, and the sent items are marked synced. The repository
 * and HTTP delegate come from the Koin scope at construction.
 */
package com.normezo.activitydata.dc.remote.upload;

import com.normezo.activitydata.dc.koin.ActivityDataModuleKt;
import com.normezo.activitydata.dc.local.entity.ManualDataEntity;
import com.normezo.activitydata.dc.local.entity.ManualDataUpdateSynced;
import com.normezo.activitydata.dc.remote.resp.ManualRemoteData;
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

public final class ManualDataUploadApiImpl extends AbstractDataUploadApi {

    // Untyped entry point used by the base class.
    @Override
    public Object mapToUploadData(Object entity) {
        // The cast throws ClassCastException for anything but a ManualDataEntity.
        return this.mapToUploadData((ManualDataEntity) entity);
    }

    @Override
    public void updateSyncState(List syncData) {
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        Iterable items = syncData;
        Collection syncedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            ManualRemoteData remoteData = (ManualRemoteData) item;
            // Unlike the band and earbud uploads, the synced key has three parts, uid, date and
            // type, so two manual entries for the same day stay apart when their types differ.
            ManualDataUpdateSynced synced = new ManualDataUpdateSynced(remoteData.getUid(), remoteData.getDate(), remoteData.getType(), true);
            syncedList.add(synced);
        }

        this.getRepo().updateManualCloudSyncedState((List) syncedList);
    }

    @Override
    public Object uploadToServer(List data, Continuation continuation) {
        return this.getApi().uploadManualData(data, continuation);
    }

    @Override
    public List<ManualDataEntity> getUploadData(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return this.getRepo().getManualDataNeedUpload(userId);
    }

    /**
     * Copies the four fields with no conversion; the constructor takes date before type and
     * summary last, so its order differs from the reads above.
     */
    public ManualRemoteData mapToUploadData(ManualDataEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        String uid = entity.getUid();
        String type = entity.getType();
        String summary = entity.getSummary();
        String date = entity.getDate();
        ManualRemoteData remoteData = new ManualRemoteData(uid, date, type, summary);
        return remoteData;
    }

    public ManualDataUploadApiImpl() {
        super(
                (IActivityDataRepo) ActivityDataModuleKt.getActivityDataKoinScope().get(Reflection.getOrCreateKotlinClass(IActivityDataRepo.class), null, null),
                (IHttpDelegate) ActivityDataModuleKt.getActivityDataKoinScope().get(Reflection.getOrCreateKotlinClass(IHttpDelegate.class), null, null)
        );
    }
}

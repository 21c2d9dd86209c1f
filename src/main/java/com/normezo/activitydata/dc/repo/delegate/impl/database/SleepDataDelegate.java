/*
 * Stores and reads local sleep rows by forwarding each call to the injected SleepDataDao, adding
 * only argument checks and small result changes. Single-day queries and the latest-date lookup
 * check for null with Kotlin's Intrinsics. Both range queries first pass their arguments to
 * TextHelpers.checkNotEmpty. Each list query has a Flow twin that calls the matching DAO Flow
 * method.
 */
package com.normezo.activitydata.dc.repo.delegate.impl.database;

import com.normezo.activitydata.dc.local.dao.SleepDataDao;
import com.normezo.activitydata.dc.local.entity.SleepDataEntity;
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.ISleepDataDelegate;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;

public final class SleepDataDelegate implements ISleepDataDelegate {

    public final SleepDataDao sleepDataDao;
    public SleepDataDelegate(SleepDataDao sleepDataDao) {
        Intrinsics.checkNotNullParameter(sleepDataDao, "sleepDataDao");
        this.sleepDataDao = sleepDataDao;
    }

    @Override
    public boolean addSleepEntities(List<SleepDataEntity> sleepDataEntities) {
        // The names given to these checks, such as "entities" here and "userId" and "date" below,
        // appear in the exception message instead of the Java parameter names.
        Intrinsics.checkNotNullParameter(sleepDataEntities, "entities");
        // An empty list returns true without touching the DAO. Otherwise any non-empty array from
        // insert counts as success: three entities with a returned array of length 1 still give
        // true, and only length 0 gives false.
        return sleepDataEntities.isEmpty() || sleepDataDao.insert(sleepDataEntities).length != 0;
    }

    @Override
    public void clearSleepData() {
        sleepDataDao.clear();
    }

    @Override
    public List<SleepDataEntity> findDaySleepEntities(String uid, String dateToday) {
        Intrinsics.checkNotNullParameter(uid, "userId");
        Intrinsics.checkNotNullParameter(dateToday, "date");

        return sleepDataDao.findDaySleepEntities(uid, dateToday);
    }

    @Override
    public Flow<List<SleepDataEntity>> findDaySleepEntitiesFlow(String uid, String dateToday) {
        Intrinsics.checkNotNullParameter(uid, "userId");
        Intrinsics.checkNotNullParameter(dateToday, "date");

        return sleepDataDao.findDaySleepEntitiesFlow(uid, dateToday);
    }

    @Override
    public String findLatestSleepDate(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        SleepDataEntity sleepDataEntity = sleepDataDao.findLatestSleep(userId);
        // Null when the DAO finds no sleep row for the user; otherwise that row's date string.
        return sleepDataEntity != null ? sleepDataEntity.getDate() : null;
    }

    @Override
    public List<SleepDataEntity> getLocalSleepDataByRage(String uid, String from, String to) {
        TextHelpers.checkNotEmpty(uid, "userId", from, "from", to, "to");
        return sleepDataDao.getSleepInfoByRange(uid, from, to);
    }

    @Override
    public Flow<List<SleepDataEntity>> getLocalSleepDataByRageFlow(String uid, String from, String to) {
        TextHelpers.checkNotEmpty(uid, "userId", from, "from", to, "to");
        return sleepDataDao.getSleepInfoByRangeFlow(uid, from, to);
    }
}

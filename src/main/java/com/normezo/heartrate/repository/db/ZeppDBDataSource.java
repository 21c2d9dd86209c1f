/*
 * Stores and reads heart-rate rows and per-day records through the greenDAO DAOs of the shared
 * database held by AppDatabaseManager. Each write converts HeartRateEntity values to HeartRate
 * records with ZeppDBDataSourceKt, and each read converts the rows back. Reads build QueryBuilder
 * filters on type, state and time, or on day strings made by SportDay. Each observe method passes
 * a lambda that calls a private query, together with a table name, to AppUtils.createLiveData,
 * then turns that LiveData into a Flow. The lambda captures its bounds once, so every evaluation
 * reads the same range.
 */
package com.normezo.heartrate.repository.db;

import androidx.lifecycle.FlowLiveDataConversions;

import com.normezo.heartrate.repository.entity.HeartRateEntity;
import com.xiaomi.hm.health.databases.model.DateDataDao;
import com.xiaomi.hm.health.databases.model.HeartRateDao;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.AbstractQuery;
import unnamed.AppDatabaseManager;
import unnamed.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import unnamed.DateData;
import org.greenrobot.greendao.query.DeleteQuery;
import kotlinx.coroutines.flow.Flow;
import unnamed.HeartRate;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.internal.SqlUtils;
import unnamed.TimeUtils;
import kotlin.Unit;
import org.greenrobot.greendao.query.WhereCondition;

public final class ZeppDBDataSource implements IDataBaseDataSource {

    @Override
    public Object insertHeartRateList(List<HeartRateEntity> heartRateList, Continuation<? super Unit> continuation) {
        AbstractDao heartRateDao = AppDatabaseManager.getInstance().database.heartRateDao;
        // Sized to the list's length; collectionSizeOrDefault falls back to 10 only when given
        // something that is not a Collection.
        List<HeartRate> heartRates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heartRateList, 10));
        Iterator<HeartRateEntity> iterator = heartRateList.iterator();
        while (iterator.hasNext()) {
            heartRates.add(ZeppDBDataSourceKt.convertHeartRate(iterator.next()));
        }
        // One transaction for the whole batch; a row whose key already exists is replaced rather
        // than failing the insert.
        heartRateDao.insertOrReplaceInTx(heartRates);
        return Unit.INSTANCE;
    }

    @Override
    public Object updateHeartRateList(List<HeartRateEntity> heartRateList, Continuation<? super Unit> continuation) {
        AbstractDao heartRateDao = AppDatabaseManager.getInstance().database.heartRateDao;
        List<HeartRate> heartRates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heartRateList, 10));
        Iterator<HeartRateEntity> iterator = heartRateList.iterator();
        while (iterator.hasNext()) {
            heartRates.add(ZeppDBDataSourceKt.convertHeartRate(iterator.next()));
        }
        // Writes each converted record over the row with the same key inside one transaction.
        heartRateDao.updateInTx(heartRates);
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteSyncedHeartRate(long dayFrom, long dayEnd, Continuation<? super Unit> continuation) {
        QueryBuilder<HeartRate> builder = AppDatabaseManager.getInstance().database.heartRateDao.queryBuilder();
        // Each where call is ANDed with the others: only rows with type 2 and state 1 are removed.
        builder.where(HeartRateDao.Properties.Type.eq(2), new WhereCondition[0]);
        builder.where(HeartRateDao.Properties.State.eq(1), new WhereCondition[0]);
        // Both time bounds are inclusive, so with dayFrom 100 and dayEnd 200, rows at time 100 and
        // time 200 are both deleted.
        builder.where(HeartRateDao.Properties.Time.ge(dayFrom), new WhereCondition[0]);
        builder.where(HeartRateDao.Properties.Time.le(dayEnd), new WhereCondition[0]);
        // Deletes the matching rows without detaching cached entities
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        return Unit.INSTANCE;
    }

    @Override
    public Flow<HeartRateEntity> observeLatestHeartRate() {
        // The lambda calls the no-argument queryLatestHeartRate, which reads the clock each time
        // it runs, so the upper time bound moves forward with every evaluation.
        return FlowLiveDataConversions.asFlow(AppUtils.createLiveData(new String[]{"HEART_RATE"}, () -> queryLatestHeartRate()));
    }

    @Override
    public Object queryEarliestSyncedHeartRate(Continuation<? super HeartRateEntity> continuation) {
        QueryBuilder<HeartRate> builder = AppDatabaseManager.getInstance().database.heartRateDao.queryBuilder();
        builder.where(HeartRateDao.Properties.State.eq(new Integer(1)), new WhereCondition[0]);
        builder.where(HeartRateDao.Properties.Type.eq(2), new WhereCondition[0]);
        // Ascending time with limit 1 picks the oldest matching row; unique() yields null when
        // none match.
        builder.orderAsc(new Property[]{HeartRateDao.Properties.Time});
        builder.limit(1);
        Query query = builder.build();
        HeartRate heartRate = (HeartRate) query.unique();
        // Null is returned when no type-2, state-1 row exists.
        return heartRate != null ? ZeppDBDataSourceKt.convertHeartRateEntity(heartRate) : null;
    }

    @Override
    public void insertHeartRate(HeartRateEntity heartRate) {
        AppDatabaseManager.getInstance().database.heartRateDao.insertOrReplace(ZeppDBDataSourceKt.convertHeartRate(heartRate));
    }

    @Override
    public void updateHeartRate(HeartRateEntity heartRate) {
        AppDatabaseManager.getInstance().database.heartRateDao.update(ZeppDBDataSourceKt.convertHeartRate(heartRate));
    }

    @Override
    public Object queryHeartRateListByDayRange(long from, long to, Continuation<? super List<HeartRateEntity>> continuation) {
        // Passes from and to through unchanged. observeHeartRateLiveDataList converts its bounds
        // with TimeUtils.toSeconds first, so callers here must give values in the unit the Time
        // column holds.
        return queryHRListByDayRange(from, to);
    }

    private final List<HeartRateEntity> queryHRListByDayRange(long from, long to) {
        AppDatabaseManager hmDaoManager = AppDatabaseManager.getInstance();
        AbstractDao heartRateDao = hmDaoManager.database.heartRateDao;
        QueryBuilder<HeartRate> builder = heartRateDao.queryBuilder();
        // These three conditions are ANDed with the ge condition below: inclusive range from..to,
        // state other than 2, and type 2.
        WhereCondition[] array = {HeartRateDao.Properties.Time.le(to), HeartRateDao.Properties.State.notEq(Integer.valueOf(2)), HeartRateDao.Properties.Type.eq(2)};
        builder.where(HeartRateDao.Properties.Time.ge(from), array);
        // Newest first; the converted list keeps this order.
        builder.orderDesc(HeartRateDao.Properties.Time);
        List<HeartRate> heartRateList = builder.list();
        // Returns null on a null result; an empty result gives an empty list.
        if (heartRateList == null) {
            return null;
        } else {
            List<HeartRateEntity> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heartRateList, 10));
            Iterator<HeartRate> iterator = heartRateList.iterator();
            while (iterator.hasNext()) {
                HeartRate heartRate = iterator.next();
                entities.add(ZeppDBDataSourceKt.convertHeartRateEntity(heartRate));
            }
            return entities;
        }
    }

    @Override
    public Flow<List<HeartRateEntity>> observeHeartRateLiveDataList(long from, long to) {
        // Both bounds go through TimeUtils.toSeconds inside the lambda before querying, so each
        // evaluation repeats the same conversion on the captured values.
        return FlowLiveDataConversions.asFlow(AppUtils.createLiveData(new String[]{"HEART_RATE"}, () -> queryHRListByDayRange(TimeUtils.toSeconds(from),
                TimeUtils.toSeconds(to))));
    }

    @Override
    public Flow<Map<String, byte[]>> observeWholeDayHeartRate(Date dayFrom, Date dayEnd) {
        // Each Date becomes a Calendar in the default time zone, and SportDay turns it into a day
        // string. This happens once, outside the lambda, so every emission queries the same days.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(dayFrom);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(dayEnd);
        String startDay = new SportDay(startCalendar).toString();
        String endDay = new SportDay(endCalendar).toString();
        // Keyed on "DATE_DATA" rather than "HEART_RATE", since this query reads the per-day table.
        return FlowLiveDataConversions.asFlow(AppUtils.createLiveData(new String[]{"DATE_DATA"}, () -> queryWholeDayHeartRateByRange(startDay,
                endDay)));
    }

    @Override
    public Map<String, byte[]> queryWholeDayHeartRate(Date dayFrom, Date dayEnd) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(dayFrom);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(dayEnd);
        // Same day-string conversion as observeWholeDayHeartRate; the two must stay in step or the
        // Flow and the one-shot query would cover different days.
        String startDay = new SportDay(startCalendar).toString();
        String endDay = new SportDay(endCalendar).toString();
        return queryWholeDayHeartRateByRange(startDay, endDay);
    }

    private final Map<String, byte[]> queryWholeDayHeartRateByRange(String startDay, String endDay) {
        AppDatabaseManager hmDaoManager = AppDatabaseManager.getInstance();
        AbstractDao dateDataDao = hmDaoManager.database.dateDataDao;
        QueryBuilder<DateData> queryBuilder = dateDataDao.queryBuilder();
        Property dataProperty = DateDataDao.Properties.Data;
        Property dataHrProperty = DateDataDao.Properties.Data_hr;
        // Rows need both data and data_hr to be non-null. The date bounds are inclusive and
        // compare as strings, so the range depends on SportDay strings sorting in day order.
        WhereCondition[] whereConditionArray = {new WhereCondition.PropertyCondition(dataHrProperty, " IS NOT NULL"), DateDataDao.Properties.Date.ge(startDay), DateDataDao.Properties.Date.le(endDay)};
        queryBuilder.where(new WhereCondition.PropertyCondition(dataProperty, " IS NOT NULL"), whereConditionArray);
        // This ordering is lost once rows go into the HashMap below; the TreeMap sorts them again.
        queryBuilder.orderDesc(DateDataDao.Properties.Date);
        List<DateData> dateDataList = queryBuilder.list();
        if (dateDataList == null) {
            return null;
        } else {
            // If two rows share a date, the one iterated later overwrites the earlier one.
            Map<String, byte[]> dataByDate = new HashMap<>(dateDataList.size());
            Iterator<DateData> iterator = dateDataList.iterator();
            while (iterator.hasNext()) {
                DateData item = iterator.next();
                String date = item.date;
                byte[] dataHr = item.data_hr;
                // Only data_hr is returned; data is used just as a filter.
                dataByDate.put(date, dataHr);
            }
            // Newest day first
            TreeMap<String, byte[]> sortedMap = new TreeMap<>(ZeppDBDataSource$queryWholeDayHeartRateByRange$1.INSTANCE);
            // Copying into the TreeMap fixes the iteration order, which the HashMap would not
            // guarantee.
            sortedMap.putAll(dataByDate);
            return sortedMap;
        }
    }

    @Override
    public Flow<HeartRateEntity> observeLatestHeartRate(long fromSecond, long toSecond) {
        // Unlike the no-argument overload, both bounds are fixed when the lambda is created.
        return FlowLiveDataConversions.asFlow(AppUtils.createLiveData(new String[]{"HEART_RATE"}, () -> queryLatestHeartRate(fromSecond, toSecond)));
    }

    /**
     * Same filters as queryHRListByDayRange, inclusive at both ends, but limited to the single
     * newest row, or null.
     */
    private final HeartRateEntity queryLatestHeartRate(long fromTime, long toTime) {
        QueryBuilder<HeartRate> builder = AppDatabaseManager.getInstance().database.heartRateDao.queryBuilder();
        builder.where(HeartRateDao.Properties.State.notEq(2), new WhereCondition[0]);
        builder.where(HeartRateDao.Properties.Type.eq(2), new WhereCondition[0]);
        builder.where(HeartRateDao.Properties.Time.le(toTime), new WhereCondition[0]);
        builder.where(HeartRateDao.Properties.Time.ge(fromTime), new WhereCondition[0]);
        builder.orderDesc(new Property[]{HeartRateDao.Properties.Time});
        builder.limit(1);
        Query query = builder.build();
        HeartRate heartRate = (HeartRate) query.unique();
        return heartRate != null ? ZeppDBDataSourceKt.convertHeartRateEntity(heartRate) : null;
    }

    private final HeartRateEntity queryLatestHeartRate() {
        // Integer division truncates, so 5,999 ms becomes 5 s; comparing against Time assumes that
        // column holds seconds.
        long currentSecond = System.currentTimeMillis() / 1000;
        QueryBuilder<HeartRate> builder = AppDatabaseManager.getInstance().database.heartRateDao.queryBuilder();
        builder.where(HeartRateDao.Properties.State.notEq(2), new WhereCondition[0]);
        builder.where(HeartRateDao.Properties.Type.eq(2), new WhereCondition[0]);
        // There is no lower bound, so any earlier row can qualify.
        builder.where(HeartRateDao.Properties.Time.le(currentSecond), new WhereCondition[0]);
        builder.orderDesc(new Property[]{HeartRateDao.Properties.Time});
        builder.limit(1);
        Query query = builder.build();
        HeartRate heartRate = (HeartRate) query.unique();
        return heartRate != null ? ZeppDBDataSourceKt.convertHeartRateEntity(heartRate) : null;
    }

    @Override
    public void deleteHeartRateList(List<HeartRateEntity> heartRateList) {
        AppDatabaseManager hmDaoManager = AppDatabaseManager.getInstance();
        AbstractDao heartRateDao = hmDaoManager.database.heartRateDao;
        List<HeartRate> heartRates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heartRateList, 10));
        Iterator<HeartRateEntity> iterator = heartRateList.iterator();

        while (iterator.hasNext()) {
            HeartRateEntity it = iterator.next();
            heartRates.add(ZeppDBDataSourceKt.convertHeartRate(it));
        }

        // Rows are deleted by the key of each converted record, all in one transaction.
        heartRateDao.deleteInTx(heartRates);
    }


}

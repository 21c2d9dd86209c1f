/*
 * Statistic data source that reads remote data through the web API and keeps a local copy through
 * the database's DAO. fetchStatisticData goes only to the web API. queryStatisticData and
 * deleteStatisticData go only to the DAO, each choosing an overload by whether the optional
 * Integer is present. saveStatisticData converts models to entities and inserts them, and queries
 * convert entities back to models field by field, so the two types must keep matching fields.
 */
package unnamed;

import com.normezo.health.statisticdata.model.StatisticDataModel;
import com.normezo.health.statisticdata.persistence.StatisticDataDatabase;
import com.normezo.health.statisticdata.persistence.StatisticDataEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StatisticRepository implements StatisticDataSource {
    public final StatisticDataDatabase database;
    public final StatisticDataQuery webApi;

    public StatisticRepository(StatisticDataDatabase statisticDataDatabase, StatisticDataQuery statisticDataQuery) {
        Intrinsics.checkNotNullParameter(statisticDataDatabase, "database");
        Intrinsics.checkNotNullParameter(statisticDataQuery, "webApi");
        this.database = statisticDataDatabase;
        this.webApi = statisticDataQuery;
    }

    @Override // unnamed.StatisticDataSource
    public List<StatisticDataModel> fetchStatisticData(DistributionType distributionType, String userId, int i, Integer num, int i2, int i3) {
        Intrinsics.checkNotNullParameter(distributionType, "distributionType");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // The arguments are reordered: the optional Integer moves from fourth place to last, after
        // the three ints, giving i, i2, i3, num.
        return this.webApi.queryStatistics(distributionType, userId, i, i2, i3, num);
    }

    @Override // unnamed.StatisticDataSource
    public List<StatisticDataModel> queryStatisticData(String distributionType, int i, int i2, Integer num) {
        Iterable iterable;
        Intrinsics.checkNotNullParameter(distributionType, "distributionType");
        // A null num calls the three-argument DAO overload; otherwise its int value is passed as a
        // fourth argument.
        if (num != null) {
            iterable = this.database.statisticDataDao().queryStatisticDataEntityList(distributionType, i, i2, num.intValue());
        } else {
            iterable = this.database.statisticDataDao().queryStatisticDataEntityList(distributionType, i, i2);
        }
        // Presizes the list: the real size for a collection, 10 for any other iterable.
        int sizeOrDefault = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList arrayList = new ArrayList(sizeOrDefault);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            StatisticDataEntity statisticDataEntity = (StatisticDataEntity) it.next();
            // Copies nine fields in this order; the entity's id is not carried into the model.
            arrayList.add(new StatisticDataModel(statisticDataEntity.getVersion(), statisticDataEntity.getAgeGroup(), statisticDataEntity.getTimeGroup(), statisticDataEntity.getItemType(), statisticDataEntity.getGender(), statisticDataEntity.getCategory(), statisticDataEntity.getCount(), statisticDataEntity.getLocation(), statisticDataEntity.getCategoryCount()));
        }
        return arrayList;
    }

    @Override // unnamed.StatisticDataSource
    public void deleteStatisticData(String distributionType, int i, int i2, Integer num) {
        Intrinsics.checkNotNullParameter(distributionType, "distributionType");
        // Same rule as the query: a present Integer selects the four-argument overload.
        if (num != null) {
            this.database.statisticDataDao().deleteByAgeGroupAndGender(distributionType, i, i2, num.intValue());
        } else {
            this.database.statisticDataDao().deleteByAgeGroupAndGender(distributionType, i, i2);
        }
    }

    @Override // unnamed.StatisticDataSource
    public void saveStatisticData(List<StatisticDataModel> list) {
        Intrinsics.checkNotNullParameter(list, "dataList");
        int sizeOrDefault = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList arrayList = new ArrayList(sizeOrDefault);
        for (StatisticDataModel model : list) {
            // Each model becomes an entity whose first argument is 0L and whose nine fields copy
            // the model's. The list keeps the models' order and goes to the DAO in a single insert
            // call.
            arrayList.add(new StatisticDataEntity(0L, model.getVersion(), model.getAgeGroup(), model.getTimeGroup(), model.getItemType(), model.getGender(), model.getCategory(), model.getCount(), model.getLocation(), model.getCategoryCount(), 1, null));
        }
        this.database.statisticDataDao().insertStatisticDataEntityList(arrayList);
    }
}

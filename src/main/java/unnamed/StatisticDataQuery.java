package unnamed;

import com.normezo.health.statisticdata.model.StatisticDataModel;

import java.util.List;

public interface StatisticDataQuery {

    /**
     * group is a nullable Integer, while tag, age and type are primitive ints.
     */
    List<StatisticDataModel> queryStatistics(StatisticDataSource statisticDataSource, String deviceSn, int tag, int age, int type, Integer group);
}

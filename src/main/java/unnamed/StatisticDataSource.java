package unnamed;

import com.normezo.health.statisticdata.model.StatisticDataModel;

import java.util.List;

/** The population distributions of the statistic chart: fetched from the server, kept in the local database. */
public interface StatisticDataSource {
    List<StatisticDataModel> fetchStatisticData(DistributionType distributionType, String userId, int ageGroup, Integer timeGroup, int gender, int version);

    List<StatisticDataModel> queryStatisticData(String distributionType, int ageGroup, int gender, Integer timeGroup);

    void deleteStatisticData(String distributionType, int ageGroup, int gender, Integer timeGroup);

    void saveStatisticData(List<StatisticDataModel> list);
}

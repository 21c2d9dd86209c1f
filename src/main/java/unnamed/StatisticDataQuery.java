package unnamed;

import com.normezo.health.statisticdata.model.StatisticDataModel;

import java.util.List;

public interface StatisticDataQuery {

    /**
     * The distribution of one measure for an age group and gender (and time group, which may be
     * null), or null when the stored version is current.
     */
    List<StatisticDataModel> queryStatistics(DistributionType type, String userId, int ageGroup, int gender, int version, Integer timeGroup);
}

package unnamed;

/** The exercise screens' data: records and totals of a child between two times (ms), from the sport-data API. */
public final class ExerciseRepository {
    public final SportDataApi sportDataApi;

    public ExerciseRepository(SportDataApi sportDataApi) {
        this.sportDataApi = sportDataApi;
    }

    public SportSummaryResult queryList(long startTime, long endTime, int pageSize, String childId) {
        return sportDataApi.fetchSportSummary(startTime, endTime, pageSize, childId);
    }

    public ExerciseStatHistory queryStat(long startTime, long endTime, String childId) {
        return sportDataApi.fetchStepStat(startTime, endTime, childId);
    }
}

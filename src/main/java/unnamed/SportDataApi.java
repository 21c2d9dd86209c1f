package unnamed;

/** The sport-data server's two reads: a page of a child's records and the totals of a period. */
public interface SportDataApi {
    SportSummaryResult fetchSportSummary(long startTime, long endTime, int pageSize, String childId);

    ExerciseStatHistory fetchStepStat(long startTime, long endTime, String childId);
}

package unnamed;

import com.normezo.exercise.entity.ExerciseHistoryItem;

import java.util.List;

/** One page of a child's exercise records, and the cursor of the next page (-1 when there is none). */
public final class SportSummaryResult {
    public final long cursor;
    public final List<ExerciseHistoryItem> records;

    public SportSummaryResult(long cursor, List<ExerciseHistoryItem> records) {
        this.cursor = cursor;
        this.records = records;
    }
}

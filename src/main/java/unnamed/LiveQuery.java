/*
 * Provides live sleep statistics items for a query over a from-to range.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface LiveQuery {

    LiveData<List<SleepStatisticsItem>> queryLive(final String query, final long from, final long to);
}

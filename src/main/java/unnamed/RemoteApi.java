/*
 * Declares a device statistics query filtered by data type, subtype, time range, cursor, limit and
 * order, and a batch upload of user event items.
 */
package unnamed;

import com.normezo.android.vo.ApiResponse;

import java.util.List;

public interface RemoteApi {
    ApiResponse<StatisticsResult> queryStatistics(String deviceId, String dataType, String subType, Long from, Long to, Long cursor, int limit, Boolean descending);

    ApiResponse<String> submitRecords(String deviceId, List<UserEventsItem> items, boolean flag);
}

/*
 * Local store for properties by user and key, holding separate current and last-synced values,
 * plus a fetched-range marker stored by key and api.
 */
package unnamed;

import com.normezo.userproperty.service.entity.local.LastSyncProperty;
import com.normezo.userproperty.service.entity.local.LocalProperty;

public interface UserPropertyLocalDataSource {
    void deleteProperty(String userId, String key);

    LastSyncProperty getLastSyncProperty(String userId, String key);

    LocalProperty getLocalProperty(String userId, String key);

    void setLastSyncProperty(String userId, String key, String value);

    void setLocalProperty(String userId, String key, String value);

    void setFetchedRange(String key, String api);
}

package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * What the sleep home page reads about the watch's sync: its status ("syncing", "sync_finish",
 * "sync_failed", "not_sync", "no_sync"), whether a sync runs, the source of the shown data, the
 * promotion strip, and whether a day may be edited.
 */
public interface SleepRepository {
    MutableLiveData<String> observeSyncStatus();

    LiveData<Boolean> observeSyncing();

    LiveData<List<PromotionItem>> observeSummaries(Context context);

    boolean canEdit(int dayIndex);

    SyncSource currentSyncSource();

    String currentSyncStatus();

    void resetSyncState();

    void clearData();
}

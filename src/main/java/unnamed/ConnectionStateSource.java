/*
 * Exposes online state as LiveData, either globally or for a given context.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

public interface ConnectionStateSource {
    LiveData<Boolean> getOnlineState();

    LiveData<Boolean> getOnlineStateFor(Context context);
}

package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * The watch's heart-rate setting as the PAI screen's card reads it: whether the watch supports
 * all-day heart rate, and turning it on (the live data says whether it is on).
 */
public interface IHeartRateSetting {
    boolean isWatchSupported(Context context);

    LiveData<Boolean> enableHeartRate(Context context);
}

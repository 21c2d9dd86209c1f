/*
 * Contract between the heart-rate feature and the host app. The host supplies data, including
 * resting and whole-day heart rate, change notifications and resting samples as coroutine Flows.
 * It starts the detail and resting-rate screens with request codes so results come back to the
 * caller. It also reports settings such as app name, platform and which features are enabled.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.normezo.heartrate.repository.entity.HeartRateEntity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface HeartRateDelegate {

    int queryRestHeartRateByDay(String deviceMac, String userId);

    Flow<Boolean> observeWholeDayHrDataChanged(String deviceMac, String userId);

    Map<String, byte[]> getWholeDayHeartRateData(long time, long timezone, String deviceMac);

    Calendar getSyncTime();

    void launchHeartRateDetailActivityForResult(Fragment fragment, HeartRateEntity entity, int requestCode);

    String getAppName();

    Platform getPlatform();

    boolean isShowRestingHRItem();

    Boolean isWatchName();

    void launchRestingHRActivity(Context context, String userId, int requestCode);

    boolean isOpenWholeDayHr(Context context);

    boolean isSupportAtrialFib();

    Flow<List<HeartRateSample>> fetchRestingHeartRate(long from, long to, String deviceMac);
}

/*
 * Filters a stream of AMapLocation fixes and adjusts the location types of com.loc.dt fixes.
 * smoothLocation remembers the last accepted fix and the time of the last call. It hands back the
 * previous fix instead of a new one that jumps too far from a GPS-typed previous fix within a
 * short interval. reset clears that memory along with the fix timestamps. adjustLocationType
 * rewrites a fix's type according to fallbackEnabled, recency and defaultLocationType.
 */
package unnamed;

import androidx.annotation.Keep;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;

public final class LocationFilter {
    public com.loc.dt fixedLocation = null;
    public long firstFixTime = 0;
    public long lastFixTime = 0;
    public boolean fallbackEnabled = true;
    public int defaultLocationType = 0;
    public long updateInterval = 0;
    public AMapLocation lastLocation = null;
    public long lastCallElapsed = 0;

    public final AMapLocation smoothLocation(final AMapLocation aMapLocation) {
        if (!LocationUtils.isLocationValid(aMapLocation)) {
            return aMapLocation;
        }
        long sinceLastCall = SystemClock.elapsedRealtime() - this.lastCallElapsed;
        // The call time is recorded before the 5-second check. A gap longer than 5 s therefore
        // returns the fix without storing it as lastLocation, and the next call within 5 s
        // compares against the older stored fix.
        this.lastCallElapsed = SystemClock.elapsedRealtime();
        if (sinceLastCall > 5000L) {
            return aMapLocation;
        }
        AMapLocation previous = this.lastLocation;
        if (previous == null) {
            this.lastLocation = aMapLocation;
            return aMapLocation;
        }
        // Filtering applies only when the previous fix has location type 1 or a "gps" provider;
        // otherwise the new fix is accepted and stored.
        if (1 != previous.getLocationType() && !"gps".equalsIgnoreCase(this.lastLocation.getProvider())) {
            this.lastLocation = aMapLocation;
            return aMapLocation;
        }
        if (this.lastLocation.getAltitude() == aMapLocation.getAltitude() && this.lastLocation.getLongitude() == aMapLocation.getLongitude()) {
            this.lastLocation = aMapLocation;
            return aMapLocation;
        }
        long timeDelta = Math.abs(aMapLocation.getTime() - this.lastLocation.getTime());
        // Fixes more than 30 s apart by their own timestamps are accepted without a distance
        // check.
        if (30000L < timeDelta) {
            this.lastLocation = aMapLocation;
            return aMapLocation;
        }
        float speed = this.lastLocation.getSpeed();
        // This is the average of the two speeds times the elapsed seconds. Speeds 10 and 20 over
        // 2000 ms give 30; with accuracies 10 and 20 the limit becomes (10+20)*2 + 30 + 3000 =
        // 3090, so a distance of 3100 is rejected.
        float travelled = (aMapLocation.getSpeed() + speed) * timeDelta / 2000.0F;
        float distance = LocationUtils.distanceBetween(aMapLocation, this.lastLocation);
        float accuracy = this.lastLocation.getAccuracy();
        // Keep the previous fix when the jump is farther than speed and accuracy can explain
        if (distance > (aMapLocation.getAccuracy() + accuracy) * 2.0F + travelled + 3000.0F) {
            // The rejected fix is not stored, so the next fix is again measured from this kept
            // one.
            return this.lastLocation;
        }
        this.lastLocation = aMapLocation;
        return aMapLocation;
    }

    /**
     * The configuration fields fallbackEnabled, defaultLocationType and updateInterval keep their
     * values.
     */
    public final void reset() {
        this.fixedLocation = null;
        this.firstFixTime = 0;
        this.lastFixTime = 0;
        this.lastLocation = null;
        this.lastCallElapsed = 0;
    }

    public final com.loc.dt adjustLocationType(final com.loc.dt dt) {
        if (LocationUtils.isValidFix(dt)) {
            int x;
            // Only valid fixes are changed. With fallback on and a recent time, types 5 and 6
            // become 4 and other types are returned as they are; with fallback off or an old time,
            // the type is set to defaultLocationType.
            if (this.fallbackEnabled && LocationTimeUtils.isRecent(dt.getTime())) {
                if (dt.getLocationType() != 5 && dt.getLocationType() != 6) {
                    return dt;
                }
                x = 4;
            }
            else {
                x = this.defaultLocationType;
            }
            dt.setLocationType(x);
        }
        return dt;
    }
}

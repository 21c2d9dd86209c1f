/*
 * Process-wide singleton that derives length and weight unit codes from PersonInfoManager's sport
 * config on first getInstance, then formats numbers and distances with them. Construction also
 * posts EventUnitChanged on the default EventBus and logs the chosen units. formatDistance
 * converts meters to kilometers or miles by lengthUnit and formats through formatDecimal, whose
 * FLOOR mode rounds toward negative infinity.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import de.greenrobot.event.EventBus;

public class UnitManager {
    /** The application's context, for the unit names; HollywoodSDK.init sets it. */
    public static Context context = null;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile UnitManager instance = null;
    public int lengthUnit;
    public int weightUnit;
    /**
     * The unit fields are derived from this config only in the constructor and loadWeightUnit, so
     * they keep their values until loadWeightUnit runs again or callers assign them.
     */
    public SettingsConfig config = PersonInfoManager.getInstance().sportConfig;

    public UnitManager() {
        LogKt.logFormatted("UnitManager", TextHelpers.newStringBuilder("mili config : ").append(String.valueOf(this.config)).toString());

        // Any nonzero config lengthUnit maps to 1; with a null config lengthUnit keeps the int
        // default 0.
        if (this.config != null)
            this.lengthUnit = this.config.lengthUnit == 0 ? 0 : 1;

        this.weightUnit = loadWeightUnit();

        // Posted on each construction, which getInstance limits to one per process.
        EventBus.getDefault().post(new EventUnitChanged());
        LogKt.logFormatted("UnitManager", "post EventUnitChanged");

        LogKt.logFormatted("UnitManager", "length unit:" + this.lengthUnit + "; weight unit:" + this.weightUnit);
    }

    public static UnitManager getInstance() {
        if (instance == null) {
            synchronized (UnitManager.class) {
                if (instance == null) {
                    instance = new UnitManager();
                }
            }
        }
        return instance;
    }

    public String formatDecimal(double value, int accuracy) {
        // Negative accuracy is rejected; accuracy 2 builds "###0.00", so 2.999 gives "2.99" and
        // -1.234 with accuracy 1 gives "-1.3", in the default locale's decimal separator.
        if (accuracy < 0) {
            throw new IllegalArgumentException("Accuracy must >= 0");
        }
        String pattern;
        if (accuracy > 0) {
            StringBuilder append = new StringBuilder().append("###0.");
            for (int i = 0; i < accuracy; i++) {
                append.append("0");
            }
            pattern = append.toString();
        } else {
            pattern = "###0";
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value);
    }

    public String formatFloat(float value, int accuracy) {
        // The float widens to double exactly, so its binary error stays: 0.7f is stored as
        // 0.69999998..., and with FLOOR formatFloat(0.7f, 1) gives "0.6".
        return formatDecimal(value, accuracy);
    }

    /** A distance in meters in the user's length unit, as formatDistance gives it. */
    public String formatValue(int distance) {
        return formatDistance(distance, 2);
    }

    // accuracy is not used; the number of decimals follows the size of the value
    public String formatDistance(int distance, int accuracy) {
        String distanceStr;
        float distanceInUnit;
        int precision;
        switch (this.lengthUnit) {
            case 0:
                float meters;
                // Positive distances under 10 m are raised to 10 m before the division by 1000;
                // zero and negative values pass through unchanged.
                if (distance >= 10 || distance <= 0) {
                    meters = (float) distance;
                } else {
                    meters = 10.0f;
                }
                distanceInUnit = meters / 1000.0f;
                // Decimals shrink as the value grows: under 100 gives 2, under 1000 gives 1, else
                // 0; e.g. 123456 m is 123.456 km and prints "123.4".
                precision = distanceInUnit < 100.0f ? 2 : distanceInUnit < 1000.0f ? 1 : 0;
                // An exact zero is formatted with 1 decimal, giving "0.0".
                distanceStr = formatDecimal(distanceInUnit, distanceInUnit != 0.0f ? precision : 1);
                break;
            case 1:
                // Meters times 0.6213712, then divided by 1000, gives miles, with no 10 m minimum;
                // e.g. 1609 m is 0.99978... and prints "0.99".
                distanceInUnit = (((float) distance) * 0.6213712f) / 1000.0f;
                precision = distanceInUnit < 100.0f ? 2 : distanceInUnit < 1000.0f ? 1 : 0;
                distanceStr = formatDecimal((double) distanceInUnit, distanceInUnit != 0.0f ? precision : 1);
                LogKt.logFormatted("UnitManager", "distance : " + distance + "m ; " + distanceStr + "mile");
                break;
            default:
                // Any other lengthUnit prints raw meters; the constructor sets only 0 or 1, so
                // this needs lengthUnit assigned from outside.
                distanceStr = distance + "";
                break;
        }
        return distanceStr;
    }

    public int loadWeightUnit() {
        // Only the codes 0, 1, 16 and 17 are kept; any other code and a null config give 0. The
        // result is both stored in weightUnit and returned, so the constructor's assignment writes
        // the same value again.
        switch (this.config == null ? 0 : this.config.weightUnit) {
            case 0:
                this.weightUnit = 0;
                break;
            case 1:
                this.weightUnit = 1;
                break;
            case 16:
                this.weightUnit = 16;
                break;
            case 17:
                this.weightUnit = 17;
                break;
            default:
                this.weightUnit = 0;
                break;
        }
        return this.weightUnit;
    }
}

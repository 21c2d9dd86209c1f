/*
 * Mutable holder of device and user settings; toString renders it as JSON through the Gson from
 * HttpUtils. Many fields start with defaults. rawValue and volume are boxed, so they can be null,
 * unlike the int fields. lastSyncTime is transient.
 */
package unnamed;

import com.google.gson.Gson;
public class SettingsConfig {
    public String deviceAddress;
    public String deviceName;
    public String deviceModel;
    /**
     * Being boxed, this can stay null, which Gson by default leaves out of the JSON.
     */
    public Integer rawValue;
    public String serialNumber;
    public String timeZone;
    public String userName;
    public Integer volume;
    public String wifiName;
    public boolean enabledFlag;
    /**
     * transient, so Gson leaves it out of the toString JSON unless that Gson is set up to include
     * transient fields.
     */
    public transient long lastSyncTime;
    public String versionName;
    public boolean hasWatchFace;
    public boolean vibrateOn;
    public boolean autoSync;
    public String wearHand = "LEFT_HAND";
    public String displayMode = "OFF";
    public String themeColor = "BLUE";
    public boolean notifyEnabled = false;
    public int brightnessLevel = 0;
    public boolean silentMode = false;
    public int screenTimeout = 259;
    public boolean gestureEnabled = false;
    public boolean raiseToWake = false;
    public boolean doubleTapEnabled = false;
    public boolean nightMode = false;
    public boolean lockEnabled = false;
    public boolean celsiusUnit = false;
    public int unitIndex = 0;
    public boolean hapticEnabled = false;
    public boolean cameraEnabled = false;
    public boolean musicControl = false;
    public int sleepMinutes = 0;
    public int stepGoal = 0;
    public byte languageCode = 9;
    public boolean pairingComplete = false;
    public int targetIndex = -1;
    public int reminderCount = 0;
    public int reminderInterval = 0;
    public boolean heartRateEnabled = false;
    public boolean spo2Enabled = false;
    public boolean stressEnabled = false;
    public boolean sleepTracking = false;
    public boolean weatherEnabled = true;
    public boolean calendarEnabled = true;
    public String shoeSide = "LEFT_SHOE";
    public int cadenceSetting = 0;
    public boolean gpsEnabled = false;
    public int maxPower = 0;
    public int minPower = 0;

    /** The units UnitManager shows lengths and weights in: 0 metric. */
    public int lengthUnit;
    public int weightUnit;

    @Override
    public String toString() {
        // Gson uses the field names as JSON keys, so renaming a field changes this output.
        return HttpUtils.getGson().toJson(this, SettingsConfig.class);
    }
}

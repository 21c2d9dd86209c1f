package unnamed;

/** The device facts that the extended collector gathers (the same fields as DeviceInfoData). */
public class DeviceInfoExtended {
    public String platformId = "";
    public String macAddress = "";
    public String subscriberId = "";
    public String simInfo = "";
    public String model = "";
    public String manufacturer = "";
    public String device = "";
    public String carrier = "";
    public String networkClass = "";
    public String sdkVersion = "";
    public String uuid = "";
    public String screenSize = "";
    public String networkState = "";
    public String networkGen = "";
    public String ssid = "";
    public String operatorCode = "";
    public String wifiBssids = "";
    public String bssid = "";
    public String extraFirst = "";
    public String extraSecond = "";
    public String serialCode = "";
    public String infoString = "";

    public DeviceInfoExtended(byte unused) {
    }
}

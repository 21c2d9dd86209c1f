/*
 * Holds one client's device and app attributes in public mutable fields, with equality and hashing
 * based on hashId alone. toDelimitedString joins every field except hashId with '/' separators,
 * and toString builds a labelled debug form through TextHelpers.
 */
package unnamed;

import unnamed.TextHelpers;
public class ClientInfo {
    public String hashId;
    public String uid;
    public String packageName;
    public String deviceBrand;
    public String deviceModel;
    public int osLevel;
    public String osVersion;
    public int appVersionCode;
    public String appVersionName;
    public String locale;
    public String sdkVersion;
    public String networkStatus;
    public String screenResolution;
    public String channel;
    public int eventVersion;

    /**
     * Fields are joined in declaration order and inserted as-is, and string concatenation writes
     * any null field as the text null. For example, uid "u1" and packageName "p" give a result
     * starting "u1/p/".
     */
    public String toDelimitedString() {
        return uid + "/" +
                packageName + "/" +
                deviceBrand + "/" +
                deviceModel + "/" +
                osLevel + "/" +
                osVersion + "/" +
                appVersionCode + "/" +
                appVersionName + "/" +
                locale + "/" +
                sdkVersion + "/" +
                networkStatus + "/" +
                screenResolution + "/" +
                channel + "/" +
                eventVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ClientInfo)) return false;
        ClientInfo that = (ClientInfo) obj;
        // Only hashId is compared, through TimeUtils.areEqual. No other field is consulted, so
        // clients that differ in every other attribute still match when their hashIds do.
        return TimeUtils.areEqual(this.hashId, that.hashId);
    }

    @Override
    public int hashCode() {
        // String.valueOf turns a null hashId into the text null, so this never throws, and every
        // client with a null hashId gets the same hash.
        return String.valueOf(hashId).hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelpers.newStringBuilder("Client{hashId='");
        TextHelpers.appendStringCharString(sb, hashId, '\'', ", uid='");
        TextHelpers.appendStringCharString(sb, uid, '\'', ", packageName='");
        TextHelpers.appendStringCharString(sb, packageName, '\'', ", deviceBrand='");
        TextHelpers.appendStringCharString(sb, deviceBrand, '\'', ", deviceModel='");
        TextHelpers.appendStringCharString(sb, deviceModel, '\'', ", osLevel=");
        sb.append(osLevel);
        sb.append(", osVersion='");
        TextHelpers.appendStringCharString(sb, osVersion, '\'', ", appVersionCode=");
        sb.append(appVersionCode);
        sb.append(", appVersionName='");
        TextHelpers.appendStringCharString(sb, appVersionName, '\'', ", locale='");
        TextHelpers.appendStringCharString(sb, locale, '\'', ", sdkVersion='");
        TextHelpers.appendStringCharString(sb, sdkVersion, '\'', ", networkStatus='");
        TextHelpers.appendStringCharString(sb, networkStatus, '\'', ", screenResolution='");
        TextHelpers.appendStringCharString(sb, screenResolution, '\'', ", channel='");
        TextHelpers.appendStringCharString(sb, channel, '\'', ", eventVersion='");
        // eventVersion is an int but is wrapped in quotes like the string fields, while osLevel
        // and appVersionCode are appended without quotes.
        sb.append(eventVersion);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}

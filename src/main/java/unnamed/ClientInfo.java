package unnamed;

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
     * Joins fields with '/' in declaration order, leaving out hashId; null fields appear as
     * "null". A '/' inside a field makes the result ambiguous to split.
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
        return TimeUtils.areEqual(this.hashId, that.hashId);
    }

    @Override
    public int hashCode() {
        // Uses only hashId, matching equals; a null hashId hashes like the string "null".
        return String.valueOf(hashId).hashCode();
    }

    @Override
    public String toString() {
        // Unlike toDelimitedString, this includes hashId.
        StringBuilder sb = StringBuilders.newStringBuilder("Client{hashId='");
        StringBuilders.appendStringCharString(sb, hashId, '\'', ", uid='");
        StringBuilders.appendStringCharString(sb, uid, '\'', ", packageName='");
        StringBuilders.appendStringCharString(sb, packageName, '\'', ", deviceBrand='");
        StringBuilders.appendStringCharString(sb, deviceBrand, '\'', ", deviceModel='");
        StringBuilders.appendStringCharString(sb, deviceModel, '\'', ", osLevel=");
        sb.append(osLevel);
        sb.append(", osVersion='");
        StringBuilders.appendStringCharString(sb, osVersion, '\'', ", appVersionCode=");
        sb.append(appVersionCode);
        sb.append(", appVersionName='");
        StringBuilders.appendStringCharString(sb, appVersionName, '\'', ", locale='");
        StringBuilders.appendStringCharString(sb, locale, '\'', ", sdkVersion='");
        StringBuilders.appendStringCharString(sb, sdkVersion, '\'', ", networkStatus='");
        StringBuilders.appendStringCharString(sb, networkStatus, '\'', ", screenResolution='");
        StringBuilders.appendStringCharString(sb, screenResolution, '\'', ", channel='");
        StringBuilders.appendStringCharString(sb, channel, '\'', ", eventVersion='");
        sb.append(eventVersion);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}

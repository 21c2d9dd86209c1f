/*
 * Holds an SDK's identifiers in plain form next to encrypted copies. Only version and the
 * encrypted fields carry FieldInfo. The Builder constructor fills both forms at once. The getters
 * lazily decrypt the encrypted copy whenever the plain field is empty, and cache the result.
 */
package unnamed;

import android.text.TextUtils;

/**
 * SDK信息对象，敏感字段以加密形式保存
 */
@ModelInfo(name = "a")
public final class SdkPackageInfo {
    @FieldInfo(name = "a6", type = 2)
    public int version = 1;
    @FieldInfo(name = "a1", type = 6)
    public String encryptedAppKey;
    @FieldInfo(name = "a2", type = 6)
    public String encryptedSdkId;
    @FieldInfo(name = "a4", type = 6)
    public String encryptedPackages;
    @FieldInfo(name = "a5", type = 6)
    public String encryptedType;

    /**
     * 包名间隔符号 ;
     */
    public String[] packages = null;
    public String appKey;
    public String appId;
    public String type;
    public String sdkId;
    public String channel;

    /**
     * Leaves every plain field null, so the getters must rebuild values from the encrypted fields.
     */
    public SdkPackageInfo() {
    }

    public SdkPackageInfo(Builder builder) {
        this.appId = builder.appId;
        this.sdkId = builder.sdkId;
        this.appKey = builder.appKey;
        this.channel = builder.channel;
        this.version = 1;
        this.type = "standard";
        this.packages = builder.packages;
        encryptedSdkId = CryptoUtils.encrypt(sdkId);
        encryptedAppKey = CryptoUtils.encrypt(appKey);
        CryptoUtils.encrypt(channel);
        String tpackage = null;
        // Each package is followed by ";". For example, {"a.b","c.d"} becomes "a.b;c.d;" before
        // encryption.
        if (packages != null) {
            try {
                StringBuilder sb = new StringBuilder();
                for (String apackage : packages) {
                    sb.append(apackage);
                    sb.append(";");
                }
                tpackage = sb.toString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        this.encryptedPackages = CryptoUtils.encrypt(tpackage);
        this.encryptedType = CryptoUtils.encrypt(type);
    }

    /**
     * 获取sdk包名列表
     */
    public final String[] getPackages() {
        // Decrypts only while the cached array is null or empty. String.split drops trailing empty
        // parts, so "a.b;c.d;" gives {"a.b","c.d"}.
        if ((packages == null || packages.length == 0)
                && !TextUtils.isEmpty(encryptedPackages)) {
            String plain = CryptoUtils.decrypt(encryptedPackages);
            try {
                packages = plain.split(";");
            } catch (Throwable e) {
                e.printStackTrace();
                // A null decrypt result makes split throw, which lands here and leaves packages
                // null.
                packages = null;
            }
        }
        // Returns a copy, so callers cannot change the cached array.
        return packages == null ? null : packages.clone();
    }

    /**
     * 获取AppKey
     */
    public final String getAppKey() {
        if (TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(encryptedAppKey)) {
            appKey = CryptoUtils.decrypt(encryptedAppKey);
        }
        return appKey;
    }

    /**
     * 获取sdkId
     */
    public final String getSdkId() {
        if (TextUtils.isEmpty(sdkId) && !TextUtils.isEmpty(encryptedSdkId)) {
            sdkId = CryptoUtils.decrypt(encryptedSdkId);
        }
        return sdkId;
    }

    /**
     * 获取类型
     */
    public final String getType() {
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(encryptedType)) {
            type = CryptoUtils.decrypt(encryptedType);
        }
        // Falls back to "standard" even when no encrypted type exists.
        if (TextUtils.isEmpty(type)) {
            // 类型空就设置有一个默认值
            type = "standard";
        }
        return type;
    }

    /**
     * Requires the exact same class and compares the plain appKey, appId and sdkId fields
     * directly, not through the getters. If any of this object's three fields is null, the call
     * throws and equals returns false.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (other == this) {
            return true;
        }

        if (SdkPackageInfo.class != other.getClass()) {
            return false;
        }

        try {
            return this.appKey.equals(((SdkPackageInfo) other).appKey) &&
                    this.appId.equals(((SdkPackageInfo) other).appId) &&
                    this.sdkId.equals(((SdkPackageInfo) other).sdkId);
        } catch (Throwable e) {
        }
        return false;
    }

    public static final class Builder {
        public String appId;
        public String sdkId;
        public String channel;
        public String appKey;
        public String[] packages = null;

        /**
         * sdkId starts as a copy of appId.
         */
        public Builder(String appKey, String appId, String channel) {
            this.appId = appId;
            this.sdkId = appId;
            this.channel = channel;
            this.appKey = appKey;
        }

        /**
         * Stores a copy of the array. A null argument keeps the earlier value.
         */
        public final Builder setPackages(String[] packages) {
            if (packages != null) {
                this.packages = packages.clone();
            }
            return this;
        }

        /**
         * 建造者模式 用于生成SdkPackageInfo对象
         *
         */
        public final SdkPackageInfo build() throws NetworkException2 {
            // Packages are mandatory. Without setPackages, build throws NetworkException2 instead
            // of producing an object.
            if (packages == null) {
                throw new NetworkException2("sdk packages is null");
            }
            return new SdkPackageInfo(this);
        }
    }
}

/*
 * Upload settings whose defaults are compression on, auto upload on, one retry and a 20000 ms
 * timeout. equals treats two configs as equal when they match on all four settings.
 * Defaults.DEFAULT is a shared instance built with these defaults.
 */
package unnamed;

public class SyncConfig {
    public boolean compress = true;
    public boolean autoUpload = true;
    public int retryCount = 1;
    public int timeoutMillis = 20000;

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof SyncConfig)) {
            return false;
        }
        if (obj != this) {
            SyncConfig syncConfig = (SyncConfig) obj;
            return this.compress != syncConfig.compress || this.autoUpload != syncConfig.autoUpload || this.retryCount != syncConfig.retryCount || this.timeoutMillis != syncConfig.timeoutMillis ? false : true;
        }
        return true;
    }

    public SyncConfig() {
    }

    public static class Defaults {
        public static final SyncConfig DEFAULT = new SyncConfig();
    }
}

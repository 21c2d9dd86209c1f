package com.normezo.kwatchmanager.logic.oss;

import com.alibaba.sdk.android.oss.OSS;

/**
 * Base class holding the storage client.
 */
public class BaseSamples {
    public OSS oss;

    /**
     * There is no null check; whatever client is given is stored as it is.
     */
    public void setOss(OSS oss) {
        this.oss = oss;
    }
}

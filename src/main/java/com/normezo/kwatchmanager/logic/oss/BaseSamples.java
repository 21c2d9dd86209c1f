package com.normezo.kwatchmanager.logic.oss;

import unnamed.StorageClient;

/**
 * Base class holding the storage client.
 */
public class BaseSamples {
    public StorageClient oss;

    /**
     * There is no null check; whatever client is given is stored as it is.
     */
    public void setOss(StorageClient oss) {
        this.oss = oss;
    }
}

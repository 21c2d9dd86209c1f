/*
 * Wraps one storage item in an event tagged STORAGE.
 */
package com.normezo.kwatchmanager.JCEvent;

import com.zenrimex.cloud.JCStorageItem;

public class JCStorageEvent extends JCEvent {
    public JCStorageItem item;

    public JCStorageEvent(JCStorageItem item) {
        super(EventType.STORAGE);
        this.item = item;
    }
}

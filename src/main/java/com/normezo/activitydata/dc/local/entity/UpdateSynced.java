/*
 * Exposes a row's uid, date and synced flag through three read-only getters.
 */
package com.normezo.activitydata.dc.local.entity;

public interface UpdateSynced {
    String getDate();

    boolean getSynced();

    String getUid();
}

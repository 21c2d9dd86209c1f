/*
 * Carries the outcome of an account status query, a success flag and the returned account items,
 * tagged with the ACCOUNT_QUERY_USER_STATUS type.
 */
package com.normezo.kwatchmanager.JCEvent;

import com.zenrimex.cloud.JCAccountItem;

import java.util.List;

public class JCAccountQueryStatusEvent extends JCEvent {
    public boolean queryResult;
    public List<JCAccountItem> accountItemList;

    public JCAccountQueryStatusEvent(boolean queryResult,
            List<JCAccountItem> accountItemList) {
        super(JCEvent.EventType.ACCOUNT_QUERY_USER_STATUS);
        this.queryResult = queryResult;
        this.accountItemList = accountItemList;
    }
}

package com.normezo.kwatchmanager.ui.addwatch;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;

/**
 * Adding a watch that already has an owner.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class AddWatchActivity extends ThemedActivity {
    public String cid;
    public int addWatchCode;
    public QueryBindStateByCidResult.Result result;
}

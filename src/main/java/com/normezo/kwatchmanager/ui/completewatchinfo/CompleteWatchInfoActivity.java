package com.normezo.kwatchmanager.ui.completewatchinfo;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;

/**
 * The new watch's details and the guardian's relation to the child.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class CompleteWatchInfoActivity extends ThemedActivity {
    public String cid;
    public int openType;
    public QueryBindStateByCidResult.Result result;
}

package com.normezo.kwatchmanager.ui.fencinglist;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.FencingListResult;

import java.util.List;

import unnamed.Observable2;

/**
 * Loads one terminal's fences and deletes a single fence.
 */
public interface FencingListModel extends Model {
    Observable2<List<FencingListResult.Data>> getFencings(String terminalid);

    Observable2<BasicResult> deleteFencing(FencingListResult.Data tmp);
}

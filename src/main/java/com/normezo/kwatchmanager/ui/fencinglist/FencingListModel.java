/*
 * Data source for the fence list screen: getFencings loads a terminal's fences and deleteFencing
 * removes one, each as an Observable the activity subscribes to.
 */
package com.normezo.kwatchmanager.ui.fencinglist;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.FencingListResult;

import java.util.List;

import io.reactivex.Observable;

public interface FencingListModel extends Model {
    Observable<List<FencingListResult.Data>> getFencings(String terminalid);

    Observable<BasicResult> deleteFencing(FencingListResult.Data tmp);
}

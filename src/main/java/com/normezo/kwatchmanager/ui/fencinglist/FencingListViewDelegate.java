/*
 * View side of the fence list screen: the activity pushes the terminal, the list, the loading
 * state and delete results into it, and subscribes to onDelete for the records the user asks to
 * delete.
 */
package com.normezo.kwatchmanager.ui.fencinglist;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;

import java.util.List;

import io.reactivex.Observable;

public interface FencingListViewDelegate extends ViewDelegate {

    void setFencings(List<FencingListResult.Data> data, boolean isLoading);

    void setTerminal(Terminal terminal);

    Observable<FencingListResult.Data> onDelete();

    void deleteSuccess(FencingListResult.Data tmp);

    void setAddButtonEnable(boolean bool);

    void scorllBottom();
}

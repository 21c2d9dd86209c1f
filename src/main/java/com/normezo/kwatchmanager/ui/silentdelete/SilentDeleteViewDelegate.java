/*
 * View contract for the screen. The activity feeds it the loaded list, the terminal and the
 * deleted batch, and subscribes to onDelete for the batches the user chose to delete.
 */
package com.normezo.kwatchmanager.ui.silentdelete;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;

import java.util.List;

import io.reactivex.Observable;

public interface SilentDeleteViewDelegate extends ViewDelegate {
    void setSilentListData(List<QuerySilenceResult.Data> silentList);

    void deleteSuccess(List<QuerySilenceResult.Data> tmp);

    void setData(Terminal terminal);

    Observable<List<QuerySilenceResult.Data>> onDelete();
}

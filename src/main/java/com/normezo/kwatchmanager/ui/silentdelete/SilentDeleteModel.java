/*
 * Model contract for the screen. getSilentTime loads a terminal's silent periods, and delete
 * removes a batch and emits true on success.
 */
package com.normezo.kwatchmanager.ui.silentdelete;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public interface SilentDeleteModel extends Model {
    Observable<List<QuerySilenceResult.Data>> getSilentTime(Terminal terminal);

    ObservableSource<Boolean> delete(List<QuerySilenceResult.Data> datas,Terminal terminal);
}

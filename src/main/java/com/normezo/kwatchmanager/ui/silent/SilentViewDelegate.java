/*
 * Contract between the silence screen's view and the code driving it: Observables that emit the
 * periods to update or add and the state-change parameters, plus calls that push loaded data, the
 * terminal, the add button's state and success notices back to the view.
 */
package com.normezo.kwatchmanager.ui.silent;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;

import java.util.List;

import io.reactivex.Observable;

public interface SilentViewDelegate extends ViewDelegate {

  Observable<QuerySilenceResult.Data> onUpdate();

  Observable<UpdateUserSetTerminalParams> updateSilenceStateSub();

  void setData(List<QuerySilenceResult.Data> datas, boolean isBlock);

  void updateSilenceSuccess();

  Observable<QuerySilenceResult.Data> onAdd();

  void setAddButtonEnable(boolean isEnable);

  void setTerminal(Terminal terminal);

  void updateSuccess();

}

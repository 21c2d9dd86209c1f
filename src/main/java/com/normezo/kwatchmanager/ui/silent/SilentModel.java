/*
 * Declares the silence-period operations as RxJava streams: loading a terminal's periods as a
 * list, sending a state update that yields a Boolean, and updating or adding one period, each
 * answered with a BasicResult.
 */
package com.normezo.kwatchmanager.ui.silent;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public interface SilentModel extends Model {

  Observable<List<QuerySilenceResult.Data>> getSilentTime(Terminal terminal);

  Observable<Boolean> updateSilenceStateSub(UpdateUserSetTerminalParams updateUserSetTerminalParams);

  ObservableSource<BasicResult> update(QuerySilenceResult.Data bean, Terminal terminal);

  ObservableSource<BasicResult> add(QuerySilenceResult.Data bean, Terminal terminal);

}

package com.normezo.kwatchmanager.ui.editTerminal;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.TerminallistResult;

import io.reactivex.Observable;

/**
 * Reads one child device entry and saves its editable fields. Both return an Observable.
 */
public interface EditTerminalModel extends Model {

    Observable<TerminallistResult.ResultBean.TerminalchildreninfoBean> getTerminalInfo(String terminalId);

    Observable<Boolean> updateTerminalinfo(TerminallistResult.ResultBean.TerminalchildreninfoBean info);
}

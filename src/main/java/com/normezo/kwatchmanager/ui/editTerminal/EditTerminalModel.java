package com.normezo.kwatchmanager.ui.editTerminal;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.TerminallistResult;

import unnamed.Observable2;

/**
 * Reads one child device entry and saves its editable fields. Both return an Observable2.
 */
public interface EditTerminalModel extends Model {

    Observable2<TerminallistResult.ResultBean.TerminalchildreninfoBean> getTerminalInfo(String terminalId);

    Observable2<Boolean> updateTerminalinfo(TerminallistResult.ResultBean.TerminalchildreninfoBean info);
}

package com.normezo.kwatchmanager.ui.home;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;

import java.util.List;

import io.reactivex.Observable;

/**
 * The home screen's views: the watch list at the top, the tab pages and the tab bar.
 */
public interface HomeViewDelegate extends ViewDelegate {
    void setModel(HomeModelImp model);

    void setTerminals(List<Terminal> terminals);

    Terminal getSelectTerminal();

    /** Emits the selected watch each time its network state should be checked. */
    Observable<Terminal> updateNetworkState();

    void updateTitleStatu(int position);

    void updateTitleTerminalId(String terminalId);

    void updateChatMessageCount();

    void checkH5Cid();

    void onBackPressed();
}

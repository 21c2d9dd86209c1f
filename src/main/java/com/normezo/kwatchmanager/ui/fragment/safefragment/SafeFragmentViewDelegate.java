package com.normezo.kwatchmanager.ui.fragment.safefragment;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.LocationActiveResult;
import com.normezo.kwatchmanager.network.response.LocationResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The safety page's views: the map with the selected watch's place, and a card per watch.
 */
public interface SafeFragmentViewDelegate extends ViewDelegate {
    void setData(SafeFragmentModel model, SafeFragment safeFragment);

    void setTerminalList(ArrayList<Terminal> terminals);

    void changeSelectedTerminal(Terminal terminal, boolean isOutSide);

    void showLastLocation(LocationResult.Data data);

    void locationResult(LocationActiveResult.Result result, int callbackNum);

    void startBackgroundLocation();

    void startBkgLocation();

    void stopBkgLocation();

    void updateNetworkState();

    /** Emits the watches each time their last places should be fetched. */
    Observable<List<Terminal>> getListLocation();

    void updateAdapter();

    void addLog(String logInfo);
}

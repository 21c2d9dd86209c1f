package com.normezo.kwatchmanager.ui.fragment.safefragment;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.LocationActiveResult;

import io.reactivex.Observable;

/**
 * Asks a watch for its place now (active location) and reports each state of the request.
 */
public interface SafeFragmentModel extends Model {
    void setTerminal(Terminal terminal);

    /** Locates the selected watch. */
    Observable<LocationActiveResult.Result> terminalLocation();

    /** Locates the watch with this id. */
    Observable<LocationActiveResult.Result> startGetLocaion(String terminalid);

    void stopGetLocation();
}

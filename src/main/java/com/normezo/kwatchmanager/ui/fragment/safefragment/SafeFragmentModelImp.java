package com.normezo.kwatchmanager.ui.fragment.safefragment;

import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.TerminalLocationClient;
import com.normezo.kwatchmanager.network.response.LocationActiveResult;
import com.normezo.kwatchmanager.utils.AppDefault;

import io.reactivex.Observable;

/**
 * One active location at a time: a new request or stopGetLocation ends the one before it.
 */
public class SafeFragmentModelImp extends SimpleModel implements SafeFragmentModel {
    private Terminal terminal;
    private TerminalLocationClient client;

    @Override
    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    @Override
    public Observable<LocationActiveResult.Result> terminalLocation() {
        if (terminal == null) {
            return Observable.empty();
        }
        return startGetLocaion(terminal.terminalid);
    }

    @Override
    public Observable<LocationActiveResult.Result> startGetLocaion(String terminalid) {
        stopGetLocation();
        AppDefault appDefault = new AppDefault();
        client = new TerminalLocationClient(appDefault.getUserkey(), appDefault.getUserid(), terminalid);
        return Observable.wrap(client.requestLocation());
    }

    @Override
    public void stopGetLocation() {
        if (client != null) {
            client.disconnect();
            client = null;
        }
    }

    @Override
    public void onDestroy() {
        stopGetLocation();
    }
}

package com.normezo.kwatchmanager.ui.home;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.GetJufengTokenResult;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.QueryProductPictureResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * The home screen's data: the watch list, the selected watch, its messages and calls.
 */
public interface HomeModel extends Model {
    void startVideoCall(Terminal terminal);

    boolean isCallIn();

    Observable<BasicResult> uploadAsrVideoState(String terminalid, int state);

    void setCanUploadAsrState(boolean can);

    void refreshList();

    void authPhone(AuthPhone authPhone, boolean isPass, Terminal terminal);

    void refreshTerminalListOtherInfo();

    Observable<BasicResult> uploadTencentVideoState(String terminalid, int state);

    Observable<BasicResult> uploadAsrVideoState(String terminalid, String roomId, int state);

    Observable<Boolean> refreshTerminalUnreadCount();

    Observable<List<Terminal>> getTerminals();

    Terminal getTerminal(String terminalid);

    void updateTerminalNetworkState(Terminal terminal);

    Observable<LocationResult.Data> queryLocationResult(Terminal terminal);

    void setCurrentTerminal(Terminal terminal);

    void queryTerminalMessage(String terminalid);

    void cleanTerminal();

    Terminal getCallTerminal();

    void checkTerminalInfo(List<Terminal> terminals);

    void loginJustTalkCloud();

    void getConfig();

    Observable<GetJufengTokenResult> getJCInitializeParams();

    void deleteTerminalData(String terminalid);

    Observable<QueryProductPictureResult.Result> queryProductPicture(Terminal terminal);
}

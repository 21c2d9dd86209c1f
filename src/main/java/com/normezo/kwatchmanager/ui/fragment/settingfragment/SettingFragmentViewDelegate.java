package com.normezo.kwatchmanager.ui.fragment.settingfragment;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.bean.SettingInfoUpDateParameter;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The "More" page's views: the watch carousel, the tool grid and the settings list.
 */
public interface SettingFragmentViewDelegate extends ViewDelegate {
    void setData(SettingFragment fragment);

    void setTerminalList(ArrayList<Terminal> terminals);

    void changeSelectedTerminal(Terminal terminal, boolean isScroll);

    void setTerminalConfig(QueryUserSetTerminalResult.Data data);

    void setOtaState(NoticeOtaResult.Result result);

    void updateSaveSetData();

    /** Emits each setting switched in the list, to be saved on the server. */
    Observable<SettingInfoUpDateParameter> updateTerminalInfo();
}

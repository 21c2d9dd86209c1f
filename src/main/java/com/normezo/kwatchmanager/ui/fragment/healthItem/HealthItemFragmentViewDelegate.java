package com.normezo.kwatchmanager.ui.fragment.healthItem;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.bean.HealthInfoDataBean;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.view.listener.HealthTabListener;

import io.reactivex.Observable;

/**
 * The health page's views: the activity ring, the outdoor and step bars, and the health items.
 */
public interface HealthItemFragmentViewDelegate extends ViewDelegate {
    /** Emits each time the user pulls for fresh data. */
    Observable<Object> refreshHealthData();

    void performData(HealthInfoDataBean healthData);

    void setHealthData(HealthInfoDataBean healthData);

    void refreshOver(boolean success);

    void refreshError();

    void resetHealth();

    void resetUi();

    void autoRefresh();

    void updateWidthHeight();

    void setData(HealthTabListener healthTabListener);

    void callBackScorllY();

    void resetTimeData();

    void changeSelectedTerminal(Terminal terminal);

    void updateTerminalState();

    void setFirstRefreshOver(boolean complete);
}

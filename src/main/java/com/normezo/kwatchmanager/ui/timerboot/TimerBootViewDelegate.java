/*
 * View contract: receives the terminal to edit and exposes a stream of timer-update params for the
 * activity to send.
 */
package com.normezo.kwatchmanager.ui.timerboot;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;

import io.reactivex.Observable;

public interface TimerBootViewDelegate extends ViewDelegate {

    void setTerminal(final Terminal terminal);

    Observable<UpdateUserSetTerminalParams> updateTimerSetSub();
}

package com.normezo.kwatchmanager.ui.timerboot;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;

import unnamed.Observable2;

public interface TimerBootModel extends Model {

    /**
     * Implementations emit true on success and signal failure as an error.
     */
    Observable2<Boolean> updateTimerSet(final UpdateUserSetTerminalParams params);

}

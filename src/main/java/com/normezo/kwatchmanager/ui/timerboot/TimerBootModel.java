/*
 * Model contract: one timer-setting request that yields an Observable of Boolean.
 */
package com.normezo.kwatchmanager.ui.timerboot;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;

import io.reactivex.Observable;

public interface TimerBootModel extends Model {

    Observable<Boolean> updateTimerSet(final UpdateUserSetTerminalParams params);

}

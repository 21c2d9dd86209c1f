/*
 * Sends one timer-setting request over the app's socket client and reports the outcome as an
 * Observable. The blocking call runs inside Observable.create. The result goes through
 * TextHelpers.applyThreadTransform, which sets which threads do the work.
 */
package com.normezo.kwatchmanager.ui.timerboot;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TextHelpers;

public class TimerBootModelImp extends SimpleModel implements TimerBootModel {

    @Override
    public Observable<Boolean> updateTimerSet(final UpdateUserSetTerminalParams params) {
        return TextHelpers.applyThreadTransform(Observable.<Boolean>create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // This call blocks the subscribing thread until a BasicResult comes back, or null.
                BasicResult result = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class, params);
                // A success result emits a single true. A null or unsuccessful result is passed to
                // TextHelpers.failWithNetworkError. Both paths first check that the emitter is not
                // disposed, so nothing is sent to a cancelled subscriber.
                if (result != null && result.isSuccess()) {
                    ObservableEmitter<Boolean> emitter = (ObservableEmitter) e;
                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                    }
                } else {
                    ObservableEmitter<Boolean> emitter = (ObservableEmitter) e;
                    if (!emitter.isDisposed()) {
                        TextHelpers.failWithNetworkError(emitter);
                    }
                }
            }
        }));
    }

}

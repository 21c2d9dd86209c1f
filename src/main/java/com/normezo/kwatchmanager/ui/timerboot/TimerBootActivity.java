/*
 * Runs the screen where a terminal's timed power-on and power-off are set, and sends each change
 * to the server. The view delegate's subject emits request params. afterViews turns them into
 * network calls through the model. The subscription is held with add, and retry keeps it alive
 * after failures. The terminal is passed to the delegate before base setup runs. A page timer runs
 * from onCreate to onDestroy.
 */
package com.normezo.kwatchmanager.ui.timerboot;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;
import com.normezo.kwatchmanager.utils.AnalyticsTime;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

public class TimerBootActivity extends BaseActivity {

    public Terminal terminal;

    public TimerBootViewDelegate viewDelegate;

    public TimerBootModel model;

    public void afterViews() {

        // Each params object from the delegate becomes a model request through flatMap. The
        // success callback does nothing further, because the delegate has already shown and stored
        // the new value.
        add(viewDelegate.updateTimerSetSub()
                .flatMap(new Function<UpdateUserSetTerminalParams, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(UpdateUserSetTerminalParams params) throws Exception {
                        return model.updateTimerSet(params);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
                .retry()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // net timer set success
                    }
                }));
    }

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The terminal is handed over before super.onCreate, so it is in place before the base
        // class setup runs.
        if (viewDelegate != null) {
            viewDelegate.setTerminal(terminal);
        }
        super.onCreate(savedInstanceState);
        mAnalyticsTime.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAnalyticsTime.stop();
    }

    /**
     * Page timer started in onCreate and stopped in onDestroy.
     */
    private AnalyticsTime mAnalyticsTime = AnalyticsTime.newPageValue("MORE_TIMINGSWITCH");

    @Override
    public void AnalyticsRecord() {
    }
}

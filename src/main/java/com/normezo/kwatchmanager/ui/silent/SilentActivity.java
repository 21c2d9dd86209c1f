/*
 * Screen that lists a terminal's silent time periods and lets the user add or edit them.
 * afterViews loads the list through model.getSilentTime, then connects four event streams: update
 * and add requests from the view delegate, REFRESH_LIST events from RxBus, and silence-state
 * changes. Each request goes to the model, and the outcome is reported back to the delegate. Add
 * results use isScrollBottom so that the reloaded list scrolls to the bottom. viewDelegate, model
 * and terminal must all be set before onCreate and afterViews run.
 */
package com.normezo.kwatchmanager.ui.silent;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.RxBus;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.utils.AnalyticsTime;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

public class SilentActivity extends BaseActivity {

    /**
     * Operation codes passed to the delegate's error callbacks to tell it which request failed.
     */
    public static final int OPERATION_LIST   = 100;
    public static final int OPERATION_DELETE = 101;
    public static final int OPERATION_UPDATE = 102;

    /**
     * Set while an add request is in flight; when its result arrives, it decides whether the
     * reloaded list scrolls to the bottom.
     */
    private boolean isScrollBottom = false;

    public SilentViewDelegate viewDelegate;

    public Terminal           terminal;

    public SilentModel model;

    private AnalyticsTime mAnalyticsTime ;

    public SilentActivity()
    {
        // Page key for timing this screen, started in onCreate and stopped in onDestroy.
        mAnalyticsTime = AnalyticsTime.newPageValue("MORE_DISABLE");

    }

    public void afterViews() {
        // Adding is disabled before the list request is made; nothing in this class turns it back
        // on.
        viewDelegate.setAddButtonEnable(false);
        model.getSilentTime(terminal).subscribe(new Observer<List<QuerySilenceResult.Data>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered with the base activity so the request is tracked with its other
                // disposables.
                addDisposable(d);
            }

            @Override
            public void onNext(List<QuerySilenceResult.Data> data) {
                // false: the first load does not scroll to the bottom.
                viewDelegate.setData(data, false);
            }

            @Override
            public void onError(Throwable e) {
                viewDelegate.onNetworkError(OPERATION_LIST);
            }

            @Override
            public void onComplete() {

            }
        });

        // Each edited entry is sent to the server through flatMap, and doOnError reports a failed
        // request. retry() then resubscribes the whole chain, so later edits still go through
        // after an error; this relies on onUpdate() accepting a new subscription.
        addDisposable(viewDelegate.onUpdate()
                .flatMap(new Function<QuerySilenceResult.Data, ObservableSource<BasicResult>>() {
                    @Override
                    public ObservableSource<BasicResult> apply(QuerySilenceResult.Data data) throws Exception {
                        HMLog.info(() -> data.toString());
                        return model.update(data, terminal);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        viewDelegate.onNetworkError(OPERATION_UPDATE);
                    }
                })
                .retry()
                .subscribe(new Consumer<BasicResult>() {
                    @Override
                    public void accept(BasicResult basicResult) throws Exception {
                        // Code 0 means the server accepted the change; any other code is passed to
                        // onServerError.
                        if (basicResult.code == 0) {
                            viewDelegate.updateSuccess();
                        } else {
                            viewDelegate.onServerError(OPERATION_UPDATE, basicResult.code);
                        }
                    }
                })
        );

        addDisposable(viewDelegate.onAdd()
                .flatMap(new Function<QuerySilenceResult.Data, ObservableSource<BasicResult>>() {
                    @Override
                    public ObservableSource<BasicResult> apply(QuerySilenceResult.Data data) throws Exception {
                        // Set before the request so that a successful result reloads the list and
                        // scrolls to the bottom.
                        isScrollBottom = true;
                        return model.add(data, terminal);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Cleared on failure so the next refresh does not scroll.
                        isScrollBottom = false;
                        viewDelegate.onNetworkError(OPERATION_DELETE);
                    }
                })
                .retry()
                .subscribe(new Consumer<BasicResult>() {

                    @Override
                    public void accept(BasicResult basicResult) throws Exception {
                        if (basicResult.code == 0) {
                            // Success reloads the list, passing the flag so that the list scrolls
                            // to the bottom.
                            refreshData(isScrollBottom);
                        } else {
                            viewDelegate.onServerError(OPERATION_DELETE, basicResult.code);
                        }
                        // Reset after every result, whether it succeeded or not.
                        isScrollBottom = false;
                    }

                })
        );

        // Any part of the app can post REFRESH_LIST to reload this list without scrolling; the
        // switch ignores every other event.
        add(RxBus.getInstance()
                .register(Event.class)
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        switch (event) {
                            case REFRESH_LIST:
                                refreshData(false);
                        }
                    }
                })
        );

        // Errors are swallowed here, and retry() resubscribes, so a failed state change leaves the
        // stream waiting for the next request.
        add(viewDelegate.updateSilenceStateSub()
                .flatMap(new Function<UpdateUserSetTerminalParams, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(UpdateUserSetTerminalParams updateUserSetTerminalParams) throws Exception {
                        return model.updateSilenceStateSub(updateUserSetTerminalParams);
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
                        viewDelegate.updateSilenceSuccess();
                    }
                })
        );
    }

    /**
     * Same load as in afterViews, but with a scroll flag chosen by the caller. The parameter
     * shadows the field, so the inner class uses the value passed in, which stays true even after
     * the add handler resets the field to false.
     */
    private void refreshData(final boolean isScrollBottom) {
        viewDelegate.setAddButtonEnable(false);
        model.getSilentTime(terminal).subscribe(new Observer<List<QuerySilenceResult.Data>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<QuerySilenceResult.Data> data) {
                viewDelegate.setData(data, isScrollBottom);
            }

            @Override
            public void onError(Throwable e) {
                viewDelegate.onNetworkError(OPERATION_LIST);
            }

            @Override
            public void onComplete() {

            }
        });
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
    public void AnalyticsRecord() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the delegate holds the terminal from the start.
        // SilentActivity_ fills in viewDelegate and terminal in init_ ahead of this call; if
        // viewDelegate is null, this step is skipped.
        if (viewDelegate != null) viewDelegate.setTerminal(terminal);
        super.onCreate(savedInstanceState);
        // Timing starts only after the base class has finished creating the screen.
        mAnalyticsTime.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer begun in onCreate.
        mAnalyticsTime.stop();
    }
}

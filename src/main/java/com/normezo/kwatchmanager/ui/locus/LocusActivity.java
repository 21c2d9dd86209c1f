/*
 * Shows one terminal's track history on a map screen, using fields that are filled from the
 * launching intent before onCreate runs. onCreate passes those fields and the model to the view
 * delegate, registers for EventBus events and starts a timing metric. Once the content view
 * exists, afterViews loads the terminal's fences and turns each date range the delegate emits into
 * the days that have track data. For showType 2 it also loads SOS details for targetTime. Every
 * subscription's Disposable goes to the inherited add.
 */
package com.normezo.kwatchmanager.ui.locus;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.network.response.QuerySosFileInfoResult;
import com.normezo.kwatchmanager.ui.fencinglist.FencingListModel;
import com.normezo.kwatchmanager.utils.AnalyticsTime;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.TimeUtil;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

public class LocusActivity extends BaseActivity {

    public Terminal terminal;
    /**
     * These defaults stay when the matching extra is absent: no coordinates, targetTime -1 for no
     * target moment, and showType 0, the only type that records SAFETY_TRACK_V in afterViews.
     */
    public double latitude = 0;
    public double longitude = 0;
    public long targetTime = -1;
    public int showType = 0;

    public LocusViewDelegate viewDelegate;

    public LocusModelImp model;

    public FencingListModel fencModel;

    /**
     * Requires viewDelegate, model, fencModel and a non-null terminal, because getFencList reads
     * terminal.terminalid without a check.
     */
    public void afterViews() {
        getFencList();
        if (showType == 0) {
            AnalyticsUtil.record("SAFETY_TRACK_V");
        }
        // Each long[] from the delegate is read as {start, end} in milliseconds and replaced by
        // the days with data in that range; retry with no limit resubscribes after any error, so
        // later ranges still get through.
        add(viewDelegate.getMonthLocusTime()
            .flatMap(new Function<long[], ObservableSource<Long>>() {
                @Override
                public ObservableSource<Long> apply(long[] longs) throws Exception {
                    return model.getMonthLocus(terminal, longs[0], longs[1], 0);
                }
            })
            .doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            })
            .retry()
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Receives the start of each day found, newest first, in the order
                    // getMonthLocus emits them.
                    viewDelegate.addHasDataList(aLong);
                }
            })
        );
        // SOS details need all three: the SOS view type, a real target time rather than the -1
        // default, and a terminal.
        if (showType == 2 && targetTime >= 0 && terminal != null) {
            model.getSosInfo(terminal, TimeUtil.getTimeStr(targetTime))
                .subscribe(new Observer<QuerySosFileInfoResult.Data>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.e(throwable);
                        // A failed lookup still notifies the delegate, with null instead of data.
                        viewDelegate.setSosData(null);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable v) {
                        add(v);
                    }

                    @Override
                    public void onNext(QuerySosFileInfoResult.Data v) {
                        viewDelegate.setSosData(v);
                    }
                });
        }
    }

    @Override
    public void AnalyticsRecord() {

    }

    private void getFencList() {
        // On error the delegate still receives setFencList, with null.
        fencModel.getFencings(terminal.terminalid).subscribe(new Observer<List<FencingListResult.Data>>() {
            @Override
            public void onError(Throwable throwable) {
                viewDelegate.setFencList(null);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            public void onNext(List<FencingListResult.Data> v) {
                viewDelegate.setFencList(v);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The subclass fills these fields and the injected members before calling this method, so
        // the delegate receives the extras here; the check covers a missing delegate.
        if (viewDelegate != null) {
            viewDelegate.setData(terminal, targetTime, latitude, longitude, showType);
            viewDelegate.setModel(model);
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mAnalyticsTime.start();
    }

    /**
     * Timing metric for SAFETY_TRACK_T, running from onCreate to onDestroy.
     */
    private AnalyticsTime mAnalyticsTime = AnalyticsTime.newEventId("SAFETY_TRACK_T");

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mAnalyticsTime.stop();
    }

    /**
     * EventBus calls this on the main thread for posted Event values; only FINISH_LOCUS_ACT acts,
     * by closing the screen.
     */
    public void onEventMainThread(Event event) {
        switch (event) {
            case FINISH_LOCUS_ACT:
                finish();
                break;
        }
    }

}

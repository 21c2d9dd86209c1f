/*
 * Drives the screen that deletes a terminal's silent periods. afterViews loads the periods into
 * the view delegate, then listens for delete requests from the delegate and sends each batch to
 * the model. On success it removes the batch from the list and posts a refresh event on RxBus. The
 * delegate, model and terminal fields are set before onCreate by the SilentDeleteActivity_
 * subclass. tmp carries the last batch from the request step to the success step.
 */
package com.normezo.kwatchmanager.ui.silentdelete;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.RxBus;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.tools.log.HMLog;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import unnamed.TerminalIdProvider;

public class SilentDeleteActivity extends BaseActivity {

    public SilentDeleteViewDelegate viewDelegate;

    public SilentDeleteModel model;

    public Terminal terminal;

    /**
     * Last batch handed to model.delete. The success callback reads it back because the Boolean
     * result does not carry the items.
     */
    public List<QuerySilenceResult.Data> tmp;


    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    public void afterViews() {
      HMLog.info(new TerminalIdProvider(this));
        getSilentTime();
        // retry resubscribes after any error reported here, so one failed delete does not end the
        // subscription to the delegate's delete stream. doOnError still reports 101 for each
        // failure before the resubscribe.
        addDisposable(viewDelegate.onDelete().flatMap(new Function<List<QuerySilenceResult.Data>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<QuerySilenceResult.Data> datas) throws Exception {
                tmp = datas;
                return model.delete(datas,terminal);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                viewDelegate.onNetworkError(101);
            }
        }).retry()
                .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) throws Exception {
              // A false result reports the same 101 as a thrown error. On true the delegate drops
              // tmp and other screens are told to refresh.
              if (aBoolean) {
                  viewDelegate.deleteSuccess(tmp);
                  RxBus.getInstance().post(Event.REFRESH_LIST);
              } else {
                  viewDelegate.onNetworkError(101);
              }

          }
        }));
    }

    private void getSilentTime() {
        model.getSilentTime(terminal).subscribe(new Observer<List<QuerySilenceResult.Data>>() {
            @Override
            public void onError(Throwable throwable) {
                // 100 distinguishes a failed load from the 101 used on the delete path.
                viewDelegate.onNetworkError(100);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<QuerySilenceResult.Data> datas) {
                viewDelegate.setSilentListData(datas);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Guards against a null delegate. In SilentDeleteActivity_ both the delegate and terminal
        // are already assigned by init_ before this runs.
        if (viewDelegate != null) {
            viewDelegate.setData(terminal);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void AnalyticsRecord() {

    }
}

/*
 * Screen that lists a terminal's fences and deletes them. afterViews runs after the content view
 * is set: it shows an empty loading list, loads fences through the model and connects the view
 * delegate's delete requests to model calls. Network failures and non-zero result codes go back to
 * the delegate tagged OPERATION_LIST or OPERATION_DELETE. EventBus events reload the list and can
 * scroll it to the end, and the screen stays registered until onDestroy.
 */
package com.normezo.kwatchmanager.ui.fencinglist;

import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.utils.AnalyticsTime;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public class FencingListActivity extends BaseActivity {
    /**
     * Tags passed to the delegate's error callbacks to say which request failed.
     */
    public static final int OPERATION_LIST = 100;
    public static final int OPERATION_DELETE = 101;

    public Terminal terminal;
    public FencingListViewDelegate viewDelegate;
    public FencingListModel model;
    /**
     * The fence whose delete is in flight, kept so the success callback knows which record to
     * remove.
     */
    public FencingListResult.Data tmp;

    /**
     * Set by REFRESH_ADD_FENCE_LIST so the next successful load scrolls to the end; each load
     * result or error clears it.
     */
    private boolean isScrollBottom = false;

    private AnalyticsTime mAnalyticsTime;

    /**
     * The timer only runs between the start call in afterViews and the stop call in onDestroy.
     */
    public FencingListActivity(){
        mAnalyticsTime = AnalyticsTime.newEventId("SAFETY_FENCE_T");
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
        //在afterViews中上报
    }

    public void afterViews() {
        AnalyticsUtil.record("SAFETY_FENCE_V");
        mAnalyticsTime.start();
        EventBus.getDefault().register(this);
        viewDelegate.setTerminal(terminal);
        // Shows an empty list with isLoading true before the first request returns.
        viewDelegate.setFencings(new ArrayList<>(), true);
        refreshData();
        // concatMap runs one delete at a time, so tmp still holds the record whose response
        // arrives. After any error, retry subscribes to onDelete again, so one failed request does
        // not end delete handling for the rest of the screen; doOnError reports each failure
        // before that.
        add(viewDelegate.onDelete()
                .concatMap(new Function<FencingListResult.Data, ObservableSource<BasicResult>>() {
                    @Override
                    public ObservableSource<BasicResult> apply(FencingListResult.Data data) throws Exception {
                        tmp = data;
                        return model.deleteFencing(data);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        viewDelegate.onNetworkError(OPERATION_DELETE);
                    }
                })
                .retry()
                .subscribe(new Consumer<BasicResult>() {
                    @Override
                    public void accept(BasicResult basicResult) throws Exception {
                        // Code 0 is success; any other code is passed to the delegate unchanged.
                        if (basicResult.code == 0) {
                            viewDelegate.deleteSuccess(tmp);
                        } else {
                            viewDelegate.onServerError(OPERATION_DELETE, basicResult.code);
                        }
                    }
                }));
    }

    private void refreshData() {
        viewDelegate.setAddButtonEnable(false); //禁用添加按钮
        // The subscription is handed to add in onSubscribe, like the delete stream.
        model.getFencings(terminal.terminalid)
                .subscribe(new Observer<List<FencingListResult.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onNext(List<FencingListResult.Data> data) {
                        viewDelegate.setFencings(data, false);
                        if (isScrollBottom) {
                            isScrollBottom = false;
                            viewDelegate.scorllBottom();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        isScrollBottom = false;
                        viewDelegate.onNetworkError(OPERATION_LIST);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in afterViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mAnalyticsTime.stop();
    }

    /**
     * Called by EventBus on the main thread for each posted Event; values other than the two cases
     * below are ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event) {
            case REFRESH_FENCE_LIST:
                isScrollBottom = false;
                refreshData();
                break;
            case REFRESH_ADD_FENCE_LIST:
                isScrollBottom = true;
                refreshData();
                break;
        }
    }
}

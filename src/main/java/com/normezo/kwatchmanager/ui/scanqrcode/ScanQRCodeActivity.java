/*
 * Drives the QR-code binding screen: once views exist, afterViews chains the view delegate's
 * checkCid stream into model.queryBindStateByCid and hands each result back to the delegate's
 * bindStateByCid. The viewDelegate and model fields are filled by the ScanQRCodeActivity_ subclass
 * before BaseActivity.onCreate runs. The screen also listens on EventBus from afterViews until
 * onDestroy, and closes itself on a BACK_HOMEACTIVITY event.
 */
package com.normezo.kwatchmanager.ui.scanqrcode;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;
import com.normezo.kwatchmanager.ui.helper.AppMainHelper;
import com.normezo.kwatchmanager.utils.GetuiUtil;
import com.normezo.kwatchmanager.utils.Logger;

import unnamed.CommonUtilsKt;
import io.reactivex.functions.Consumer;
import de.greenrobot.event.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

public class ScanQRCodeActivity extends BaseActivity {

    /**
     * Assigned in ScanQRCodeActivity_.init_ before super.onCreate, so getViewDelegate already
     * returns it during base-class creation.
     */
    public ScanQRCodeViewDelegate viewDelegate;

    public ScanQRCodeModel model;

    /**
     * Stays null until afterViews runs, which is why onDestroy checks it before calling onDestory.
     */
    private AppMainHelper mAppMainHelper=null;

    @Override
    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtilsKt.setLightStatusBar(this);
    }

    @Override
    public void AnalyticsRecord() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAppMainHelper!=null){
            mAppMainHelper.onDestory();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs from ScanQRCodeActivity_ once a content view is set; the EventBus registration here is
     * undone in onDestroy.
     */
    public void afterViews() {
        EventBus.getDefault().register(this);
        mAppMainHelper =new AppMainHelper(this);
        mAppMainHelper.initMain();
        Logger.i("ScanQRCodeActivity");
        // The subscription goes to addDisposable rather than being kept here.
        addDisposable(viewDelegate.checkCid()
                .flatMap(new Function<String, ObservableSource<QueryBindStateByCidResult.Result>>() {
                    @Override
                    public ObservableSource<QueryBindStateByCidResult.Result> apply(
                            String cid) throws Exception {
                        return model.queryBindStateByCid(cid);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        viewDelegate.bindNetworkError();
                    }
                }).retry()
                .subscribe(new Consumer<QueryBindStateByCidResult.Result>() {
                    @Override
                    public void accept(
                            QueryBindStateByCidResult.Result result)
                            throws Exception {
                        viewDelegate.bindStateByCid(result);
                    }
                }));
    }

    /**
     * EventBus delivers to this method by its onEventMainThread name on the main thread; only
     * BACK_HOMEACTIVITY acts, and every other event is ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event) {
            case BACK_HOMEACTIVITY:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        GetuiUtil.getInstance().reInitGetui(this);
    }
}

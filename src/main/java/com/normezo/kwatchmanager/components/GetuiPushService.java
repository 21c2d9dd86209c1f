/*
 * Ties the GeTui push service to connectivity changes: a NetworkHelper registered in onCreate
 * reports each change. When the network is usable, a short timer on the main thread retries pushes
 * through PushManager and initialises GeTui again. The timers are held in a lazily created
 * CompositeDisposable, so onDestroy can cancel them before it re-initialises GeTui and unregisters
 * the helper.
 */
package com.normezo.kwatchmanager.components;

import com.normezo.kwatchmanager.logic.OnNetworkCallback;
import com.normezo.kwatchmanager.logic.PushManager;
import com.normezo.kwatchmanager.utils.GetuiUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.NetworkHelper;
import com.igexin.sdk.PushService;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 个推推送服务；网络恢复时重试推送并重新初始化个推
 */
public class GetuiPushService extends PushService {
    private NetworkHelper mNetworkHelper;
    private CompositeDisposable mCompositeDisposable = null;

    /**
     * Null is ignored; the set is created on demand, which also replaces one dropped by
     * disposeDisposable.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        this.mCompositeDisposable.add(disposable);
    }

    public void disposeDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            // A disposed CompositeDisposable disposes anything added to it later, so the field is
            // cleared and the next addDisposable builds a fresh one.
            mCompositeDisposable = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        Logger.i("GetuiPushService.onCreate");

        mNetworkHelper = new NetworkHelper(this);
        mNetworkHelper.setOnNetworkCallback(new OnNetworkCallback() {
            @Override
            public void network(boolean canNetwork) {
                Logger.i("getNetworkObservable=" + canNetwork);
                if (canNetwork) {
                    // The 10 ms timer moves the retry and re-init onto the main thread instead of
                    // running them inside the network callback.
                    addDisposable(Observable.timer(10L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    PushManager.retry();

                                    GetuiUtil.getInstance().reInitGetui(GetuiPushService.this, false);
                                }
                            }));
                }
            }
        });
        mNetworkHelper.register();
    }

    @Override
    public void onDestroy() {
        // Cancels pending timers first so no retry fires once the service is being torn down.
        disposeDisposable();

        GetuiUtil.getInstance().reInitGetui(this, false);
        super.onDestroy();
        if (mNetworkHelper != null) {
            mNetworkHelper.unregister();
        }
        Logger.i("推送 onDestroy");
    }
}

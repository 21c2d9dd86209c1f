package com.normezo.kwatchmanager.network;

import com.normezo.kwatchmanager.components.MyApplication;

import unnamed.TextHelpers;
import unnamed.Observer2;
import unnamed.CompositeDisposable2;
import unnamed.Disposable;

public class NetworkModel {

    public interface NetworkListener<T> {
        void onSuccess(T data);

        void onError(Throwable error);
    }

    public static class SocketRequest<T> {
        public Object params;
        public NetworkListener<T> listener;
        public Class<T> clazz;

        public SocketRequest(Object params, NetworkListener<T> listener, Class<T> clazz) {
            this.params = params;
            this.listener = listener;
            this.clazz = clazz;
        }
    }

    private final NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
    private final CompositeDisposable2 compositeDisposable = new CompositeDisposable2();

    public <T> void loadDataFromServer(final SocketRequest<T> request) {
        TextHelpers.applyThreadTransform(networkClient.socketRequest(request.clazz, request.params)).subscribe(new Observer2<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(T data) {
                request.listener.onSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                request.listener.onError(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void onStop() {
        compositeDisposable.dispose();
    }

}

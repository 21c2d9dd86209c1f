/*
 * Lets callers run socket requests through callbacks. loadDataFromServer runs
 * NetworkClient.socketRequest with the thread transform, forwards the value or error to the
 * request's listener, and keeps each subscription in one CompositeDisposable. onStop disposes all
 * of them, after which no listener is called. Because a disposed CompositeDisposable also disposes
 * anything added to it later, requests made after onStop are cancelled at once.
 */
package com.normezo.kwatchmanager.network;

import com.normezo.kwatchmanager.components.MyApplication;

import unnamed.TextHelpers;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class NetworkModel {

    public interface NetworkListener<T> {
        void onSuccess(T data);

        void onError(Throwable error);
    }

    /**
     * Holds what one call needs: params is serialised by the client, clazz types the reply, and
     * listener receives the result.
     */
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

    /**
     * Taken from the application singleton when the model is created, so every model uses that
     * same client.
     */
    private final NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public <T> void loadDataFromServer(final SocketRequest<T> request) {
        TextHelpers.applyThreadTransform(networkClient.socketRequest(request.clazz, request.params)).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(T data) {
                // Called at most once, because socketRequest emits one value and then completes.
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

/*
 * Opens a socket engine to a fixed host and port, writes one JSON request, then reads replies
 * until IOUtil.read returns null, parsing each into a NoticeOtaResult for an RxJava observer. A
 * one-second interval timer counts the volatile timeout down from 10 and, at zero, tears the
 * connection down and signals an error. Replies in state 0 or 11 push that deadline back by 40 or
 * 10 seconds. disconnect() is the shared teardown, reached from the timer, the read loop, the
 * connect failure path and outside callers, and it sets the flag that isDisconnect() reports.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.codec.CoderFactory;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;
import com.normezo.kwatchmanager.network.socket.SecureStringSocketEngine;
import com.normezo.kwatchmanager.utils.IOUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TextHelpers;

public class NoticeOtaAliveRequest implements ObservableOnSubscribe<NoticeOtaResult.Result> {

    private final String json;
    private final String heart;

    /**
     * Seconds left before the timer gives up. It is volatile because the interval ticks decrement
     * it on another thread while the read loop adds to it.
     */
    private volatile long timeout = 10;
    private Disposable timer;
    private boolean isDisconnect = false;
    private SecureStringSocketEngine engine;

    /**
     * Both fields are null-checked, so this can run before subscribe or more than once. The
     * countdown is disposed before the engine is closed, so no further tick fires once teardown
     * has begun.
     */
    public void disconnect() {
        isDisconnect = true;
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        if (engine != null) {
            engine.disconnect();
        }
    }

    public boolean isDisconnect() {
        return isDisconnect;
    }

    public NoticeOtaAliveRequest(String json, String heart) {
        this.json = json;
        this.heart = heart;
    }

    @Override
    public void subscribe(final ObservableEmitter<NoticeOtaResult.Result> emitter) throws Exception {
        CoderFactory coderFactory = MyApplication.getInstance().getNetworkClient().getCoderFactory();
        // A new engine is created on each subscription and replaces the field, so disconnect()
        // acts on the most recent connection.
        engine = new SecureStringSocketEngine(AppConstants.HOST_REL, 11645, coderFactory, true);
        try {
            engine.connect();
        } catch (IOException e) {
            // No timer exists yet at this point. The observer gets a network error only if it is
            // still subscribed, and disconnect() still runs so the request reports itself as
            // disconnected.
            if (!emitter.isDisposed()) {
                TextHelpers.failWithNetworkError(emitter);
            }
            disconnect();
            return;
        }

        // This is reset only after a successful connect, so a request object that was disconnected
        // earlier reports itself as live again.
        isDisconnect = false;
        timer = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong1) throws Exception {
                // With the start value of 10 and no replies, the tenth tick brings timeout to 0
                // and emits a bare Exception. A state 0 reply after 3 ticks lifts it from 7 to 47.
                timeout--;
                if (timeout <= 0) {
                    disconnect();
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception());
                    }
                }
            }
        });

        String data;
        // The request is written once, after the timer has started, so a server that never answers
        // still runs into the timeout.
        IOUtil.write(engine, json);

        Gson gson = MyApplication.getInstance().getNetworkClient().getGson();
        while ((data = IOUtil.read(engine)) != null) {
            // This is checked before parsing, so a disposed subscriber ends the loop and closes
            // the connection when the next reply arrives.
            if (emitter.isDisposed()) {
                disconnect();
                return;
            }
            NoticeOtaResult result = gson.fromJson(data, NoticeOtaResult.class);
            if (result.code == 0) {
                TextHelpers.logBuilderInt(TextHelpers.newStringBuilder("ota.state="), result.result.state);
                switch (result.result.state) {
                    case 0:
                        // Adds 40 seconds, emits the result without onComplete, then keeps reading
                        // unless no one is listening any more.
                        timeout = timeout + 40;
                        if (!emitter.isDisposed()) {
                            emitter.onNext(result.result);
                        }
                        if (emitter.isDisposed()) {
                            disconnect();
                        }
                        break;
                    // State 11 only extends the wait by 10 seconds and emits nothing.
                    case 11:
                        timeout = timeout + 10;
                        break;
                    // Any other state is final: the result is emitted, the stream completes, and
                    // the connection is closed.
                    default:
                        if (!emitter.isDisposed()) {
                            emitter.onNext(result.result);
                            emitter.onComplete();
                        }
                        disconnect();
                        break;
                }
            }else{//失败
                // A nonzero code emits an error, but the loop does not return here and keeps
                // reading.
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception());
                }
            }
        }
        // This is reached once reads return null. In the RxJava 2 create emitter, onComplete and
        // onError dispose the emitter, so this error is skipped when the stream has already ended.
        disconnect();
        if (!emitter.isDisposed()) {
            emitter.onError(new Exception());
        }
    }

}

/*
 * Runs batches of HTTP requests through RxJava and reports each response to a WebRequestListener.
 * A batch becomes an Observable over the request list, which is flat-mapped through RequestMapper
 * into HttpResponse objects. The observer passes each URL and status code to the optional
 * ApiStatusHandler, then calls onSuccess or onFailure, and finally onCompleted or onError. The
 * synchronous flag and the calling thread decide where the work runs and where the callbacks
 * arrive. The shared instance is read through getInstance but is never created there.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpClient {
    private static final String LOG_TAG = "HMHttpRequest";

    public static HttpClient instance;
    public RequestEngine requestEngine;

    public ApiStatusHandler apiStatusHandler;

    /**
     * When no instance exists, this only logs a wait message under the class lock and then returns
     * null, so callers must handle a null result.
     */
    public static HttpClient getInstance(){
        if (instance == null){
            synchronized (HttpClient.class){
                LogKt.logInfoFormatted(LOG_TAG, "wait http init");
            }
        }
        return instance;
    }

    /**
     * Each client builds its own RequestEngineImpl; apiStatusHandler starts null, so status
     * reporting in onNext is skipped until it is assigned.
     */
    public HttpClient() {
        requestEngine = new RequestEngineImpl();
    }

    /**
     * Builds a failed response for a request that did not complete: status 0, no body or headers,
     * success false and an interrupt exception; a null request gives an empty url and tag.
     */
    public static HttpResponse createInterruptedResponse(PendingRequest pendingRequest) {
        HttpResponse httpResponse = new HttpResponse();
        if (pendingRequest == null) {
            httpResponse.url = "";
            httpResponse.tag = "";
        } else {
            httpResponse.url = pendingRequest.url;
            httpResponse.tag = pendingRequest.requestId;
        }
        httpResponse.responseBody = null;
        httpResponse.statusCode = 0;
        httpResponse.success = false;
        httpResponse.headers = null;
        httpResponse.error = new Exception("Http request interrupt.");
        return httpResponse;
    }


    public final void request(PendingRequest pendingRequest, Map<String, String> headers, boolean allowMultiThread, WebRequestListener listener, SyncConfig... syncConfigs) {
        List<PendingRequest> requests = new ArrayList<>();
        requests.add(pendingRequest);
        // A single request always runs asynchronously here, because synchronous is passed as
        // false.
        executeRequests(requests, headers, false, allowMultiThread, listener, syncConfigs);
    }



    public void executeRequests(final List<PendingRequest> requests,
                                   final Map<String, String> header,
                                   final boolean synchronous,
                                   final boolean allowMultiThread,
                                   final WebRequestListener listener,
                                   final SyncConfig... syncConfigs) {

        // flatMap merges the per-request streams, so responses may arrive in a different order
        // from the request list.
        Observable<HttpResponse> answers = Observable.fromIterable(requests)
                .flatMap(new RequestMapper(this, header, synchronous, syncConfigs));
        Observer<HttpResponse> observer = new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        if (apiStatusHandler != null) {
                            PendingRequest pendingRequest = null;
                            for (PendingRequest each : requests) {
                                if (each == null || !each.requestId.equals(httpResponse.tag)) {
                                    continue;
                                }
                                pendingRequest = each;
                                break;
                            }

                            // Only responses that carry a URL are reported to the status handler,
                            // together with their status code.
                            if (httpResponse != null && httpResponse.url != null) {
                                apiStatusHandler.handleApiStatus(httpResponse.url, httpResponse.statusCode);
                            }
                        }

                        if (listener != null) {
                            // isHttpSuccess alone chooses between the success and failure
                            // callbacks; failed responses still arrive through onNext, not
                            // onError.
                            if (httpResponse.isHttpSuccess()) {
                                listener.onSuccess(httpResponse);
                            } else {
                                listener.onFailure(httpResponse);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Logs the error and each stack frame before passing it on; under the
                        // RxJava contract, onComplete does not follow an onError.
                        LogKt.logInfoFormatted(LOG_TAG, ">>>> onError <<<<");
                        if (error != null) {
                            LogKt.logInfoFormatted(LOG_TAG, error.toString());
                            StackTraceElement[] stackTraces = error.getStackTrace();
                            for (StackTraceElement elem : stackTraces) {
                                LogKt.logInfoFormatted(LOG_TAG, elem.toString());
                            }
                        }

                        if (listener != null) {
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogKt.logInfoFormatted(LOG_TAG, ">>>> onCompleted <<<<");
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    }
                };
        // A synchronous batch runs and reports on the calling thread before this returns.
        if (synchronous) {
            answers.blockingSubscribe(observer);
        } else {
            // With allowMultiThread false, the work runs on the serial scheduler, and callbacks
            // arrive on the main thread when the call came from it, otherwise on the worker
            // scheduler; with it true, both use the worker scheduler.
            answers.subscribeOn(allowMultiThread ? RxSchedulers.worker : RxSchedulers.serial)
                    .observeOn(allowMultiThread ? RxSchedulers.worker
                            : (Looper.myLooper() == Looper.getMainLooper() ? AndroidSchedulers.mainThread() : RxSchedulers.worker))
                    .subscribe(observer);
        }
    }
}

package com.normezo.discovery.bridge.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.normezo.discovery.bridge.jsbridge.view.ObservableWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BridgeMessage;
import unnamed.LogKt;

@SuppressLint({"SetJavaScriptEnabled"})
public class JsBridgeWebView extends ObservableWebView {
    // While this list is non-null, queueMessage buffers outgoing messages here instead of sending
    // them, and setting it to null switches queueMessage to immediate dispatch.
    public List<BridgeMessage> startupMessage = new ArrayList<>();
    public BridgeHandler defaultHandler = new DefaultHandler();
    public Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    // Pending callbacks keyed by JS function name or by message id, and each entry is removed
    // after it fires once.
    public Map<String, ResponseCallback> responseCallbacks = new HashMap<>();

    public JsBridgeWebView(Context context) {
        super(context);
        configureWebView();
    }

    public void dispatchMessage(BridgeMessage bridgeMessage) {
        String str;
        Objects.requireNonNull(bridgeMessage);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("callbackId", bridgeMessage.callbackId);
            jSONObject.put("data", bridgeMessage.data);
            jSONObject.put("handlerName", bridgeMessage.handlerName);
            jSONObject.put("responseData", bridgeMessage.responseData);
            jSONObject.put("responseId", bridgeMessage.responseId);
            str = jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            str = null;
        }
        // Escapes the JSON so it survives inside the single-quoted JS string: a backslash not
        // followed by u, t, r or n is doubled, an unescaped double quote gains a backslash, and
        // each single quote becomes \'. For example, {"k":"it's"} becomes {\"k\":\"it\'s\"}.
        String format = String.format("javascript:HM_JsBridge._handleMessageFromNative('%s');", str.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2").replaceAll("(?<=[^\\\\])(\")", "\\\\\"").replaceAll("'", "\\\\'"));
        // Off the main thread nothing is loaded, and the message is not kept.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(format);
        }
    }

    public final void queueMessage(BridgeMessage bridgeMessage) {
        List<BridgeMessage> list = this.startupMessage;
        if (list != null) {
            list.add(bridgeMessage);
        } else {
            dispatchMessage(bridgeMessage);
        }
    }

    public final void configureWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        WebView.setWebContentsDebuggingEnabled(false);
    }

    public List<BridgeMessage> getStartupMessage() {
        return this.startupMessage;
    }

    public void setDefaultHandler(BridgeHandler bridgeHandler) {
        this.defaultHandler = bridgeHandler;
    }

    public void setStartupMessage(List<BridgeMessage> list) {
        this.startupMessage = list;
    }

    public void flushMessageQueue() {
        LogKt.logVerbose("BridgeWebView", "flushMessageQueue");
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadJsWithCallback("javascript:HM_JsBridge._fetchQueue();", new ResponseCallback() {
                @Override
                public void onResponse(String data) {
                    List<BridgeMessage> list;
                    StringBuilder builder = new StringBuilder("flushMessageQueue callback data = ");
                    builder.append(data);
                    LogKt.logVerbose("BridgeWebView", builder.toString());
                    try {
                        // If the payload cannot be parsed, the error is printed and the whole
                        // batch is skipped.
                        list = BridgeMessage.parseList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            BridgeMessage bridgeMessage = list.get(i);
                            String responseId = bridgeMessage.responseId;
                            BridgeHandler bridgeHandler = null;
                            // An empty responseId marks a request from the page, and a non-empty
                            // one is the page's reply matched against a stored callback.
                            if (TextUtils.isEmpty(responseId)) {
                                ResponseCallback responseCallback = null;
                                String callbackId = bridgeMessage.callbackId;
                                if (!TextUtils.isEmpty(callbackId)) {
                                    // The page supplied a callbackId, so the handler's answer is
                                    // queued back as a new message whose responseId is that id.
                                    responseCallback = new ResponseCallback() {
                                        @Override
                                        public void onResponse(String responseData) {
                                            BridgeMessage response = new BridgeMessage();
                                            response.responseId = callbackId;
                                            response.responseData = responseData;
                                            JsBridgeWebView.queueMessageOn(JsBridgeWebView.this, response);
                                        }
                                    };
                                } else {
                                    // Without a callbackId the handler still receives a callback,
                                    // but its answer is discarded.
                                    responseCallback = new ResponseCallback() {
                                        @Override
                                        public void onResponse(String responseData) {
                                        }
                                    };
                                }
                                if (!TextUtils.isEmpty(bridgeMessage.handlerName)) {
                                    bridgeHandler = JsBridgeWebView.this.messageHandlers.get(bridgeMessage.handlerName);
                                } else {
                                    bridgeHandler = JsBridgeWebView.this.defaultHandler;
                                }
                                // A handler name with no registration, or a null default handler,
                                // leaves the message unhandled.
                                if (bridgeHandler != null) {
                                    bridgeHandler.onResult(bridgeMessage.data, responseCallback);
                                }
                            } else {
                                // The callback runs once and is then dropped from the map.
                                JsBridgeWebView.this.responseCallbacks.get(responseId).onResponse(bridgeMessage.responseData);
                                JsBridgeWebView.this.responseCallbacks.remove(responseId);
                            }
                        }
                    }
                }
            });
        }
    }

    public void handleReturnData(String url) {
        String functionName;
        String[] segments = url.replace("hm://return/", "").split("/");
        if (segments.length >= 1) {
            functionName = segments[0];
        } else {
            functionName = null;
        }
        StringBuilder builder = new StringBuilder("handlerReturnData functionName=");
        builder.append(functionName);
        LogKt.logVerbose("BridgeWebView", builder.toString());
        ResponseCallback callback = this.responseCallbacks.get(functionName);
        String data = null;
        // The _fetchQueue payload is taken whole instead of split, so slashes inside the JSON list
        // stay intact.
        if (url.startsWith("hm://return/_fetchQueue/")) {
            data = url.replace("hm://return/_fetchQueue/", "");
        } else {
            String[] parts = url.replace("hm://return/", "").split("/");
            if (parts.length >= 2) {
                StringBuilder dataBuilder = new StringBuilder();
                for (int i = 1; i < parts.length; i++) {
                    dataBuilder.append(parts[i]);
                }
                data = dataBuilder.toString();
            }
        }
        StringBuilder builder2 = new StringBuilder("handlerReturnData data=");
        builder2.append(data);
        LogKt.logVerbose("BridgeWebView", builder2.toString());
        if (callback != null) {
            callback.onResponse(data);
            this.responseCallbacks.remove(functionName);
        }
    }

    public void loadJsWithCallback(String url, ResponseCallback callback) {
        loadUrl(url);
        // Derives the callback key from the script: javascript:HM_JsBridge._fetchQueue(); loses
        // its prefix and the trailing (...); to give _fetchQueue, which matches the first segment
        // handleReturnData reads. A later call for the same function replaces the earlier
        // callback.
        String replaceAll = url.replace("javascript:HM_JsBridge.", "").replaceAll("\\(.*\\);", "");
        StringBuilder builder = new StringBuilder("js-loadUrl==");
        builder.append(replaceAll);
        LogKt.logVerbose("BridgeWebView", builder.toString());
        this.responseCallbacks.put(replaceAll, callback);
    }

    public void registerHandler(String name, BridgeHandler bridgeHandler) {
        // A null handler is ignored, and registering a name again replaces the earlier handler.
        if (bridgeHandler != null) {
            this.messageHandlers.put(name, bridgeHandler);
        }
    }

    // Clears every handler except preVerifyJsApi. If none was registered under that name, the key
    // is put back with a null value, which flushMessageQueue treats as no handler.
    public void resetHandlers() {
        BridgeHandler bridgeHandler = this.messageHandlers.get("preVerifyJsApi");
        this.messageHandlers.clear();
        this.messageHandlers.put("preVerifyJsApi", bridgeHandler);
    }

    public static void queueMessageOn(JsBridgeWebView jsBridgeWebView, BridgeMessage bridgeMessage) {
        jsBridgeWebView.queueMessage(bridgeMessage);
    }
}

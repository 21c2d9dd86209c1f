package com.normezo.discovery.bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.normezo.discovery.bridge.jsbridge.JsBridgeWebView;
import com.normezo.discovery.bridge.model.WebItem;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callback;
import unnamed.JsBridgeWebViewClient;
import unnamed.LogKt;
import unnamed.TitleBarPresenter;

/**
 * Shows one WebItem's page in a JS-bridge web view and reports its loading to a Callback:
 * onStop when a page starts loading, onProgress while it loads, onMessage with its title,
 * onStart when it has finished and onResult with the error code when it fails.
 */
public class WebFragment extends Fragment {

    private static final String ARG_WEB_ITEM = "WEB_ITEM";

    public WebItem webItem;
    public JsBridgeWebView webView;
    public Callback loadListener;
    public DownloadListener downloadListener;
    public TitleBarPresenter titleBarPresenter;
    public NativeHandler nativeHandler;

    public static WebFragment newInstance(WebItem webItem) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_WEB_ITEM, webItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            webItem = getArguments().getParcelable(ARG_WEB_ITEM);
        }
        webView = new JsBridgeWebView(requireContext());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new JsBridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadListener != null) loadListener.onStop();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadListener != null) loadListener.onStart();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (loadListener != null && request.isForMainFrame()) loadListener.onResult(error.getErrorCode());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (loadListener != null) loadListener.onProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (loadListener != null) loadListener.onMessage(title);
            }
        });
        if (downloadListener != null) {
            webView.setDownloadListener(downloadListener);
        }
        if (nativeHandler != null) {
            registerNativeHandler(nativeHandler);
        }
        if (webItem != null && webItem.url != null) {
            webView.loadUrl(webItem.url);
        }
        return webView;
    }

    /** A page's call of its host with the call's data; more than one value come as a JSON object named as the parameters. */
    private interface PageCall {
        void run(String data) throws JSONException;
    }

    /** Each NativeHandler call that a page may make, under its method's name; the page's callback is answered once it ran. */
    private void registerNativeHandler(NativeHandler handler) {
        register("setTitleBarVisible", data -> handler.setTitleBarVisible(Boolean.parseBoolean(data)));
        register("setTitleBarBackgroundColor", data -> handler.setTitleBarBackgroundColor(parsePageColor(data)));
        register("setTitleText", handler::setTitleText);
        register("setTitleBarColor", data -> handler.setTitleBarColor(parsePageColor(data)));
        register("parseShareData", data -> {
            JSONObject values = new JSONObject(data);
            handler.parseShareData(values.optString("jsonStr"), values.optBoolean("back"));
        });
        register("handleWebShare", handler::handleWebShare);
        register("handleBackAction", data -> {
            JSONObject values = new JSONObject(data);
            handler.handleBackAction(values.optString("url"), values.optString("action"));
        });
        register("finishActivity", data -> handler.finishActivity());
        register("openNativePage", data -> {
            JSONObject values = new JSONObject(data);
            handler.openNativePage(values.optString("page"), values.optString("callBackUrl"));
        });
        register("handleNativeEvent", data -> {
            JSONObject values = new JSONObject(data);
            handler.handleNativeEvent(values.optInt("type"), values.optString("content"));
        });
    }

    private static int parsePageColor(String data) throws JSONException {
        try {
            return Color.parseColor(data);
        } catch (RuntimeException e) {
            throw new JSONException("Unknown color: " + data);
        }
    }

    private void register(String name, PageCall call) {
        webView.registerHandler(name, (data, callback) -> {
            try {
                call.run(data);
                callback.onResponse("");
            } catch (JSONException e) {
                LogKt.log("WebFragment", name + ": " + e.getMessage());
            }
        });
    }

    public void setLoadListener(Callback loadListener) {
        this.loadListener = loadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        if (webView != null) {
            webView.setDownloadListener(downloadListener);
        }
    }

    public void setTitleBarPresenter(TitleBarPresenter titleBarPresenter) {
        this.titleBarPresenter = titleBarPresenter;
    }

    public void setNativeHandler(NativeHandler nativeHandler) {
        this.nativeHandler = nativeHandler;
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Steps back through the page history first, then lets the page's own back action run.
     *
     * @return true when the host may close
     */
    public boolean handleBackPressed(boolean closeWhenNothingLeft) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        if (nativeHandler != null && nativeHandler.onBackKeyPressed(true)) {
            return false;
        }
        return closeWhenNothingLeft;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}

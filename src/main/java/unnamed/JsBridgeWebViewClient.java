package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.normezo.discovery.bridge.jsbridge.JsBridgeWebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class JsBridgeWebViewClient extends WebViewClient {

    public static String bridgeJs = "";
    public JsBridgeWebView webView;

    public JsBridgeWebViewClient(JsBridgeWebView webView) {
        super();
        this.webView = webView;
        synchronized (this) {
            if (TextUtils.isEmpty(bridgeJs)) {
                bridgeJs = readBridgeJs();
            }
        }
    }

    public final String readBridgeJs() {
        String js = "";
        InputStream inputStream = null;
        try {
            inputStream = webView.getContext().getAssets().open("HM_JsBridge.js");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            js = new String(buffer, "UTF-8");
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogKt.logVerboseFormatted("JsBridgeWebViewClient", "onPageFinished =" + url);

        if (!TextUtils.isEmpty(bridgeJs)) {
            LogKt.logVerboseFormatted("JsBridgeWebViewClient", "onPageFinished is JS valid:" + TextUtils.isEmpty(bridgeJs));
            webView.loadUrl("javascript:" + bridgeJs);
        }

        List<BridgeMessage> messageList = webView.getStartupMessage();
        if (messageList != null) {
            for (BridgeMessage m : messageList) {
                webView.dispatchMessage(m);
            }
            // Clearing the list after dispatch means startup messages go out only on the first
            // finished load.
            webView.setStartupMessage(null);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogKt.logVerboseFormatted("JsBridgeWebViewClient", "onPageStarted =" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Decoding runs before the prefix checks, so percent-encoded hm URLs match too. If
            // decoding fails, the raw url is checked instead.
            url = URLDecoder.decode(url, "UTF-8");
            LogKt.logVerboseFormatted("JsBridgeWebViewClient", "decode url =" + url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url.startsWith("hm://return/")) {
            webView.handleReturnData(url);
            return true;
        } else if (url.startsWith("hm://")) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}

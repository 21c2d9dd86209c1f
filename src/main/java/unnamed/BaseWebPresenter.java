/*
 * Connects a web page to its hosting activity by implementing NativeHandler callbacks. These
 * callbacks change the title bar, open native screens, forward page events and store back-key
 * instructions, and the presenter can also call JavaScript functions in the page. handleBackAction
 * stores backAction and backUrl, and onBackKeyPressed later reads them to decide what the back key
 * does. Subclasses supply the WebView, the way a URL is loaded and the URL used for reload.
 */
package unnamed;

import io.reactivex.functions.Action;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.normezo.discovery.bridge.NativeHandler;
import com.normezo.view.basetitle.BaseTitleActivity;
import com.normezo.widget.share.FunctionSheet;
import com.normezo.widget.share.ShareConfig;
import com.normezo.widget.share.ShareDialog;

import java.util.Arrays;
import java.util.Objects;

public abstract class BaseWebPresenter implements NativeHandler {
    /**
     * Owning activity, used for title and status bar changes, starting activities, finishing and
     * the fragment manager that shows dialogs.
     */
    public BaseTitleActivity activity;
    /**
     * Passed by buildShareContent to prepareShareContent.
     */
    public Container shareData;
    /**
     * Both stay null until the page calls handleBackAction, and onBackKeyPressed treats null the
     * same as empty.
     */
    public String backAction, backUrl;

    public BaseWebPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setTitleBarVisible(boolean visible) {
        LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.concatBoolean("setTitleBarVisible:", visible));
        activity.setTitleBarVisible(visible);
    }

    @Override
    public void setTitleBarBackgroundColor(int color) {
        LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.concatInt("setTitleBarBackgroundColor:", color));
        // Unlike setTitleBarColor, this also paints the status bar and turns system bar dark mode
        // off.
        activity.setStatusBarColor(color);
        activity.setTitleBarBackgroundColor(color);
        activity.setSystemBarDarkMode(false);
    }

    @Override
    public void setTitleText(String title) {
        LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.concat2("setTitleText:", title));
        activity.setTitle(title);
    }

    @Override
    public void setTitleBarColor(int color) {
        activity.setTitleBarBackgroundColor(color);
    }

    @Override
    public void callJs(final String jsMethodName, final Object... params) {
        LogKt.logInfoFormatted("BraceletAdapter", "onCallJs:");
        // Runs the call against the subclass's WebView through callWebJs.
        callWebJs(getWebView(), jsMethodName, params);
    }

    @Override
    public void parseShareData(String jsonStr, boolean back) {
        Gson converter = new Gson();
        Container container = converter.fromJson(jsonStr, Container.class);
    }

    @Override
    public void handleWebShare(String jsonStr) {
        Gson converter = new Gson();
        Container container = converter.fromJson(jsonStr, Container.class);
        LogKt.logVerboseFormatted("BraceletAdapter", "onWebShare error!!");
    }

    @Override
    public void handleBackAction(String url, String action) {
        LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.concat4("handleBackAction: url:", url, ",action:", action));
        // Stored as given, with no check; onBackKeyPressed interprets the value on the next back
        // press.
        backAction = action;
        backUrl = url;
    }

    /**
     * Returns true when the back press was handled here and false to let the caller handle it.
     * Action names are matched case-sensitively, and any unrecognised action returns false without
     * doing anything.
     */
    @Override
    public boolean onBackKeyPressed(boolean alreadyAtHome) {
        LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.newStringBuilder("OnBackKey Action : ").append(backAction).toString());
        LogKt.logInfoFormatted("BraceletAdapter", "OnBackKey Action Custom mBackUrl: " + backUrl);
        if ("reload".equals(backAction)) {
            loadUrl(getReloadUrl());
            return true;
        } else if ("history".equals(backAction)) {
            // Steps back through WebView history only when the caller is not already at home and
            // there is history to go back to; otherwise the press is left to the caller.
            if (!alreadyAtHome && getWebView().canGoBack()) {
                getWebView().goBack();
                return true;
            } else {
                return false;
            }
        } else if ("exit".equals(backAction)) {
            finishActivity();
            return true;
        } else if ("custom".equals(backAction)) {
            if (!TextUtils.isEmpty(backUrl)) {
                loadUrl(backUrl);
                return true;
            }
            return false;
        } else if (TextUtils.isEmpty(backAction)) {
            if (!TextUtils.isEmpty(backUrl)) {
                loadUrl(backUrl);
                return true;
            } else if (alreadyAtHome) {
                return false;
            } else {
                finishActivity();
                return true;
            }
        }
        return false;
    }

    @Override
    public void finishActivity() {
        LogKt.logInfoFormatted("BraceletAdapter", "finishActivity:");
        activity.finish();
    }

    @Override
    public void openNativePage(String page, String callBackUrl) {
        // Page names are matched ignoring case, and any other name does nothing. Only the alarm
        // clock branch calls back into the page, with callBackUrl used as the function name and no
        // arguments.
        String packageName = activity.getPackageName();
        if ("run".equalsIgnoreCase(page)) {
            AppUtils.getLazyInstance().prepareRun();
            Intent startRunIntent = new Intent();
            startRunIntent.setComponent(new ComponentName(packageName, "com.xiaomi.hm.health.activity.MainTabActivity"));
            startRunIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentActivity(startRunIntent);
        } else if ("alarmclock".equalsIgnoreCase(page)) {
            Intent alarmClockIntent = new Intent();
            alarmClockIntent.setComponent(new ComponentName(packageName, "com.xiaomi.hm.health.ui.smartplay.MiBandAlarmActivity"));
            alarmClockIntent.setPackage(packageName);
            startIntentActivity(alarmClockIntent);
            callJs(callBackUrl);
        } else if ("friends".equalsIgnoreCase(page)) {
            Intent friendsIntent = new Intent();
            friendsIntent.setComponent(new ComponentName(packageName, "com.xiaomi.hm.health.relation.FriendActivity"));
            friendsIntent.setPackage(packageName);
            startIntentActivity(friendsIntent);
        }
    }

    @Override
    public void handleNativeEvent(int type, String content) {
        // Only types 12, 11 and 15 are acted on, and other types are ignored. For type 11, content
        // must parse as a long; otherwise Long.parseLong throws NumberFormatException after
        // finishActivity has already been called.
        if (12 == type) {
            AppUtils.getLazyInstance().onWebEvent();
        } else if (11 == type) {
            finishActivity();
            AppUtils.getLazyInstance().openWithId(Long.parseLong(content));
        } else if (15 == type) {
            AppUtils.getLazyInstance().onWebContent(content);
        }
    }

    /**
     * Used by callJs, the back-key history check and the refresh item of the function sheet.
     */
    public abstract WebView getWebView();

    public abstract void loadUrl(String reload);

    /**
     * Loaded by onBackKeyPressed when the stored action is "reload".
     */
    public abstract String getReloadUrl();

    public final ShareContent loadShareContent(int type) {
        buildShareContent(type);
        throw null;
    }

    @NonNull
    public final ShareContent buildShareContent(int i) {
        prepareShareContent(i, shareData);
        throw null;
    }

    public final Container.Nested prepareShareContent(int i, Container container) {
        switch (i) {
            case 1:
                Objects.requireNonNull(container);
                throw null;
            case 2:
                Objects.requireNonNull(container);
                throw null;
            case 4:
                Objects.requireNonNull(container);
                throw null;
            case 5:
                Objects.requireNonNull(container);
                throw null;
            case 6:
                Objects.requireNonNull(container);
                throw null;
            case 7:
                Objects.requireNonNull(container);
                throw null;
            case 8:
                Objects.requireNonNull(container);
                throw null;
            case 9:
                Objects.requireNonNull(container);
                throw null;
            case 3:
            case 10:
            case 11:
            case 12:
                Objects.requireNonNull(container);
                throw null;
            default:
                Objects.requireNonNull(container);
                throw null;
        }
    }

    /**
     * Shows the sheet under the tag "sheet". Starting an item loads share content for its index, a
     * refresh item reloads the WebView, and the other callbacks only log.
     */
    public final void showFunctionSheet() {
        FunctionSheet sheet = FunctionSheet.newInstance(true);
        sheet.setListener(new FunctionSheetListener() {
            @Override
            public ShareContent onShareContentCreated(int index) {
                LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.concatInt("onShareContentCreated:", index));
                return null;
            }

            @Override
            public void onStart(int index) {
                LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.concatInt("onStart:", index));
                loadShareContent(index);
            }

            @Override
            public void onFunctionItemClicked(FunctionItem functionItem) {
                LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.newStringBuilder("onFunctionItemClicked:").append(functionItem.title).toString());
                if (functionItem.type == FunctionType.refresh) {
                    getWebView().reload();
                }
            }

            @Override
            public void onSuccess(int index) {
                LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.concatInt("onSuccess:", index));
            }

            @Override
            public void onFailed(int i, String s) {
                LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.concat2("onFailed:", s));
            }
        });
        sheet.show(activity.getSupportFragmentManager(), "sheet");
    }

    /**
     * Shows a share dialog with a default ShareConfig under the tag "share". Share content is
     * loaded only when the click callback's flag is true.
     */
    public final void showShareDialog() {
        ShareDialog dialog = ShareDialog.newInstance(new ShareConfig());
        dialog.setOnShareItemClickedListener(new ShareDialog.ItemClickListener() {
            @Override
            public void onItemClicked(int i, boolean b) {
                if (b) {
                    loadShareContent(i);
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "share");
    }

    /**
     * setFlags replaces all flags already on the intent with FLAG_ACTIVITY_NEW_TASK, so flags set
     * by callers before this call are lost.
     */
    public final void startIntentActivity(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Builds a javascript: URL and loads it in webView. For example, callWebJs(view, "onResult",
     * true, "it's", 5) loads javascript:onResult(true,'it\'s','5'). Booleans are written bare, and
     * everything else is quoted, including numbers and null, which becomes 'null'. With null or no
     * params the call is "name()". Any exception, such as a null webView, is caught and only
     * printed.
     */
    public static void callWebJs(WebView webView, String jsMethod, Object... params) {
        LogKt.logInfoFormatted("BraceletAdapter", TextHelpers.buildString3("Call JS : ", jsMethod, ", Params : ").append(Arrays.toString(params)).toString());
        try {
            StringBuilder script = new StringBuilder();
            script.append("javascript:");
            script.append(jsMethod);
            script.append("(");
            if (params != null && params.length > 0) {
                int index = 0;
                for (Object param : params) {
                    JsValue value = wrapJsValue(param);
                    // JsEmpty values, including JsBoolean, are appended as the raw param's
                    // toString, without quotes or escaping.
                    if (value instanceof JsEmpty) {
                        script.append(param);
                    } else {
                        script.append("'").append(escapeJsString(String.valueOf(param))).append("'");
                    }
                    index++;
                    // Adds a comma after every argument except the last.
                    if (index < params.length) {
                        script.append(",");
                    }
                }
            }
            script.append(")");
            LogKt.logInfoFormatted("BraceletAdapter", "Call JS : " + script.toString());
            webView.loadUrl(script.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps a quoted argument inside its single-quoted JS string literal
    private static String escapeJsString(String text) {
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; for example, a'b becomes a\'b.
        return text.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Passes an existing JsValue through unchanged, wraps a Boolean as JsBoolean and wraps
     * anything else, null included, as a plain JsValue.
     */
    public static JsValue wrapJsValue(Object param) {
        JsValue value;
        if (param instanceof JsValue) {
            value = (JsValue) param;
        } else if (param instanceof Boolean) {
            value = new JsBoolean((boolean) param);
        } else {
            value = new JsValue(param);
        }
        return value;
    }

    public static class JsValue {

        public Object value;

        public JsValue() {
        }

        public JsValue(Object value) {
            this.value = value;
        }

        public String toString() {
            // A null value is rendered as the text null.
            return value == null ? "null" : value.toString();
        }

    }

    /**
     * Extends JsEmpty so callWebJs writes it unquoted, and its toString returns false when value
     * is null.
     */
    public static class JsBoolean extends BaseWebPresenter.JsEmpty {

        public JsBoolean(boolean value) {
            this.value = value;
        }

        public String toString() {
            if (value == null) {
                return "false";
            } else {
                return value.toString();
            }
        }

    }

    /**
     * Marker subtype: any instance passed to callWebJs is written unquoted instead of as a quoted
     * string.
     */
    public static class JsEmpty extends BaseWebPresenter.JsValue {
    }
}

package com.normezo.kwatchmanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.AuthPhoneParams;
import com.normezo.kwatchmanager.network.request.BindTerminalApplyParams;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.ui.fragment.settingfragment.SettingFragment;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import watchserver.WatchServer;

/** The watch-server tests' shared steps: the server stand-in, a signed-in user, bound watches, waits and rows. */
public final class WatchTestSupport {
    private WatchTestSupport() {
    }

    /** Starts the watch-server stand-in and points the app at it. */
    public static WatchServer startServer() throws Exception {
        WatchServer server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        return server;
    }

    /** A user who gave the privacy consent (the app's start runs the SDKs, as MyApplication.onCreate does) signs in. */
    public static void signIn(String userid, String userkey) {
        AppDefault appDefault = new AppDefault();
        appDefault.setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        appDefault.setUserid(userid);
        appDefault.setUserkey(userkey);
    }

    /** Starts the server stand-in and signs the user in. */
    public static WatchServer startSignedIn(String userid, String userkey) throws Exception {
        WatchServer server = startServer();
        signIn(userid, userkey);
        return server;
    }

    /** The user binds the child's watch (cid) as its first guardian. */
    public static void bindWatch(String userid, String userkey, String cid, String relation, String child) {
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams(userid, userkey, cid, relation, child, "", "", "",
                        "2016/01", "22", 118, 1, "2", ""));
    }

    /** Another user asks to follow the watch, and its owner lets him in. */
    public static void addGuardian(String ownerid, String ownerkey, String cid, String userid, String userkey, String relation) {
        NetworkClient client = MyApplication.getInstance().getNetworkClient();
        client.socketBlockingRequest(BasicResult.class, new BindTerminalApplyParams(userid, userkey, cid, relation));
        client.socketBlockingRequest(BasicResult.class, new AuthPhoneParams(ownerkey, ownerid, cid, "", 1, userid));
    }

    /** The terminal id of the user's first watch, from the server's watch list. */
    public static String firstTerminalId(String userid, String userkey) {
        TerminallistResult list = MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(TerminallistResult.class, new TerminalListParams(userkey, userid));
        return list.result.get(0).terminalchildreninfo.terminalid;
    }

    /** Runs the main looper until done holds, for at most 20 s. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Home with its watch, on the More tab; the grid's or list's row that shows the text. */
    public static View settingsRow(HomeActivity_ home, int list, String text) throws InterruptedException {
        waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        ((LinearLayout) home.findViewById(R.id.home_tabs)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = home.findViewById(list);
        View[] row = new View[1];
        // the page builds its rows once it has the watch
        waitUntil(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, rows.getMeasuredHeight());
            return (row[0] = withText(rows, text)) != null;
        });
        return row[0];
    }

    /** Taps the More tab's button; the popup that its fragment shows. */
    public static PopupWindow openMorePopup(HomeActivity_ home) {
        home.findViewById(R.id.more_btn).performClick();
        SettingFragment more = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                more = (SettingFragment) f;
            }
        }
        return ReflectionHelpers.getField(ReflectionHelpers.getField(more, "viewDelegate"), "popupWindow");
    }

    /** The view that shows the text; inside a list, the list's row that holds it. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
                }
            }
        }
        return null;
    }
}

package com.normezo.kwatchmanager.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import accountserver.AccountServer;
import healthserver.HealthDataServer;
import ossserver.OssServer;
import unnamed.HostConfig;
import watchserver.WatchServer;

/**
 * The app's start under Robolectric, the host's part only (not a test of the app): it starts the
 * stand-ins of the servers that the app talks to (account, watch, health data, object storage) and
 * points the app's settings at them; Robolectric creates the application that the manifest names,
 * then this starts the launcher activity, or the activity named by -Dstart.activity, follows each
 * activity that a screen starts, and writes a PNG of each screen shown (as each tap meets it, and as
 * the journey ends) to target/screens/. -Dstart.tap=id1,id2 taps the views with those ids (or, where
 * no shown view has the id, the view that shows that text), in turn, on the screens shown (a dialog
 * over a screen first), as a user would; id=text types the text into that field; a permission asked
 * is allowed; a service that the app binds is created and bound as on a device.
 * -Dstart.account=PHONE:PASSWORD registers that account with the account server first,
 * as on another phone. The README's "Start" section runs it; surefire leaves it out of the normal
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountServer accounts = new AccountServer();
        WatchServer watches = new WatchServer();
        HealthDataServer health = new HealthDataServer();
        OssServer storage = new OssServer();
        try {
            System.setProperty("account.host", accounts.baseUrl());
            AppConstants.HOST_REL = WatchServer.HOST;
            AppConstants.NORMEZO_HOST_REL = health.baseUrl();
            HostConfig.setCurrentHost(health.baseUrl());
            new AppDefault().setOssConfig("key-id", "bucket", storage.endpoint());
            System.out.println("account server: " + accounts.baseUrl() + ", watch server: " + WatchServer.HOST
                    + ", health-data server: " + health.baseUrl() + ", object storage: " + storage.endpoint());
            String[] account = System.getProperty("start.account", "").split(":", 2);
            if (account.length == 2) {
                register(accounts, account[0], account[1]);
            }
            run(app);
        } finally {
            accounts.stop();
            watches.stop();
            health.stop();
            storage.stop();
        }
    }

    private static void run(Application app) throws Exception {
        // A device creates the manifest's content providers (androidx.startup's, which starts Koin)
        // when the process starts; Robolectric does not.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
        // A device creates a service that the manifest declares when the app binds it, and hands its
        // onBind to the binding; Robolectric does so with this switch.
        System.setProperty("robolectric.bindRealServices", "true");
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Deque<String> taps = new ArrayDeque<>();
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            if (!tap.trim().isEmpty()) taps.add(tap.trim());
        }
        new File("target/screens").mkdirs();
        int shown = 0;
        int written = 0;
        while (intent != null && shown < 20) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.isFinishing()) {
                intent = shadowOf(app).getNextStartedActivity();
                continue;
            }
            shown++;
            // a PNG of the screen as each tap meets it, and as the journey ends or leaves it untapped
            boolean tapped = false;
            while ((intent = next(app, activity, taps.isEmpty() ? null : taps.peek().split("=", 2)[0])) == null && !taps.isEmpty()) {
                String tap = taps.poll();
                View view = find(activity, tap.split("=", 2)[0]);
                if (view == null) throw new IllegalArgumentException("no view " + tap + " on " + type.getName());
                if (tap.contains("=")) {
                    ((TextView) view).setText(tap.split("=", 2)[1]);
                } else {
                    writePng(activity, ++written);
                    click(view);
                    tapped = true;
                }
            }
            if (!tapped || intent == null) {
                writePng(activity, ++written);
            }
        }
        System.out.println("screens shown: " + shown + (taps.isEmpty() ? "" : ", taps left: " + Arrays.toString(taps.toArray())));
    }

    /**
     * The next screen that the app starts, once the servers' answers are in: null once the view of
     * the next tap is shown (at most 20 s), or, with none, after 5 s. The user allows a permission asked.
     */
    private static Intent next(Application app, Activity activity, String tap) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < (tap == null ? 100 : 400) && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                // the system asks the user, who allows
                String[] names = started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(app).grantPermissions(names);
                shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
                started = null;
            }
            if (started == null && tap != null && find(activity, tap) != null) break;
            if (started == null) Thread.sleep(50);
        }
        return started;
    }

    /** On the screen, or a window over it (the top first), the shown view of the id, or else the one that shows the text. */
    private static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = id == 0 ? null : windows.get(i).findViewById(id);
            view = view != null && view.isShown() ? view : WatchTestSupport.withText(windows.get(i), name);
            if (view != null || windows.get(i) == activity.getWindow().getDecorView()) return view;
        }
        return null;
    }

    /** A tap goes to the view, or to the first clickable view or list item that holds it. */
    private static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView && !view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** Registers the account (a mobile number in China) with the account server, as on another phone. */
    private static void register(AccountServer accounts, String phone, String password) throws Exception {
        String url = accounts.baseUrl() + "registrations/%2B86" + phone;
        call("GET", url, "");
        String verified = call("POST", url + "/sms/verify", "code=" + accounts.lastCodeSentTo("+86" + phone));
        call("POST", url, "country_code=CN&password=" + URLEncoder.encode(password, "UTF-8")
                + "&code=" + verified.replaceAll(".*\"code\":\"([^\"]*)\".*", "$1"));
    }

    private static String call(String method, String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setInstanceFollowRedirects(false);
        if (!form.isEmpty()) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void writePng(Activity activity, int number) throws Exception {
        View decor = activity.getWindow().getDecorView();
        File file = new File("target/screens", String.format("%02d-%s.png", number, activity.getClass().getSimpleName()));
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width == 0 || height == 0) {
            width = decor.getResources().getDisplayMetrics().widthPixels;
            height = decor.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // at the screen's density, so a view drawn through a layer (the charts) is not scaled again
        bitmap.setDensity(decor.getResources().getDisplayMetrics().densityDpi);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

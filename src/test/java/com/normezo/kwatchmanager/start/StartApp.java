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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The app's start under Robolectric, the host's part only (not a test of the app): Robolectric
 * creates the application that the manifest names, then this starts the launcher activity, or the
 * activity named by -Dstart.activity, follows each activity that a screen starts, and writes a PNG
 * of each screen shown to target/screens/. -Dstart.tap=id1,id2 taps the views with those ids, in
 * turn, on the screens shown, as a user would. The README's "Start" section runs it; surefire
 * leaves it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device creates the manifest's content providers (androidx.startup's, which starts Koin)
        // when the process starts; Robolectric does not.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Deque<String> taps = new ArrayDeque<>();
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            if (!tap.trim().isEmpty()) taps.add(tap.trim());
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        int shown = 0;
        while (intent != null && shown < 20) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.isFinishing()) {
                shown++;
                File png = new File(dir, String.format("%02d-%s.png", shown, type.getSimpleName()));
                writePng(activity.getWindow().getDecorView(), png);
                System.out.println("screen: " + png);
            }
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null && !taps.isEmpty()) {
                String tap = taps.poll();
                int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
                View view = activity.findViewById(id);
                if (view == null) throw new IllegalArgumentException("no view " + tap + " on " + type.getName());
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("screens shown: " + shown + (taps.isEmpty() ? "" : ", taps left: " + Arrays.toString(taps.toArray())));
    }

    private static void writePng(View decor, File file) throws Exception {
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
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * A started service that, on Android M and later with overlay permission, adds a transparent 1x1
 * overlay view and uses it to open a call screen when a MyVideoObject event arrives on EventBus.
 * The two flags handle whichever of two events comes second: if the view is already visible, the
 * event clicks it at once; if the event comes first, it is marked pending and the view's visible
 * callback launches it. After launching, the view is removed from the window manager.
 */
package com.normezo.kwatchmanager.components;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.normezo.kwatchmanager.bean.MyVideoObject;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.callin.CallInActivity_;
import com.normezo.kwatchmanager.utils.AppIntentUtil;
import com.normezo.kwatchmanager.utils.TerminalUtil;

import org.json.JSONObject;

import unnamed.ViewUtils;
import de.greenrobot.event.EventBus;

public class FloatingService extends Service{

    private JSONObject mJsonObject;
    private Terminal mTerminal;
    /**
     * True once the view is visible with no event pending; cleared when an event uses it.
     */
    private boolean isShow = false;
    /**
     * True when an event arrived before the view became visible; the visible callback consumes it.
     */
    private boolean startActivity = false;
    /**
     * Set when the event carries no terminal, which chooses the AppIntentUtil path in
     * startActivity.
     */
    private boolean isAndWatch = false;
    private WindowManager windowManager = null;
    private View view;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it is only used through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so events only arrive while the service
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this method on the main thread because of its onEventMainThread name.
     * callOnClick runs the view's click listener, which goes into startActivity at once.
     */
    public void onEventMainThread(MyVideoObject object){
        mJsonObject = object.jsonObject;
        mTerminal = object.terminal;
        isAndWatch = mTerminal == null;
        if (isShow){
            view.callOnClick();
            isShow = false;
        }else {
            startActivity = true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below M no overlay is added, so an incoming event only sets the pending flag.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            showFloatingWindow();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showFloatingWindow() {
        // Without overlay permission nothing is added and view stays null.
        if (Settings.canDrawOverlays(this)) {
            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            int screenWidth;
            int screenHeight;
            if(wm == null){
                DisplayMetrics dm = getResources().getDisplayMetrics();
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;

            }else{
                Point size = new Point();
                // getRealSize includes the system bars; the DisplayMetrics fallback above is used
                // only when no WindowManager is returned.
                wm.getDefaultDisplay().getRealSize(size);
                screenWidth = size.x;
                screenHeight = size.y;
            }

            windowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            view = new View(getApplicationContext());
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity();
                }
            });
            WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                localLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            localLayoutParams.format = PixelFormat.RGBA_8888;

            // Not focusable and not touch modal, so input outside this tiny window goes to the
            // windows behind it.
            localLayoutParams.flags =  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // 1x1 pixel window, only used to bring the app to the foreground
            localLayoutParams.width = 1;
            localLayoutParams.height = 1;
            // Offsets are half the screen size: on a 1080x2340 screen, x is -540 and y is 1170.
            localLayoutParams.x = -screenWidth/2;
            localLayoutParams.y = screenHeight/2;

            windowManager.addView(view, localLayoutParams);
            ViewUtils.whenVisible(view,new ViewUtils.VisibleListener() {
                @Override
                public void visible(View view) {
                    if (startActivity){
                        startActivity();
                        startActivity = false;
                    }else {
                        isShow = true;
                    }
                }
            });
        }
    }

    /**
     * windowManager is non-null only after showFloatingWindow added the view, so removal is
     * skipped otherwise.
     */
    private void startActivity(){
        if (isAndWatch)
            AppIntentUtil.toCallActivity(this,mTerminal,false);
        else {
            TerminalUtil.updateNetConnected(mTerminal.terminalid);
            final Intent intent = new Intent(this, CallInActivity_.class);
            intent.putExtra("terminal", mTerminal);
            intent.putExtra("paramJson", mJsonObject.toString());
            // NEW_TASK is required when starting an activity from a Service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        if (windowManager != null){
            windowManager.removeView(view);
        }
    }
}

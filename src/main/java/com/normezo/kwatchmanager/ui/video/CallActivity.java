/*
 * Runs a full-screen video call between the phone and a watch terminal, driven by call-state
 * events from the JCManager singleton. onCreate reads the terminal and call direction from the
 * Intent and places two video containers, one full screen and one small corner window. For an
 * outgoing call it also shows the terminal's avatar, plays a ring and starts a 60-second no-answer
 * timer. CALL_UI events run updateUI, which on state 3 swaps the layout, attaches the video
 * canvases once and records when talking began; CALL_REMOVE events and the timer go through
 * exitCall. exitCall picks a toast and a call-log record from termType, isCallTalking and
 * isAppCallOutType, while the isRemove and isTerm flags keep teardown and the hang-up upload from
 * running twice.
 */
package com.normezo.kwatchmanager.ui.video;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.normezo.kwatchmanager.JCEvent.JCEvent;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.IMUtil;
import com.normezo.kwatchmanager.logic.VideoRingAudio;
import com.normezo.kwatchmanager.ui.callin.CallInModelImp_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.JCCallUtils;
import com.normezo.kwatchmanager.utils.JCUtils;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PermissionsUtil;
import com.normezo.kwatchmanager.utils.PushUtil;
import com.normezo.kwatchmanager.utils.SaveData;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.utils.VideoUtil;
import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.cloud.JCDoodle;
import com.zenrimex.cloud.JCDoodleAction;
import com.zenrimex.cloud.JCDoodleCallback;
import com.zenrimex.cloud.JCMediaDevice;
import com.zenrimex.cloud.JCMediaDeviceVideoCanvas;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.BlankCheckUtil;
import unnamed.CommonUtilsKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;
import io.reactivex.Observable;
import unnamed.RxPermissions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.TextHelpers;
import unnamed.ViewUtils;

public class CallActivity extends AppCompatActivity {
    /**
     * Source of the state-upload requests made in upLoadCallState; obtained in onCreate.
     */
    private CallInModelImp_ model;
    private static final String SNAPSHOT = "snapshot";
    private static final String AUDIO_RECORD_DIR = "audio_record";
    private static final String VIDEO_RECORD_DIR = "video_record";
    private static final String DEFAULT_DIR_NAME = "zenrimex_cloud";

    private static final int DOODLE_VERSION_CHECKER = 1;

    private JCMediaDeviceVideoCanvas mLocalCanvas;
    private JCMediaDeviceVideoCanvas mRemoteCanvas;
    private TextView mTxtCallInfo;

    private RelativeLayout call_video_lay;    //全屏容器
    private ViewGroup call_video_watch;    // 手表 canvas图层
    private ViewGroup call_video_app;    // 手机 canvas图层

    /**
     * Read by switchFullScreen; onCreate sets it to false, so onPostCreate keeps the system UI
     * visible and full-screen mode off.
     */
    private boolean mFullScreen;

    private GestureDetector mGestureDetector;

    private VideoRingAudio mVideoRingAudio;//声音提示

    /**
     * Set once teardown starts, either in exitCall or on the missing-terminal path in onCreate;
     * exitCall and onEvent return at once while it is true, and onDestroy skips its own hang-up
     * when it is set.
     */
    private boolean isRemove = false;

    private static int flag = 20000;
    private String videoterminalid = "";
    private String peerDisplayName = "";
    /**
     * Intent extra keys read in onCreate; the call direction and the Terminal are read under the
     * literal keys "isCallOut" and "terminal".
     */
    public static final String VIDEO_TERMINAL_ID = "VIDEO_TERMINAL_ID";
    public static final String PEER_DISPLAY_NAME = "PEER_DISPLAY_NAME";
    /**
     * True when the phone dialed out. It selects the first layout, the ring and the no-answer
     * timer, and its inverse is passed to every IMUtil call-log record.
     */
    private boolean isCallOut = false;

    /**
     * 性能统计
     */
    private ScheduledFuture mStatisticsScheduled;
    /**
     * Single-thread executor; onDestroy shuts it down only when mStatisticsScheduled is non-null.
     */
    private ScheduledExecutorService mScheduledExecutor = new ScheduledThreadPoolExecutor(1);

    /**
     * Created in onCreate; only upLoadCallState adds to it.
     */
    private CompositeDisposable compositeDisposable;
    private ImageView terminalImage;    //头像
    private TextView terminalText;    //手表昵称
    private View terminalLayout;    //手表信息

    /**
     * Set the first time onTerm runs, so the local hang-up happens once. It also makes toastFinish
     * post the hang-up state and keeps exitCall out of its not-yet-answered branch.
     */
    private boolean isTerm = false;
    /**
     * Counter that limits uploadVideoCall to a single post per activity.
     */
    private int videoHangUp = 0;
    private Terminal terminal = null;
    /**
     * An outgoing call moves from 1 to 2 when updateUI first sees state 3, then to 3 in the same
     * pass; an incoming call stays at 0.
     */
    private int uiType = 0;    //0无手表 1呼叫手表中 2接听已通话 3手表已通话

    /**
     * Last call passed to dealCanvas; setSurfaceView uses its render id to restart the remote
     * video.
     */
    private JCCallItem callItem = null;

    /**
     * Shared tap listener that switchSurfaceView moves between the two containers, so after a swap
     * it sits on whichever container is the small window.
     */
    private View.OnClickListener switchCameraLis = null;

    private boolean isShowAll = false;

    /**
     * Created lazily by addDisposable and set back to null by disposeDisposable.
     */
    private CompositeDisposable mCompositeDisposable = null;
    /**
     * The 60-second no-answer timer, kept separately so stopTimer can cancel it alone once the
     * watch answers.
     */
    private Disposable callOutDis = null;
    private View btnSwichtCameraVideoInCall;

    /**
     * Supplies the user ids passed to every IMUtil call-log record.
     */
    private UserDefault mUserDefault = null;

    /**
     * Ignores null. It creates the container on first use, so it works again after
     * disposeDisposable has reset it.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) return;
        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes every subscription added through addDisposable, timers included, then nulls the
     * container so a later add starts a fresh one.
     */
    public void disposeDisposable() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) return;
        mCompositeDisposable.dispose();
        mCompositeDisposable.clear();
        mCompositeDisposable = null;
    }



    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so onEventMainThread and onEvent get events from the
        // start; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Logger.i(  "register");
        PushUtil.getInstance().cancleVideoNotifi();
        SaveData.getInstance().setVideoNotifiStr(null);
        // Lets the call screen appear over the lock screen, turn the display on and keep it on for
        // the length of the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        CommonUtilsKt.clearTranslucentStatus(this);
        CommonUtilsKt.setStatusBarColor(this, Color.TRANSPARENT);

        wakeUpPhone(this);

        model = CallInModelImp_.getInstance_(this);
        compositeDisposable = new CompositeDisposable();

        setContentView(R.layout.activity_call_new);
        // Marks a video call as in progress in VideoUtil; onDestroy sets the type back to 0.
        VideoUtil.getInstance().setVideoType(1);
        mUserDefault = new UserDefault(new AppDefault().getUserid());
        isTerm = false;
        Intent intent = getIntent();
        if (intent != null) {
            videoterminalid = intent.getStringExtra(VIDEO_TERMINAL_ID);
            peerDisplayName = intent.getStringExtra(PEER_DISPLAY_NAME);
            isCallOut = intent.getBooleanExtra("isCallOut", false);
            //远端信息
            terminal = intent.getParcelableExtra("terminal");
            if (terminal == null) {//手表不存在啊
                Logger.i("terminal=null");
                // isRemove is set before onTerm, so the exitCall reached inside it returns at once
                // and writes no toast or call log. uploadVideoCall then falls back to
                // videoterminalid because terminal is null.
                isAppCallOutType = 0;
                isRemove = true;
                onTerm();
                uploadVideoCall();
                finish();
                return;
            }
        }


        mTxtCallInfo = (TextView) findViewById(R.id.txtCallInfo);
        call_video_lay = (RelativeLayout) findViewById(R.id.call_video_lay);
        call_video_watch = (ViewGroup) findViewById(R.id.call_video_watch);
        call_video_app = (ViewGroup) findViewById(R.id.call_video_app);
        terminalLayout = findViewById(R.id.call_act_terminal_info_layout);
        terminalImage = (ImageView) findViewById(R.id.call_act_terminal_image);
        terminalText = (TextView) findViewById(R.id.call_act_terminal_name);
        btnSwichtCameraVideoInCall = findViewById(R.id.btnSwichtCameraVideoInCall);

        isRemove = false;
        // Starts on call_video_app, which is the small window for incoming calls.
        switchCameraLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSurfaceView();
            }
        };
        call_video_app.setOnClickListener(switchCameraLis);

//手机拔打视频
        if (isCallOut) {
            // Outgoing: the phone preview fills the screen behind the terminal's avatar and name
            // until the watch answers. The switch-camera button stays hidden, and the no-answer
            // timer starts.
            uiType = 1;
            //手机全屏
            setVideoViewLay(call_video_app, true);
            setVideoViewLay(call_video_watch, false);
            //'接听中'头像、文字
            ViewUtils.show(terminalLayout);
            // Prefers the icon URL and falls back to the terminal's icon field when the URL is
            // empty.
            if (!TextUtils.isEmpty(terminal.icon_url)) {
                GlideUtil.show(terminalImage, terminal.icon_url);
            } else {
                GlideUtil.show(terminalImage, terminal.icon);
            }
            terminalText.setText(terminal.name);
            ViewUtils.hide(btnSwichtCameraVideoInCall);
            startTimer();
        } else {
            // Incoming: the watch video fills the screen and the phone preview sits in the corner
            // window.
            uiType = 0;
            //手表全屏
            setVideoViewLay(call_video_watch, true);

            //手机小窗口
            setVideoViewLay(call_video_app, false);

            ViewUtils.hide(terminalLayout);
            ViewUtils.show(btnSwichtCameraVideoInCall);
        }

        // Created here and destroyed in onDestroy. mDoodleCallback reads this field only when an
        // action arrives, after it has been assigned.
        mJCDoodle = JCDoodle.create(mDoodleCallback);

        mFullScreen = false;

        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mStatisticsScheduled.cancel(true);
                mStatisticsScheduled = null;
                return super.onDoubleTap(e);
            }
        });

        setSpeakerOn();

        // Run once now so a call already in state 3 gets its layout and canvases without waiting
        // for a CALL_UI event.
        updateUI();

        Logger.i(  "isTerOnCall=" + VideoUtil.getInstance().isTerOnCall());
        // If the watch is already in a call, termType 2 makes exitCall show the busy toast,
        // provided the outgoing avatar is still showing.
        if (VideoUtil.getInstance().isTerOnCall()) {//正在与手表做通话
            termType = 2;
            exitCall();
        }

        if (isCallOut) {
            playSound();
        }

        // Asks for camera and microphone only if either is missing; a refusal shows a toast and
        // the call goes on.
        if (!(PermissionsUtil.checkCameraPermission(this, false) && PermissionsUtil.checkRecordAudioPermission(this, false))) {
            addDisposable(new RxPermissions(this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (!granted) {
                                Logger.i(  "获取权限失败");
                                ToastUtils.showToast(CallActivity.this, R.string.request_error);
                            }
                        }
                    }));
        }

    }

    /**
     * Acquires a dim wake lock that turns the screen on. It is tagged with the context's class
     * name and released automatically after 60000 ms; no reference to it is kept.
     */
    public static void wakeUpPhone(Context context) {
        if (context == null) return;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.SCREEN_DIM_WAKE_LOCK, context.getClass().toString());
        wakeLock.acquire(60000L);
    }

    /**
     * Cancels the notification with the given id. A null context or a negative id is skipped, and
     * any exception from the notification service is swallowed.
     */
    public static void hideNotification(Context context, int id) {
        if (context != null && id >= 0) {
            try {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
            } catch (Exception e) {
            }
        }
    }

    /**
     * stopTimer runs first, so a restart replaces the old timer. If 60 s pass without updateUI
     * seeing an answer, termType 1 makes exitCall log a timeout and show the no-answer toast.
     */
    private void startTimer() {
        stopTimer();
        addDisposable(callOutDis = Observable.timer(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        termType = 1;
                        exitCall();
                    }
                }));
    }

    /**
     * Disposes only the no-answer timer; its entry stays in mCompositeDisposable until
     * disposeDisposable.
     */
    private void stopTimer() {
        if (callOutDis != null && !callOutDis.isDisposed()) {
            callOutDis.dispose();
        }
    }

    /**
     * 更新UI
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void updateUI() {
        // With no active call item the call is over and the screen closes, unless the watch is
        // marked as busy in another call.
        JCCallItem activeCallItem = JCManager.getInstance().call.getActiveCallItem();
        if (activeCallItem != null) {
            // State 3 is treated as connected; the same value gates remote video in dealCanvas and
            // the doodle message in onEvent.
            if (activeCallItem.getState() == 3) {
                ViewUtils.show(call_video_lay);
                // First sight of an answered outgoing call: the ring and timer stop, the watch
                // video takes the full screen, and the avatar gives way to the camera button.
                if (uiType == 1) {
                    uiType = 2;
                    Logger.i(  "接听");
                    stopSound();
                    stopTimer();

                    //手表全屏
                    setVideoViewLay(call_video_watch, true);
                    //手机小窗口
                    setVideoViewLay(call_video_app, false);
                    ViewUtils.hide(terminalLayout);
                    ViewUtils.show(btnSwichtCameraVideoInCall);
                }

                // addCamera makes canvas setup run once per activity, so later CALL_UI events do
                // not rerun dealCanvas even if the stream flags change.
                if (!addCamera) {
                    addCamera = true;
                    if (activeCallItem.getVideo()) {
                        dealCanvas(activeCallItem);
                    } else {
                        removeCanvas();
                    }
                }

                // The start time is taken only on entering the talking state, so repeated events
                // keep the first value. Later it is subtracted from
                // System.currentTimeMillis()/1000, so it is used as seconds; for example, a begin
                // time of 1000 and a current time of 1065 give 65 s.
                if (!isCallTalking) {
                    videoBeginTime = activeCallItem.getTalkingBeginTime();
                }

                isCallTalking = true;

            } else {
                // Any other state hides the video and clears the talking state, so no talk
                // duration is logged for it.
                ViewUtils.hide(call_video_lay);
                isCallTalking = false;
                videoBeginTime = -1;
            }
            // Called on every active-call update; only the first call creates the ticker.
            startCallInfoTimer();

            // Right after an outgoing call is answered, uiType goes from 2 to 3 and the remote
            // canvas is re-created for the full-screen watch layout, with the local preview raised
            // above it.
            if (uiType == 2) {
                uiType = 3;
                //手表全屏
                setSurfaceView(false);
            }

        } else {//结束了。
            if (!VideoUtil.getInstance().isTerOnCall()) {
                exitCall();
            }
        }
    }

    private Disposable startCallInfoTimerDis;

    /**
     * Refreshes mTxtCallInfo once a second from JCCallUtils.genCallInfo, only while exactly one
     * call item exists. Exceptions are logged inside the consumer, so one failing tick does not
     * end the interval.
     */
    private void startCallInfoTimer() {
        if (startCallInfoTimerDis == null) {
            addDisposable(startCallInfoTimerDis = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long l) throws Exception {
                            try {
                                if (JCManager.getInstance().call.getCallItems().size() == 1) {
                                    JCCallItem activeCall = JCCallUtils.getActiveCall();
                                    if (activeCall != null) {
                                        mTxtCallInfo.setText(JCCallUtils.genCallInfo(CallActivity.this, activeCall));
                                    }
                                }
                            } catch (Exception e) {
                                Logger.e(e);
                            }
                        }
                    }));
        }
    }

    /**
     * Puts the view (the local camera preview from dealCanvas) into call_video_app, replacing
     * whatever was there.
     */
    private void addWatch(SurfaceView watch) {
        Logger.i(  "addWatch");
        call_video_app.removeAllViews();
        call_video_app.addView(watch);
        init(watch);
    }

    /**
     * Removes only the given view, leaving other children of call_video_app in place.
     */
    private void removeWatch(SurfaceView watch) {
        call_video_app.removeView(watch);
    }

    /**
     * Puts the view (the remote video) into call_video_watch, replacing whatever was there.
     */
    private void addApp(SurfaceView app) {
        call_video_watch.removeAllViews();
        call_video_watch.addView(app);
        init(app);
    }

    private void removeApp(SurfaceView app) {
        call_video_watch.removeView(app);
    }

    private void init(SurfaceView watch) {
    }

    /**
     * Brings the canvases in line with the call's stream flags. The local camera (index 0) starts
     * when the phone uploads video and no canvas exists, and stops when uploading ends. The remote
     * side works the same way but only in state 3, rendering the call's render id. The two views
     * get opposite setZOrderMediaOverlay values so one surface draws above the other.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void dealCanvas(JCCallItem call) {
        Logger.i(  "dealCanvas");
        callItem = call;
        if (mLocalCanvas == null && call.getUploadVideoStreamSelf()) {
            mLocalCanvas = JCManager.getInstance().mediaDevice.startCameraVideo(0);
            mLocalCanvas.getVideoView().setId(View.generateViewId());
            mLocalCanvas.getVideoView().setZOrderMediaOverlay(!isCallOut);
            addWatch(mLocalCanvas.getVideoView());
        } else if (mLocalCanvas != null && !call.getUploadVideoStreamSelf()) {
            JCManager.getInstance().mediaDevice.stopVideo(mLocalCanvas);
            removeWatch(mLocalCanvas.getVideoView());
            mLocalCanvas = null;
        }

        if (call.getState() == 3) {
            if (mRemoteCanvas == null && call.getUploadVideoStreamOther()) {
                mRemoteCanvas = JCManager.getInstance().mediaDevice.startVideo(call.getRenderId(), 1);
                mRemoteCanvas.getVideoView().setId(View.generateViewId());
                mRemoteCanvas.getVideoView().setZOrderMediaOverlay(isCallOut);
                addApp(mRemoteCanvas.getVideoView());
            } else if (mRemoteCanvas != null && !call.getUploadVideoStreamOther()) {
                JCManager.getInstance().mediaDevice.stopVideo(mRemoteCanvas);
                removeApp(mRemoteCanvas.getVideoView());
                mRemoteCanvas = null;
            }
        }
    }

    @Override
    public void onDestroy() {

        // Reached when the activity closes with no earlier hang-up or teardown: the call still
        // ends, the hang-up state is posted, and a talk already begun is logged here, since
        // termVideoCall returns without calling exitCall while talking.
        if (!isTerm && !isRemove) {
            isAppCallOutType = 0;
            onTerm();
            uploadVideoCall();
            Logger.i(  "onDestroy         isCallTalking=" + isCallTalking);
            if (isCallTalking) {
                // Clamped to 0 so a start time later than the clock never logs a negative
                // duration.
                int time = (int) (System.currentTimeMillis() / 1000 - videoBeginTime);
                if (time < 0) {
                    time = 0;
                }
                IMUtil.addVideoAnswered(mUserDefault.getUserid(), mUserDefault.getOnlyUserid(), terminal.terminalid, time, !isCallOut, System.currentTimeMillis());
            }
        }
        // This container holds only the subscriptions added to compositeDisposable. Those added
        // through addDisposable are disposed by disposeDisposable.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        disposeDisposable();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Runs after super.onDestroy and clears the busy mark, so the next call screen does not
        // treat the watch as already in a call.
        VideoUtil.getInstance().setTerOnCall(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Logger.i(  "unregister");
        // Stops both video streams and detaches their views.
        removeCanvas();
        JCDoodle.destroy();
        if (mStatisticsScheduled != null) {
            mStatisticsScheduled.cancel(true);
            mStatisticsScheduled = null;
            mScheduledExecutor.shutdown();
        }

        stopSound();

        VideoUtil.getInstance().setVideoType(0);

    }

    /**
     * Each canvas is detached from its container before its stream is stopped, and the field is
     * then nulled, so repeated calls do nothing.
     */
    private void removeCanvas() {
        if (mLocalCanvas != null) {
            removeWatch(mLocalCanvas.getVideoView());
            JCManager.getInstance().mediaDevice.stopVideo(mLocalCanvas);
            mLocalCanvas = null;
        }
        if (mRemoteCanvas != null) {
            removeApp(mRemoteCanvas.getVideoView());
            JCManager.getInstance().mediaDevice.stopVideo(mRemoteCanvas);
            mRemoteCanvas = null;
        }
    }

    /**
     * Set by the no-answer timer (1), the busy checks (2), termVideoCall (3) and the reject event
     * (4); only exitCall reads it.
     */
    private int termType = 0;    //1无人接听 2手表忙 3挂断 4拒接

    /**
     * Set to 1 by the hang-up button, and to 2 by CALL_REMOVE only while still 0; picks the toast
     * shown when a talking call ends.
     */
    private int isAppCallOutType = 0;    //0 初始值   1 手机 2 手表

    /**
     * Delivered on the main thread by EventBus. It only records a reason flag and ends nothing
     * itself; exitCall later reads termType, and onRestart reads isVideoCallError.
     */
    public void onEventMainThread(Event event) {
        Logger.i(  "event=" + event);
        switch (event) {
            case VIDEO_CALL_ON_CALL:    //手表正在通话
                termType = 2;
                break;
            case VIDEO_CALL_REJECT:
                termType = 4;
                break;
            case JF_VIDEO_CALL_ERROR:
                isVideoCallError = true;
                Logger.i(  "isVideoCallError=" + isVideoCallError);
                break;
                default:
        }
    }

    /**
     * Single path for ending the call; the isRemove guard lets only the first caller through. It
     * ends the call, then logs and toasts according to whether the watch never answered, the call
     * was talking, or the phone stopped before connecting.
     */
    private void exitCall() {
        if (isRemove) return;
        isRemove = true;
        termJC();//終止電話
        int msg = R.string.video_call_cancle;
        // The avatar still showing with no local hang-up means the watch never answered; termType
        // picks the message and log record. For example, the timer sets 1, which logs a timeout
        // and shows the no-answer toast before closing 2 s later. termType 0 closes at once with
        // no toast.
        if (terminalLayout.getVisibility() == View.VISIBLE && !isTerm) {//还未等到手表进入视频
            Logger.i(  "isCallOut=" + isCallOut);
            Logger.i(  "isTerm=" + isTerm);
            TextHelpers.logBuilderInt(new StringBuilder().append("termType="), termType);

            switch (termType) {
                case 2:
                    msg = R.string.terminal_busy;
                    break;
                case 1:
                    IMUtil.addVideoTimeout(mUserDefault.getUserid(), mUserDefault.getOnlyUserid(), terminal.terminalid, !isCallOut, System.currentTimeMillis());
                    msg = R.string.terminal_no_heard;
                    break;
                case 3:    //挂断
                    msg = R.string.video_call_cancle;
                    IMUtil.addVideoOnCall(mUserDefault.getUserid(), mUserDefault.getOnlyUserid(), terminal.terminalid, !isCallOut, System.currentTimeMillis());
                    break;
                case 4:
                    msg = R.string.video_call_refused;
                    break;
                default:
                    exitCallReal();
                    return;
            }
            toastFinish(msg);
        } else if (isCallTalking) {//通话中
            int time = (int) (System.currentTimeMillis() / 1000 - videoBeginTime);
            if (time < 0) {
                time = 0;
            }
            IMUtil.addVideoAnswered(mUserDefault.getUserid(), mUserDefault.getOnlyUserid(), terminal.terminalid, time, !isCallOut, System.currentTimeMillis());

            TextHelpers.logBuilderInt(new StringBuilder().append("isAppCallOutType="), isAppCallOutType);
            switch (isAppCallOutType) {
                default:
                    exitCallReal();
                    return;
                case 1:
                    toastFinish(R.string.video_call_over);
                    return;
                case 2:
                    toastFinish(R.string.terminai_video_call_over);
                    return;
            }

        } else {//手机未通话
            // Not talking and termType 3 means a local hang-up before connecting, which is logged
            // as cancelled.
            if (termType == 3) {
                msg = R.string.video_call_cancle;
                IMUtil.addVideoCancle(mUserDefault.getUserid(), mUserDefault.getOnlyUserid(), terminal.terminalid, !isCallOut, System.currentTimeMillis());
                toastFinish(msg);
            } else {
                exitCallReal();
            }
        }

    }

    /**
     * Stops the call-info ticker, detaches the canvases and finishes; onDestroy does the rest and
     * skips its own hang-up because isRemove is already set.
     */
    private void exitCallReal() {
        if (startCallInfoTimerDis != null && !startCallInfoTimerDis.isDisposed()) {
            startCallInfoTimerDis.dispose();
        }
        removeCanvas();
        finish();
    }

    private boolean isCallTalking = false;    //是否视频通话已通话。
    /**
     * Holds -1 whenever no call is talking.
     */
    private long videoBeginTime = -1;

    /**
     * Shows the message, posts the hang-up state if a local hang-up happened, then finishes after
     * 2000 ms so the toast can be read. The delay lives in mCompositeDisposable, so an earlier
     * destroy cancels it.
     */
    private void toastFinish(int message) {
        ToastUtils.showToast(CallActivity.this, message);

        if (isTerm) {
            uploadVideoCall();
        }

        addDisposable(Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        exitCallReal();
                    }
                }));
    }

    /**
     * A local hang-up while talking does nothing here; otherwise it becomes termType 3 and runs
     * exitCall.
     */
    private void termVideoCall() {
        Logger.i(  "挂断视频通话=" + isCallTalking);
        if (isCallTalking) {//通话中
            return;
        }
        termType = 3;
        exitCall();
    }

    /**
     * Terminals with video_jf 6 or 7 report through uploadTencentVideoState and all others through
     * uploadAsrVideoState. When canfinish is true the activity closes after the result arrives.
     * The subscription goes into compositeDisposable so onDestroy disposes it.
     */
    private void upLoadCallState(Terminal terminal, int state, boolean canfinish) {
        Disposable subscription;
        if (terminal.video_jf == 6 || terminal.video_jf == 7) {//uploadTencentVideoState
            subscription = model.uploadTencentVideoState(terminal.terminalid, state).subscribe(new Consumer<BasicResult>() {
                @Override
                public void accept(BasicResult basicResult) throws Exception {
                    Logger.i(  "上报完成手表状态=" + state);
                    if (canfinish) {
                        finish();
                    }
                }
            });
        } else {
            subscription = model.uploadAsrVideoState(terminal.terminalid, state).subscribe(new Consumer<BasicResult>() {
                @Override
                public void accept(BasicResult basicResult) throws Exception {
                    Logger.i(  "上报完成手表状态=" + state);
                    if (canfinish) {
                        finish();
                    }
                }
            });
        }
        compositeDisposable.add(subscription);
    }


    /**
     * Sends each generated doodle action to the active call as a "DATA_TYPE_DOODLE" message,
     * serialized by mJCDoodle.
     */
    private final JCDoodleCallback mDoodleCallback = new JCDoodleCallback() {
        @Override
        public void onDoodleActionGenerated(JCDoodleAction action) {
            JCManager.getInstance().call.sendMessage(JCCallUtils.getActiveCall(), "DATA_TYPE_DOODLE", mJCDoodle.stringFromDoodleAction(action));
        }
    };
    private JCDoodle mJCDoodle;
    /**
     * Keeps dealCanvas to a single run in updateUI.
     */
    private boolean addCamera = false;

    /**
     * Runs once because of isTerm. termJC runs here even after exitCall, so the call also ends in
     * the talking case, where termVideoCall returns early.
     */
    private void onTerm() {
        Logger.i(  "isRemove=" + isRemove);
        Logger.i(  "isTerm=" + isTerm);
        if (isTerm) return;
        isTerm = true;
        Logger.i("videotest         挂断");
        termVideoCall();
        termJC();
    }

    /**
     * Stops the ring before JCManager ends the call, so the ring never outlives the call.
     */
    private void termJC() {
        stopSound();
        JCManager.getInstance().termJC();
    }

    /**
     * Ignored once teardown has begun. CALL_UPDATE keeps recording in step with the call: audio
     * recording stops when the call is on hold or held, and local or remote video recording stops
     * when that stream is no longer uploaded.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEvent(JCEvent event) {
        if (isRemove) return;
        Logger.i(  "event=" + event.getEventType());

        if (event.getEventType() == JCEvent.EventType.CALL_UI) {
            updateUI();
        } else if (event.getEventType() == JCEvent.EventType.CALL_UPDATE) {    //videoRecord状态同步
            JCCallItem activeCall = JCCallUtils.getActiveCall();
            if (activeCall != null && activeCall.getState() == 3) {
                // While connected, each CALL_UPDATE sends this doodle action to the peer.
                JCDoodleAction doodleActionVersion = new JCDoodleAction.Builder(513).build();
                JCManager.getInstance().call.sendMessage(JCCallUtils.getActiveCall(), "DATA_TYPE_DOODLE", mJCDoodle.stringFromDoodleAction(doodleActionVersion));
            }
            if (activeCall != null && activeCall.getAudioRecord() && (activeCall.getHold() || activeCall.getHeld())) {
                JCManager.getInstance().call.audioRecord(activeCall, false, "");
            }
            if (activeCall != null && activeCall.getLocalVideoRecord() && !activeCall.getUploadVideoStreamSelf()) {
                JCManager.getInstance().call.videoRecord(activeCall, false, false, 0,0,"",false);
            }
            if (activeCall != null && activeCall.getRemoteVideoRecord() && !activeCall.getUploadVideoStreamOther()) {
                JCManager.getInstance().call.videoRecord(activeCall, false, true, 0,0,"",false);
            }
        } else if (event.getEventType() == JCEvent.EventType.CALL_REMOVE) {
            Logger.i("已断开");
            Logger.i("isTerOnCall=" + VideoUtil.getInstance().isTerOnCall());
            if (VideoUtil.getInstance().isTerOnCall()) {//正在与手表做通话
                termType = 2;
            }
            // An end not started by the phone's button is counted as ended by the watch.
            if (isAppCallOutType == 0) {
                isAppCallOutType = 2;
            }
            exitCall();
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applied after the views exist so the system UI and call-info visibility match
        // mFullScreen.
        switchFullScreen();
    }

    /**
     * Set by the JF_VIDEO_CALL_ERROR event and cleared by onRestart.
     */
    private boolean isVideoCallError = false;



    @Override
    public void onRestart() {
        super.onRestart();
        if (isVideoCallError) {
            isVideoCallError = false;
            try {
                JCManager.getInstance().mediaDevice.startCamera();
                Logger.i(  "startCamera");
            }catch (Exception e){
                Logger.e(e);
            }
        }
    }


    /**
     * Back is ignored so only the hang-up button or the call's end closes the screen.
     */
    @Override
    public void onBackPressed() {
        //什么都不要做。
    }

    /**
     * 切换相机
     */
    public void onSwitchCamera(View view) {
        // Public with a View parameter, the signature an android:onClick handler needs.
        JCManager.getInstance().mediaDevice.switchCamera();
    }

    /**
     * 切换显示视频画面
     */
    private void switchSurfaceView() {
        // Runs only when both canvases exist. If the watch container is as wide as the whole
        // layout it is the full-screen one, so the phone view takes the full screen and the tap
        // listener moves to the now-small watch view; otherwise the reverse.
        if (mLocalCanvas != null && mRemoteCanvas != null && call_video_watch.getChildCount() > 0) {
            if (call_video_watch.getMeasuredWidth() == call_video_lay.getMeasuredWidth()) {
                call_video_app.setOnClickListener(null);
                call_video_watch.setOnClickListener(switchCameraLis);
                setVideoViewLay(call_video_app, true);
                setVideoViewLay(call_video_watch, false);
                setSurfaceView(true);
            } else {
                call_video_app.setOnClickListener(switchCameraLis);
                call_video_watch.setOnClickListener(null);
                setVideoViewLay(call_video_watch, true);
                setVideoViewLay(call_video_app, false);
                setSurfaceView(false);
            }
        }

    }

    /**
     * Full screen uses MATCH_PARENT at elevation 10. The small window sits top-right at elevation
     * 20, 94x166 dp for the phone view and 136x111 dp for the watch view, with a top margin of 20
     * dp plus the status bar height and a right margin of 6 dp. The view is removed and re-added
     * so the new parameters take effect.
     */
    private void setVideoViewLay(View view, boolean viewFullScreen) {
        RelativeLayout.LayoutParams watchLayoutParams;
        if (viewFullScreen) {
            watchLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            watchLayoutParams.setMargins(0, 0, 0, 0);
            view.setElevation(10);
        } else {
            int width;
            int height;
            if (view == call_video_app) {
                width = BlankCheckUtil.dpToPx(this, 94);
                height = BlankCheckUtil.dpToPx(this, 166);
            } else {//手表小窗口
                width = BlankCheckUtil.dpToPx(this, 136);
                height = BlankCheckUtil.dpToPx(this, 111);
            }

            watchLayoutParams = new RelativeLayout.LayoutParams(width, height);
            int statusbar_height = BlankCheckUtil.getStatusBarHeight(this);
            watchLayoutParams.setMargins(0, BlankCheckUtil.dpToPx(this, 20) + statusbar_height, BlankCheckUtil.dpToPx(this, 6), 0);
            watchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            watchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            view.setElevation(20);
        }
        call_video_lay.removeView(view);
        call_video_lay.addView(view, watchLayoutParams);
    }

    /**
     * true means the watch video is in the small window. The remote canvas is stopped and
     * restarted with render mode 0 or 1 to match, then placed again in call_video_watch. Without a
     * remote canvas or call item the watch container is just emptied.
     */
    private void setSurfaceView(boolean bWatch) {
        if (mLocalCanvas != null) {
            mLocalCanvas.getVideoView().setZOrderMediaOverlay(!bWatch);
        }

        if (mRemoteCanvas != null && callItem != null) {
            JCManager.getInstance().mediaDevice.stopVideo(mRemoteCanvas);
            mRemoteCanvas = JCManager.getInstance().mediaDevice.startVideo(callItem.getRenderId(), bWatch ? 0 : 1);
            mRemoteCanvas.getVideoView().setId(View.generateViewId());
            mRemoteCanvas.getVideoView().setZOrderMediaOverlay(bWatch);
            addApp(mRemoteCanvas.getVideoView());
        } else {
            call_video_watch.removeAllViews();
        }
    }

    /**
     * 切换全屏
     */
    private void switchFullScreen() {
        // Shows the system UI when not in full screen; for video calls the call-info text is
        // hidden in full screen.
        JCUtils.showSystemUI(CallActivity.this, !mFullScreen);
        JCUtils.setActivityFullScreen(CallActivity.this, mFullScreen);
        JCCallItem activeCall = JCCallUtils.getActiveCall();
        if (activeCall != null && activeCall.getVideo()) {
            mTxtCallInfo.setVisibility(mFullScreen ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Marks the phone as the side that ended the call before the shared hang-up path runs.
     */
    public void onTermClick(View view) {
        isAppCallOutType = 1;
        onTerm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the voice-call stream with the system volume UI and are consumed;
        // other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            int direction = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, direction, AudioManager.FLAG_SHOW_UI);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上报挂断状态，只上报一次
     */
    private void uploadVideoCall() {
        // Posts UPLOAD_ASR_VIDEO_CALL_STATE with state 2 at most once, using the terminal's id or,
        // without a terminal, the id from the Intent.
        if (videoHangUp <= 0) {
            videoHangUp++;
            Logger.i("uploadVideoCall=2");
            EventBus.getDefault().post(new MessageEvent(Event.UPLOAD_ASR_VIDEO_CALL_STATE, 2, terminal != null ? terminal.terminalid : videoterminalid));
        }
    }

    /**
     * Creates the ring player on first use and reuses it afterwards.
     */
    public void playSound() {
        if (mVideoRingAudio == null) {
            mVideoRingAudio = new VideoRingAudio(this);
        }
        mVideoRingAudio.play();
    }

    /**
     * Routes call audio to the speaker when the media device exists.
     */
    public void setSpeakerOn() {
        JCMediaDevice mediaDevice = JCManager.getInstance().mediaDevice;
        if (mediaDevice != null) {
            mediaDevice.enableSpeaker(true);
        }
    }

    /**
     * Does nothing if no ring player was ever created.
     */
    public void stopSound() {
        if (mVideoRingAudio != null) {
            mVideoRingAudio.stop();
        }
    }
}

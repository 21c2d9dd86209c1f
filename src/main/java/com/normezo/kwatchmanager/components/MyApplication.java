/*
 * Sets up the app process: onCreate fills the shared storage paths and server hosts in
 * AppConstants first, and only in the main process goes on to initSDK, and only when the privacy
 * policy is already accepted. initSDK runs at most once per process and wires logging, crash
 * handling, activity lifecycle tracking, the RxJava error handler and the KotlinTransfer SDK, then
 * initApp starts background file cleanup and cache clearing. The instance also holds lazily built
 * objects that other code reaches through getInstance: the greenDAO session, the network client
 * and an OSS client whose request signing goes back to the server through that network client.
 */
package com.normezo.kwatchmanager.components;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.logic.oss.OssAuthorizationResult;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.OssAuthorizationParams;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.CrashHandler;
import com.normezo.kwatchmanager.utils.FileUtil;
import com.normezo.kwatchmanager.utils.GetuiUtil;
import com.normezo.kwatchmanager.utils.HomeActUtil;
import com.normezo.kwatchmanager.utils.ImageUris;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PushUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.view.KotlinTransfer;
import com.normezo.kwatchmanager.view.listener.OnExperienceAgreementState;
import com.mob.MobSDK;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import com.obdevex.hollywood.dao.DaoMaster;
import com.obdevex.hollywood.dao.DaoSession;
import com.alibaba.sdk.android.oss.OSS;
import io.reactivex.ObservableEmitter;
import io.reactivex.plugins.RxJavaPlugins;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.RomInfo;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import com.alibaba.sdk.android.oss.OSSClient;
import unnamed.TimeUtils;

public class MyApplication extends Application {
    /**
     * Assigned only in onCreate for the main process, so code that reads it (initApp, the
     * agreement callback) relies on that path having run.
     */
    private AppDefault mAppDefault = null;
    /**
     * Background state for the lifecycle callbacks: 1 is set when the last started activity stops,
     * and 2 once the app has come back to the foreground after that.
     */
    private int forgorState = 0;
    public volatile boolean isLogin;
    /**
     * Set in onCreate for the main process; otherwise getInstance fills it by reflection on first
     * use.
     */
    private static MyApplication mInstance;
    public volatile boolean server_ok;
    /**
     * Guards initSDK so its registrations happen once; onCreate resets it to false before the
     * first possible call.
     */
    private boolean isInitSdk = false;
    private OnExperienceAgreementState mOnExperienceAgreementState = null;

    public volatile int push_state_local = 2;

    private NetworkClient networkClient;
    private static String endpoint = "https://oss-cn-qingdao.aliyuncs.com";
    /**
     * Overwritten with the stored value each time initOss runs, and read by the signer callback on
     * every signing request.
     */
    private static String accessKeyId = "";

    private OSS oss;

    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    // Clears cached images and voices, then deletes dated folders older than seven days
    private void checkFile() {
        // Each cleanup step below has its own try, so a failure in one directory does not stop the
        // next.
        if (BlankCheckUtil.isSkipCleanup()) return;
        try {
            FileUtil.cleanDir(AppConstants.imageFilePath);
        } catch (Exception e) {
        }
        try {
            FileUtil.cleanDir(AppConstants.voiceFilePath);
        } catch (Exception e) {

        }
        try {
            // Sub-folders here are expected to be named by date; a name that
            // TimeUtil.getTimeInMillis4 cannot handle throws inside the inner try, is logged and
            // that folder is skipped.
            File file = new File(AppConstants.expFilePath);
            if (file.exists()) {
                long time = System.currentTimeMillis();
                time = TimeUtil.cleanDayTime(time);
                for (File f : file.listFiles()) {
                    if (f != null) {
                        try {
                            // 604800000 ms is 7 × 24 × 3600 × 1000, so a folder is removed only
                            // when the value cleanDayTime gives for now is more than exactly seven
                            // days past the time parsed from its name.
                            if (f.exists() && time - TimeUtil.getTimeInMillis4(f.getName()) > 604800000L) {
                                FileUtil.deleteFolder(f.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        try {
            // Applies the same seven-day rule to the exp_er folder on external storage.
            File file = new File(AppConstants.sdExpFilePath);
            if (file.exists()) {
                long time = System.currentTimeMillis();
                time = TimeUtil.cleanDayTime(time);
                for (File f : file.listFiles()) {
                    if (f != null) {
                        try {
                            if (f.exists() && time - TimeUtil.getTimeInMillis4(f.getName()) > 604800000L) {
                                FileUtil.deleteFolder(f.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        try {
            // Applies the same seven-day rule to the logcat folder, where the Logger writes its
            // files.
            File file = new File(AppConstants.saveLogFilePath);
            if (file.exists()) {
                long time = System.currentTimeMillis();
                time = TimeUtil.cleanDayTime(time);
                for (File f : file.listFiles()) {
                    if (f != null) {
                        try {
                            if (f.exists() && time - TimeUtil.getTimeInMillis4(f.getName()) > 604800000L) {
                                FileUtil.deleteFolder(f.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static, so it works without an instance: it reads the current user id from a fresh
     * AppDefault and then the token stored for that user.
     */
    public static String getEiotToken() {
        AppDefault appDefault = new AppDefault();
        UserDefault userDefault = new UserDefault(appDefault.getUserid());
        return userDefault.getEiotToken();
    }

    public static int getIfNewEquipmentno() {
        AppDefault appDefault = new AppDefault();
        UserDefault userDefault = new UserDefault(appDefault.getUserid());
        return userDefault.getIfNewEquipmentno();
    }

    /**
     * Created on first call over the writable database file "data" through MyOpenHelper, then
     * reused for the rest of the process.
     */
    public DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            MyOpenHelper helper = new MyOpenHelper(this, "data", null);
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    /**
     * Session identity scope means entities loaded through this one shared session are cached and
     * reused by key.
     */
    public DaoSession getDefaultSession() {
        if (mDaoSession == null) {
            mDaoSession = getDaoMaster().newSession(IdentityScopeType.Session);
        }
        return mDaoSession;
    }

    /**
     * Returns the field if set, otherwise asks the framework for the process's Application by
     * reflection; if nothing is found or any step throws, the error is printed and null is
     * returned.
     */
    public static MyApplication getInstance() {
        if (mInstance == null) {
            try {
                Class<?> appGlobals = Class.forName("android.app.AppGlobals");
                Method method = appGlobals.getMethod("getInitialApplication");
                Object app = method.invoke(null, (Object[]) null);
                // Second source, tried only when AppGlobals returns null.
                if (app == null) {
                    Class<?> activityThread = Class.forName("android.app.ActivityThread");
                    method = activityThread.getMethod("currentApplication");
                    app = method.invoke(null, (Object[]) null);
                }
                if (app != null) {
                    // The cast throws if the process Application is not a MyApplication; the catch
                    // below then leaves the field null.
                    mInstance = (MyApplication) app;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    private boolean need_show_ad;
    public int count;

    /**
     * Returns null both when the system gives no process list and when no entry matches pid.
     */
    public static String getProcessName(Context context, int pid) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
        if (runningAppList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppList) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    public void initSDK() {
        // A second call, for example after the user accepts the privacy policy later, returns here
        // without registering callbacks again.
        if (isInitSdk) {
            return;
        }
        isInitSdk = true;

        Logger.i("initSDK");
        Logger.init();
        Logger.i(" ");
        Logger.i(" ");
        Logger.i("app启动");
        Logger.i("Log日志路径=" + AppConstants.saveLogFilePath);
        Logger.i("debug=false");
        Logger.i("服务器类型=正式");


        Logger.i("服务器11645.url=" + AppConstants.HOST_REL);
        Logger.i("云环业务服务器=" + AppConstants.NORMEZO_HOST_REL);
        Logger.i("日志文件模式=" + AppConstants.OUT_PARINT_EXP_LOG);
        Logger.i("云环SDK.versionCode=" + getKotlinTransfer().versionCode());
        Logger.i("云环SDK.versionName=" + getKotlinTransfer().versionName());
        Logger.i("Build.MODEL=" + Build.MODEL);
        Logger.i("Build.ID=" + Build.ID);
        Logger.i("VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        Logger.i("VERSION.RELEASE=" + Build.VERSION.RELEASE);

        Logger.i("BuildConfig.VERSION_NAME=1.1.1");
        Logger.i("BuildConfig.VERSION_CODE=100051");


        CrashHandler.getInstance().init();

        // Tracks every activity in HomeActUtil and counts started activities to tell foreground
        // from background.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                HomeActUtil.getInstance().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

                PushUtil.getInstance().cancelAll();
                // Example: A starts (count 1), B starts (2), A stops (1), B stops (0, background);
                // the next start brings count back to 1 and runs the return-to-app branch.
                if (++count > 0) {
                    HomeActUtil.getInstance().setForeground(true);
                    // Only a real return from background re-inits the logger and, when
                    // BlankCheckUtil allows it, re-initializes push.
                    if (forgorState == 1) {
                        forgorState = 2;
                        Logger.init();
                        Logger.i("回到app");
                        if (BlankCheckUtil.shouldReInitPush(activity)) {
                            GetuiUtil.getInstance().reInitGetui(activity);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching zero means no activity is started, so the app is marked as in the
                // background.
                if (--count == 0) {
                    HomeActUtil.getInstance().setForeground(false);
                    forgorState = 1;
                    Logger.i("退到后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                HomeActUtil.getInstance().remove(activity);
            }
        });

        // Routes RxJava errors that have no subscriber handler to the log.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.e(throwable);
            }
        });
        // The host is resolved only after initNormeZoSDK succeeds. If init throws, the resolution is
        // skipped and NORMEZO_HOST_REL keeps the value set in onCreate.
        try {
            initNormeZoSDK();
            AppConstants.NORMEZO_HOST_REL = getKotlinTransfer().getHttpDnsUrlBySrc(AppConstants.NORMEZO_HOST_REL);
            Logger.i("解析云环业务后服务器=" + AppConstants.NORMEZO_HOST_REL);
        } catch (Exception e) {
            Logger.e(e);
        }
        Logger.i("init application");
        // Runs after the SDK and host setup, whether or not that setup threw.
        initApp();
    }
    private void initFile() {
        // Runs the directory cleanup on its own thread so startup does not wait for file deletion.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkFile();
            }
        }).start();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before any class from a secondary dex is loaded, and
        // before KotlinTransfer is attached to this context.
        MultiDex.install(this);
        getKotlinTransfer().attachBaseContext(this);
    }

    private void initNormeZoSDK() throws IOException {
        getKotlinTransfer().init(this);
    }

    private void initApp() {
        try {
            RomInfo rom = TimeUtils.getRomInfo(this);
            Logger.i("rom.Version=" + rom.version);
            Logger.i("rom.BaseVersion=" + rom.baseVersion);
            Logger.i("rom.ToString=" + rom.detail.toString());
        } catch (Exception e) {
            Logger.e(e);
            Logger.i("获取rom信息失败");
        }
        HomeActUtil.getInstance().setHomeActState(0);
        initFile();
        TimeUtil.init(this);
        ImageUris.init(this);
        PushUtil.getInstance().init(this);
        MobSDK.submitPolicyGrantResult(true, null);
        // Glide needs clearDiskCache off the main thread, hence the io scheduler, while
        // clearMemory must run on the main thread, hence the direct call after it.
        if (mAppDefault.cleanGlideCache()) {
            Logger.i("清空Glide图片缓存");
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    try {
                        // Any failure while clearing the disk cache is ignored.
                        Glide.get(MyApplication.this).clearDiskCache();
                    } catch (Exception edd) {

                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
            Glide.get(this).clearMemory();
        }
        if (mAppDefault.cleanAppCacheData()) {
            Logger.i("清空应用缓存数据");
            // Only the "a" and "ca_data" folders under the app cache directory are removed, and
            // any error is ignored.
            String dataPath = this.getCacheDir().getAbsolutePath();
            try {
                FileUtil.deleteFolder(dataPath + File.separator + "a");
                FileUtil.deleteFolder(dataPath + File.separator + "ca_data");
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All paths are set before the process check, so every process gets them, and before
        // initSDK, whose cleanup and logging use them.
        AppConstants.appFilePath = getFilesDir().getAbsolutePath();
        AppConstants.sdFilePath = getExternalFilesDir(null).getAbsolutePath();
        AppConstants.sdCacheFilePath = getExternalCacheDir().getAbsolutePath();
        String separator = File.separator;
        // Example: with files dir /data/user/0/pkg/files, expFilePath becomes
        // /data/user/0/pkg/files/exp_er.
        AppConstants.expFilePath = AppConstants.appFilePath + separator + "exp_er";
        AppConstants.sdExpFilePath = AppConstants.sdFilePath + separator + "exp_er";
        AppConstants.saveLogFilePath = AppConstants.sdFilePath + separator + "logcat";
        AppConstants.jfLogFilePath = AppConstants.sdFilePath + separator + "log";
        AppConstants.uploadFilePath = AppConstants.appFilePath + separator + "upload_tmp";
        AppConstants.imageFilePath = AppConstants.appFilePath + separator + "image";
        AppConstants.zipFilePath = AppConstants.appFilePath + separator + "zip_file";
        AppConstants.voiceFilePath = AppConstants.sdFilePath + separator + "voice_amr";
        AppConstants.OUT_PARINT_EXP_LOG = false;
        AppConstants.HOST_REL = "app.service.example";
        AppConstants.NORMEZO_HOST_REL = "https://api-fit.example/";
        AppConstants.NORMEZO_ACCOUNT_HOST = "https://api.account.example/t/account_hollywood";

        // Only the main process initializes the application
        int myPid = android.os.Process.myPid();
        String processName = "";
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
        if (runningAppList != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppList) {
                if (info.pid == myPid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        // Compared with the overridden getPackageName below, so any other process of the app (and
        // an empty or unknown name) skips setup.
        if (!BlankCheckUtil.isEmpty(processName) && processName.equals(getPackageName())) {
            isInitSdk = false;
            mInstance = this;
            mAppDefault = new AppDefault();
            if (mAppDefault.isPrivacyPolicy()) {
                initSDK();
            }
        }
    }

    @Override
    public String getPackageName() {
        // Fixed value, so the process-name check above always compares against this name.
        return "com.normezo.kwatchmanager";
    }

    public KotlinTransfer getKotlinTransfer() {
        return KotlinTransfer.Companion.get();
    }

    /**
     * Double-checked lazy creation, so concurrent first callers build only one client. The lock is
     * the OSS class object.
     */
    public OSS getOssClient() {
        if (oss == null) {
            synchronized (OSS.class) {
                if (oss == null) {
                    oss = initOss();
                }
            }
        }
        return oss;
    }


    public void initExperienceAgreementState() {

        // The listener is created and handed to the SDK only once; later calls do nothing.
        if (mOnExperienceAgreementState == null) {
            mOnExperienceAgreementState = new OnExperienceAgreementState() {
                @Override
                public void onState(boolean isOpen) {
                    Logger.i("onState=" + isOpen);
                    // Saves the reported state through mAppDefault, which is set only in the main
                    // process's onCreate.
                    mAppDefault.setAccountSecurity(isOpen);//保存设置
                }
            };

            MyApplication.getInstance().getKotlinTransfer().getExperienceAgreementState(mOnExperienceAgreementState);
        }

    }


    /**
     * Read-once flag: a true value is returned a single time and cleared.
     */
    public boolean isNeed_show_ad() {
        if (need_show_ad) {
            need_show_ad = false;
            return true;
        }
        return false;
    }

    public NetworkClient getNetworkClient() {
        if (networkClient == null) {
            networkClient = new NetworkClient(this);
        }
        return networkClient;
    }

    private Observable<Boolean> networkObservable;


    private OSS initOss() {

        final AppDefault defp = new AppDefault();

        // Endpoint and access key id are read from stored settings each time a client is built,
        // replacing the static defaults.
        accessKeyId = defp.getOssAccessKeyId();
        endpoint = defp.getOssEndpoint();
        final NetworkClient client = getNetworkClient();
        OSSCustomSignerCredentialProvider signer = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                // Blocking server call that sends the user id, user key, access key id and the
                // content to sign, and gets back a signature.
                OssAuthorizationResult sireResult = client.socketBlockingRequest(OssAuthorizationResult.class,
                        new OssAuthorizationParams(defp.getUserid(), defp.getUserkey(), accessKeyId, content));
                // Only code 0 with a result counts as success; a null response or any other code
                // falls through to local signing.
                if (sireResult != null && sireResult.code == 0) {
                    String key = sireResult.result;
                    return key;
                }
                return OSSUtils.sign(accessKeyId, "", content);
            }

        };

        // Built with the process Application as context, the stored endpoint and the custom
        // signer.
        OSS di = new OSSClient(MyApplication.getInstance(), endpoint, signer);
        return di;
    }

    public static boolean ossInit = false;

}

/*
 * Backs the home screen of a watch-manager app. It keeps the current list of watches (terminals),
 * publishes that list to subscribers, and passes both the list and the selected watch to a bound
 * background service through Messenger messages, holding each one until the binding completes. It
 * also runs outgoing video calls: startVideoCall checks the video client's login state and
 * camera/microphone permission, then callUpAsrWatch asks the server to ring the watch and handles
 * each call-progress state, reporting outcomes through uploadAsrVideoState. Most other methods
 * wrap blocking socket requests in Observables on background threads, covering guardians,
 * locations, network state, storage config, tokens and local data cleanup. Set context before
 * afterInject; onDestroy releases the binding and completes all five subjects.
 */
package com.normezo.kwatchmanager.ui.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.IHandler;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.RxBus;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.base.StaticHandler;
import com.normezo.kwatchmanager.components.CoreService;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.entities.TerminalDefault;
import com.normezo.kwatchmanager.entities.Weather;
import com.normezo.kwatchmanager.logic.CallUpAsrClient;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.logic.GeocodeService;
import com.normezo.kwatchmanager.logic.GetTerminalMessage;
import com.normezo.kwatchmanager.logic.IMUtil;
import com.normezo.kwatchmanager.logic.LoadTerminalList;
import com.normezo.kwatchmanager.logic.OnNetworkCallback;
import com.normezo.kwatchmanager.logic.PushManager;
import com.normezo.kwatchmanager.logic.call.CallHandler;
import com.normezo.kwatchmanager.logic.call.CallManager;
import com.normezo.kwatchmanager.logic.oss.OssParameterResult;
import com.normezo.kwatchmanager.logic.oss.OssRequest;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.ServerExecption;
import com.normezo.kwatchmanager.network.request.AuthPhoneParams;
import com.normezo.kwatchmanager.network.request.GetJufengTokenParams;
import com.normezo.kwatchmanager.network.request.LocationParams;
import com.normezo.kwatchmanager.network.request.QueryProductPictureParams;
import com.normezo.kwatchmanager.network.request.QueryWatcherListParams;
import com.normezo.kwatchmanager.network.request.TerminalNetWorkStateParams;
import com.normezo.kwatchmanager.network.request.UploadAsrVideoStateParams;
import com.normezo.kwatchmanager.network.request.UploadTencentVideoStateParams;
import com.normezo.kwatchmanager.network.response.CallUpResult;
import com.normezo.kwatchmanager.network.response.GetJufengTokenResult;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.QueryProductPictureResult;
import com.normezo.kwatchmanager.network.response.QueryStepDayListResult;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.network.response.TerminalNetWorkStateResult;
import com.normezo.kwatchmanager.ui.video.JCManager;
import com.normezo.kwatchmanager.utils.ACache;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppNetwork;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.NetworkHelper;
import com.normezo.kwatchmanager.utils.SaveCacheUtil;
import com.normezo.kwatchmanager.utils.SaveData;
import com.normezo.kwatchmanager.utils.SaveTerminal;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.ThreadTransformer;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.utils.VideoUtil;
import com.zenrimex.cloud.JCCall;
import com.zenrimex.cloud.JCClient;
import com.justalk.cloud.lemon.MtcCli;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.greendao.AbstractDao;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BlankCheckUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import com.obdevex.hollywood.dao.DaoSession;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import de.greenrobot.event.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;
import unnamed.RxPermissions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import unnamed.TextHelpers;

/**
 * Acts as the home model and also as the call handler, the service connection and the reply
 * handler for the service. The binding flag and the call fields are static, so every instance of
 * this class shares them.
 */
public class HomeModelImp extends SimpleModel implements HomeModel, CallHandler, ServiceConnection, IHandler {

    // 是否绑定成功
    private static boolean mHasBinder = false;
    // 通话中的终端
    public static String callTerminalid = "";
    // 通话对方名字
    public static String peerDisplayName = "";
    // 对方的视频账号
    public static String videoterminalid = "";

    /**
     * Created in afterInject and disposed in onDestroy. refreshList and callUpAsrWatch add their
     * subscriptions to it, so afterInject must run before either of them.
     */
    private CompositeDisposable compositeDisposable;
    private Disposable networkDisposable;

    // 终端列表观察数据变化
    private PublishSubject<List<Terminal>> subject = PublishSubject.create();

    /**
     * Holds the latest list from refreshList. onEvent replaces entries in it by terminalid, and
     * getTerminal, checkTerminalInfo and refreshTerminalUnreadCount read from it.
     */
    private List<Terminal> terminals = new ArrayList<>();

    // 呼叫信号客户端
    private CallUpAsrClient client = null;

    // videoDis 与 isVideoCall结合使用
    private Disposable videoDis = null;

    /**
     * Blocks a second outgoing call while one is being set up. It is set true when dialing starts,
     * then set to whether the latest reported state is the connection state. It is cleared on
     * error and by disposeVideo.
     */
    private boolean isVideoCall = false;

    // 最后终端消息的ID
    private String lastTerminalMessageId = "";

    /**
     * Used with lastTerminalMessageId so that queryTerminalMessage runs at most once per minute
     * for the same watch.
     */
    private long lastTerminalMessageTime = 0;

    /**
     * Attached to every message sent to the service so the service has a Messenger to answer on.
     * Answers reach handleMessage through StaticHandler.
     */
    private Messenger replyTo = new Messenger(new StaticHandler(this));

    /**
     * Holds a selection or list passed in while the service is not yet bound. onServiceConnected
     * sends it once the binding exists, and a successful send clears it.
     */
    private Terminal tempTerminal;
    private List<Terminal> tempTerminals;

    /**
     * Per-watch data that setCurrentTerminal resets to null whenever another watch is selected.
     */
    private LocationResult.Data lastLocation;
    private QueryStepDayListResult.Data lastStep;
    private Weather lastWeather;

    // 当前通话的手表
    private Terminal callTerminal = null;

    // 是否为通话呼入
    private boolean isCallIn = false;

    /**
     * The activity used to bind the service, start intents, request permissions and own
     * disposables through add. It must be set before afterInject, and onDestroy sets it to null as
     * its last step before super.onDestroy.
     */
    public BaseActivity context;

    // 服务进程通知消息
    public Messenger coreService;

    // 更新手表网络状态
    private Disposable updateTerminalNetworkStateDis = null;

    // 刷新列表
    private Disposable refreshTerminalListDis = null;

    // 检查终端信息
    private Disposable checkTerminalInfoDis = null;

    /**
     * Credential source. The constructor reads userid and userkey from it once. Several request
     * methods instead read them again from a new AppDefault when they are subscribed.
     */
    private AppDefault appDefault;

    private String userid;
    private String userkey;

    private UserDefault userDefault;

    private NetworkClient networkClient;

    // 网络变化监听
    private NetworkHelper mNetworkHelper = null;

    /**
     * When false, uploadAsrVideoState skips reports with state 2. callUpAsrWatch sets it false on
     * every non-zero call state and sets it back to true only for the connection and answer
     * states.
     */
    private boolean canUploadAsrState = true;

    /**
     * Reads the user credentials once and keeps the shared network client for the blocking
     * requests made later.
     */
    public HomeModelImp() {
        super();
        appDefault = new AppDefault();
        userid = appDefault.getUserid();
        userkey = appDefault.getUserkey();
        userDefault = new UserDefault(userid);
        networkClient = MyApplication.getInstance().getNetworkClient();
    }

    /**
     * Binds the service only while the static flag is false, so an instance created while another
     * instance is still bound does not bind again. The Terminal subscription observes on the main
     * thread, so onEvent always changes terminals on the main thread.
     */
    public void afterInject() {
        if(!mHasBinder) {
            // 绑定服务
            try {
                Intent intent = new Intent(context, CoreService.class);
                // BIND_AUTO_CREATE starts the service if it is not running. onServiceConnected
                // arrives later, so until then coreService is null and sendToService and
                // setCurrentTerminal hold their data in the temp fields.
                context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Logger.i("e===" + e.getMessage());
            }
        }
        compositeDisposable = new CompositeDisposable();
        compositeDisposable
                .add(RxBus.getInstance()
                        .register(Terminal.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Terminal>() {
                            @Override
                            public void accept(Terminal terminal) throws Exception {
                                onEvent(terminal);
                            }
                        })
        );
    }

    /**
     * Tears down in this order: unbind, detach the call handler, dispose subscriptions, complete
     * the subjects, unregister the network listener, then drop references. context is cleared last
     * because the unbind step still needs it.
     */
    @Override
    public void onDestroy() {
        if(mHasBinder){
            // 解绑服务
            try {
                context.unbindService(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Sets CallManager's handler to null so no call callbacks are routed to this instance as
        // it is torn down.
        CallManager.setCallHandler(null);

        if (networkDisposable != null && !networkDisposable.isDisposed()) {
            networkDisposable.dispose();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

        // Completing each subject sends onComplete to its subscribers, and a completed
        // PublishSubject ignores any later onNext. This is why onNextCall checks nothing further
        // after destroy.
        subject.onComplete();
        pipiSubject.onComplete();
        locationSubject.onComplete();
        stepSubject.onComplete();
        weatherSubject.onComplete();

        if (mNetworkHelper != null) {
            mNetworkHelper.unregister();
        }

        // unbindService does not trigger onServiceDisconnected, so the static flag is reset here.
        // Without the reset, the next instance's afterInject would skip binding.
        if(coreService != null){
            coreService = null;
            mHasBinder = false;
        }

        context = null;
        super.onDestroy();
    }

    /**
     * Registers with the service by sending message 1002 with replyTo. It then sends whatever
     * arrived before the binding: the list first, then the selected watch.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mHasBinder = true;
        coreService = new Messenger(service);
        Message msg = Message.obtain(null, 1002);
        try {
            msg.replyTo = replyTo;
            coreService.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a list was held while unbound, the current terminals field is sent, and a successful
        // send clears tempTerminals.
        if(tempTerminals != null){
            sendToService(terminals);
        }
        if (tempTerminal != null) {
            setCurrentTerminal(tempTerminal);
        }
    }

    /**
     * Called when the connection to the service is lost. Clearing coreService makes later list and
     * selection sends wait in the temp fields, while onStart and onStop messages are dropped.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        coreService = null;
        mHasBinder = false;
    }

    //主页onstart通知服务
    @Override
    public void onStart() {
        // 发送给服务
        if(coreService != null){
            // Message 1001 is sent only while bound. If the service is not connected it is
            // dropped, not held.
            Message msg = Message.obtain(null, 1001);
            try{
                msg.replyTo = replyTo;
                coreService.send(msg);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //主页onstop通知服务
    @Override
    public void onStop() {
        // 发送给服务
        if(coreService != null){
            // Message 1004 follows the same rule as onStart: it is sent only while bound and
            // dropped otherwise.
            Message msg = Message.obtain(null, 1004);
            try{
                msg.replyTo = replyTo;
                coreService.send(msg);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the list into a Parcelable array under "param_1" and sends it as message 1000. For
     * example, a list of three watches becomes a three-element array, and an empty list sends an
     * empty array. While unbound, only the list reference is kept, so later changes to that list
     * are what gets sent after binding.
     */
    private void sendToService(List<Terminal> terminals) {
        if (coreService != null) {
            int size = terminals.size();
            Terminal[] pars = new Terminal[size];
            for (int i = 0; i < size; i++) {
                pars[i] = terminals.get(i);
            }
            Bundle data = new Bundle();
            data.putParcelableArray("param_1", pars);
            Message msg = Message.obtain(null, 1000);
            msg.setData(data);
            try {
                msg.replyTo = replyTo;
                coreService.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the held list after a send stops onServiceConnected from sending it a
            // second time.
            tempTerminals = null;
        } else {
            tempTerminals = terminals;
        }
    }

    /**
     * call up watch
     */
    @Override
    public void startVideoCall(Terminal param) {
        // Delegates to the two-argument overload with from set to 2.
        startVideoCall(param,2);
    }

    /**
     * Replaces every entry whose terminalid matches the event's watch, caches the new data, and
     * republishes the whole list even when nothing matched. With an empty or null list it returns
     * without publishing anything.
     */
    private void onEvent(Terminal terminal) {
        Logger.i("onEvent=" + terminal.terminalid);
        if (terminals == null || terminals.size() == 0) {
            return;
        }
        for (int i = 0; i < terminals.size(); i++) {
            Terminal _terminal = terminals.get(i);
            if (terminal.terminalid.equals(_terminal.terminalid)) {
                terminals.set(i, terminal);
                LoadTerminalList.cache(terminal);
            }
        }
        onNextCall(terminals);
    }

    /**
     * Exceptions thrown while delivering the list are swallowed, so a failing subscriber cannot
     * break the event or refresh path that called this.
     */
    private void onNextCall(List<Terminal> list) {
        try {
            if (subject != null) {
                subject.onNext(list);
            }
        } catch (Exception e) {

        }
    }

    private void callChatCount() {
        Logger.i("刷新微聊数量");
    }

    /**
     * 呼叫手表
     *
     * @param terminal
     */

    private void callUpAsrWatch(Terminal terminal, int from) {
        // Dials only when no call is being set up and the video type is 0. Otherwise the request
        // is dropped silently.
        if (isVideoCall || VideoUtil.getInstance().getVideoType() != 0) {
            return;
        }
        // Cancels any previous call-up subscription before marking this call as in progress.
        disposeVideo();
        isVideoCall = true;
        callTerminal = terminal;
        isCallIn = false;

        // Copies the video account into a final local so the callbacks use this call's value even
        // if the static field is overwritten before they run.
        final String _videoterminalid = videoterminalid = terminal.videoterminalid;

        peerDisplayName = terminal.name;
        callTerminalid = terminal.terminalid;

        // The video client shows the watch's relation field as the caller's display name.
        JCManager.getInstance().client.setDisplayName(callTerminal.relation);

        JCManager.getInstance().call.updateMediaConfig(AppUtil.getJFVideoMediaConfig());
        // The signalling client is created on the first call and reused after that.
        if (client == null) {
            client = new CallUpAsrClient();
        }
        // Clears the busy flag before dialing. Only a busy state reported during this call sets it
        // again.
        VideoUtil.getInstance().setTerOnCall(false);
        client
                .callupWatch(userkey, userid, callTerminal.terminalid)
                .subscribe(new Observer<CallUpResult.Result>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any error ends the attempt. A TimeoutException also posts a
                        // network-error event for the watch and reports state 2, which
                        // uploadAsrVideoState skips while canUploadAsrState is false. Other errors
                        // are only logged. Both paths end the video session through termJC.
                        isVideoCall = false;
                        Logger.e(e);
                        if (e instanceof TimeoutException) {
                            Logger.i("TimeoutException");
                            if(terminal != null)
                                EventBus.getDefault().post(new MessageEvent( Event.WATCH_VIDEO_NETWORK_ERROR,
                                        terminal.terminalid));
                            context.add(uploadAsrVideoState(
                                    terminal.terminalid,
                                    2
                            ).subscribe());
                        } else {
                            Logger.i("网络异常或超时");
                        }
                        JCManager.getInstance().termJC();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Resets the video type to 0. It also stores the subscription so
                        // disposeVideo can cancel it and adds it to compositeDisposable so
                        // onDestroy cancels it too.
                        VideoUtil.getInstance().setVideoType(0);
                        videoDis = d;
                        compositeDisposable.add(videoDis);
                    }

                    @Override
                    public void onNext(CallUpResult.Result result) {
                        // The call stays marked as in progress only while the reported state is
                        // the connection state. Any other state frees the model for a new call.
                        isVideoCall = result.state == CallUpResult.STATE_CONNECTION;
                        Logger.i("result.state==" + result.state);
                        Logger.i("JCManager.getInstance().call="+JCManager.getInstance().client.getUserId());
                        // State 0 carries a room id. For example, state 0 with roomid "r1" stores
                        // "r1" for later status reports. When video_jf is 3, it resets the client
                        // and places the call to the watch's video account with "r1" as the call
                        // parameter.
                        if (result.state == 0) {
                            boolean ret = false;
                            String roomId = result.roomid;
                            SaveData.getInstance().setRoomId(roomId);
                            String videoId = _videoterminalid;
                            Logger.i("callTerminal.video_jf="+callTerminal.video_jf);
                            Logger.i("name="+callTerminal.name);
                            Logger.i("videoId="+videoId);
                            Logger.i("roomId="+roomId);
                            // A call is placed only when video_jf is 3. For any other value ret
                            // stays false and the attempt is reported as failed with state 3.
                            if(callTerminal.video_jf == 3){
                                JCManager.getInstance().termJC();
                                try {
                                    ret = JCManager.getInstance().call.call(videoId, true,
                                            new JCCall.CallParam("AsrAPP", roomId));
                                    if (ret) {
                                        // After a successful dial, the call is set to end by
                                        // itself if the network drops.
                                        JCManager.getInstance().call.termWhenNetDisconnected = true;
                                    }
                                }catch (Exception e){
                                    Logger.e(e);
                                    ret = false;
                                }
                            }
                            if(!ret){
                                Logger.i("拨打失败");
                                // A failed dial, or a skipped one, is reported to the server with
                                // state 3, and the video type returns to 0.
                                context.add(uploadAsrVideoState(
                                        terminal.terminalid,
                                        3
                                ).subscribe());
                                VideoUtil.getInstance().setVideoType(0);
                            }else{
                                Logger.i("videotest         拨打成功="+userDefault.getVedioUserid());
                            }
                            // Returning here skips the termJC at the end of the method, so a call
                            // that was just placed is not torn down.
                            return;
                        }

                        // Every non-zero state first blocks state-2 reports. The connection and
                        // answer states allow them again and return early, because the call is
                        // still pending and must not be torn down.
                        canUploadAsrState = false;
                        if (result.state == CallUpResult.STATE_CONNECTION) {
                            Logger.i("收到指令等待接听");
                            canUploadAsrState = true;
                            return;
                        } else if (result.state == CallUpResult.STATE_ANSWER) {
                            Logger.i("用户已接听正在登录菊风");
                            canUploadAsrState = true;
                            return;
                        } else if (result.state == CallUpResult.STATE_REJECT) {
                            // A rejection records a refused-call entry in chat and posts the
                            // reject event, then falls through to the teardown below.
                            VideoUtil.getInstance().setVideoType(0);
                            Logger.i("对方已拒绝!");
                            IMUtil.addVideoRefused(userDefault.getUserid(), userDefault.getOnlyUserid(), terminal.terminalid, false, System.currentTimeMillis());
                            EventBus.getDefault().post(Event.VIDEO_CALL_REJECT);
                        } else if (result.state == CallUpResult.STATE_UNKNOWN_EXCEPTION) {
                            // This state is handled as "watch busy": an on-call entry is recorded
                            // and the busy flag is set for the UI to read.
                            VideoUtil.getInstance().setVideoType(0);
                            Logger.i("对方正忙!");
                            IMUtil.addVideoOnCall(userDefault.getUserid(), userDefault.getOnlyUserid(), terminal.terminalid, false,System.currentTimeMillis());
                            VideoUtil.getInstance().setTerOnCall(true);
                        }else if (result.state == CallUpResult.STATE_POWER_OFF){
                            VideoUtil.getInstance().setVideoType(0);
                            Logger.i("手表已经关机!");
                        } else {
                            VideoUtil.getInstance().setVideoType(0);
                            Logger.i("拨打失败");
                        }
                        // Every state that did not return ends the video session here.
                        JCManager.getInstance().termJC();
                    }
                });
    }

    @Override
    public boolean isCallIn() {
        return isCallIn;
    }

    /**
     * 上传视频通话状况
     *
     * @param terminalid
     * @param state
     * @return
     */
    @Override
    public Observable<BasicResult> uploadAsrVideoState(final String terminalid, int state) {
        // Uses the room id stored by the last state-0 result of callUpAsrWatch, so reports refer
        // to the most recent call room.
        return uploadAsrVideoState(terminalid, SaveData.getInstance().getRoomId(), state);
    }

    @Override
    public void setCanUploadAsrState(boolean can) {
    }

    @Override
    public void refreshList() {
        // Cancels a refresh still in progress so an older result cannot overwrite a newer one.
        if (refreshTerminalListDis != null && !refreshTerminalListDis.isDisposed()) {
            refreshTerminalListDis.dispose();
        }

        final long timeRefresh = System.currentTimeMillis();

        // LoadTerminalList produces the list, and applyThreadTransform sets the threads it runs
        // and is observed on.
        Observable<List<Terminal>> observable = Observable.create(new LoadTerminalList());

        observable = TextHelpers.applyThreadTransform(observable);

        observable.subscribe(new Observer<List<Terminal>>() {

            @Override
            public void onSubscribe(Disposable d) {
                refreshTerminalListDis = d;
                compositeDisposable.add(refreshTerminalListDis);
            }

            @Override
            public void onNext(List<Terminal> list) {
                // Each emitted list replaces terminals, is published, is sent to the service,
                // starts a background guardian and location check, and triggers a dot refresh. The
                // timestamp captured above is used to log how long the load took.
                Logger.i("获取手表数据耗时=" + (System.currentTimeMillis() - timeRefresh));
                terminals = list;
                onNextCall(terminals);
                // 发送给服务
                sendToService(terminals);
                checkTerminalInfo(terminals);
                EventBus.getDefault().post(Event.PIPI_DOT_REFRESH);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous list stays in place and the failure is only logged.
                Logger.e(e);
                Logger.i("获取手表数据失败=" + (System.currentTimeMillis() - timeRefresh));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void authPhone(final AuthPhone authPhone, final boolean isPass, final Terminal terminal) {
        NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
        // The accept or reject decision is sent as 1 or 0 along with the phone, IMEI and the
        // requesting account.
        AuthPhoneParams params = new AuthPhoneParams(userkey, userid, authPhone.getImei(), authPhone.getPhone(),isPass ? 1 : 0,authPhone.getAuthonlyuserid());
        Observable<BasicResult> observable2 = networkClient.socketRequest(BasicResult.class, params);

        // A non-zero server code maps to false and leaves the stored request unchanged. On success
        // the request is marked processed with the decision and saved. Accepting also refreshes
        // the watch's guardians, reloads the child user list and rechecks watch info. Either
        // outcome refreshes the information list.
        Function<BasicResult, Boolean> function2 = new Function<BasicResult, Boolean>() {
            @Override
            public Boolean apply(BasicResult basicResult) throws Exception {
                AbstractDao<AuthPhone, Long> dao = MyApplication.getInstance().getDefaultSession().getAuthPhoneDao();
                if (basicResult.code != 0) {
                    return false;
                }
                authPhone.setIsProcessed(true);
                authPhone.setIsauth(isPass);
                dao.update(authPhone);
                if (isPass) {
                    // The guardian refresh is a blocking request made inside the map, so it
                    // finishes before true is emitted.
                    refreshGuardians(terminal);
                    EventBus.getDefault().post(Event.REFRESH_CHILD_USER_LIST);
                    refreshTerminalListOtherInfo();
                    if(authPhone != null && !BlankCheckUtil.isEmptyString(authPhone.getTerminalid()))
                        EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TERMINAL_GROUP_ICON, authPhone.getTerminalid()));
                }
                EventBus.getDefault().post(Event.REFRESH_INFORMATION_LIST);

                return true;
            }
        };

        TextHelpers.applyThreadTransform(observable2.map(function2))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        // Republishes the watch list only when the server accepted the decision.
                        // Errors are ignored.
                        if (value)
                            HomeModelImp.this.onNextCall(terminals);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Blocking guardian query. On success (code 0) the guardian list is saved. On failure the
     * stored guardians are left as they were, unlike checkTerminalInfo, which removes them. The
     * watch passed in is returned unchanged.
     */
    private Terminal refreshGuardians(Terminal terminal) {
        NetworkClient mClient = MyApplication.getInstance().getNetworkClient();
        Logger.i("refreshGuardians");
        QueryWatcherListResult ret = mClient.socketBlockingRequest(QueryWatcherListResult.class, new QueryWatcherListParams(userid, userkey, terminal.terminalid));
        if (ret != null && ret.code == 0) {
            SaveTerminal
                    .getInstance()
                    .saveGuardians(terminal.terminalid, ret.result);
        }
        return terminal;
    }

    @Override
    public void refreshTerminalListOtherInfo() {
        // Does nothing until refreshList has loaded at least one watch.
        if (!BlankCheckUtil.isEmptyList(terminals)) {
            checkTerminalInfo(terminals);
        }
    }

    @Override
    public void call(String areaCode, String mobile) {
        Logger.i("areacode="+areaCode);
        Logger.i("mobile="+mobile);
        // Removes a leading "00" international prefix so the area code can be added with a plus
        // sign. For example, area code "44" and mobile "00123" become "tel:+44123". With an empty
        // area code the result is "tel:123".
        if(mobile.startsWith("00")){
            mobile = mobile.substring(2);
        }
        Uri uri = TextUtils.isEmpty(areaCode) ?
                Uri.parse("tel:" + mobile) :
                Uri.parse("tel:+" + areaCode + mobile);
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // A device with no dialer makes startActivity throw, and that exception is caught here.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<BasicResult> uploadTencentVideoState(String terminalid, int state) {
        // Reads the credentials again when subscribed and makes one blocking report. A result is
        // emitted only for code 0, so a null or failed response completes with no value. An
        // exception from the request reaches subscribers as onError.
        Observable<BasicResult> observable = Observable.create(new ObservableOnSubscribe<BasicResult>() {
            @Override
            public void subscribe(ObservableEmitter<BasicResult> emitter) throws Exception {
                Logger.i("UploadTencentState="+state);
                NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
                AppDefault appDefault = new AppDefault();
                String userid = appDefault.getUserid();
                String userkey = appDefault.getUserkey();

                BasicResult basicResult = networkClient.socketBlockingRequest(
                        BasicResult.class,
                        new UploadTencentVideoStateParams(
                                userid,
                                userkey,
                                terminalid,
                                state)
                );
                if (basicResult != null && basicResult.code == 0) {
                    if(!emitter.isDisposed())
                        emitter.onNext(basicResult);
                }
                if(!emitter.isDisposed())
                    emitter.onComplete();
            }
        });
        observable = TextHelpers.applyThreadTransform(observable);
        return observable;
    }

    @Override
    public Observable<BasicResult> uploadAsrVideoState(final String terminalid, final String roomId, final int state) {
        Observable<BasicResult> observable = Observable.create(new ObservableOnSubscribe<BasicResult>() {
            @Override
            public void subscribe(ObservableEmitter<BasicResult> emitter) throws Exception {
                Logger.i("canUploadAsrState=" + canUploadAsrState);
                Logger.i("state=" + state);
                // When canUploadAsrState is false, a state-2 report is skipped and no request is
                // made. All other states are always sent.
                if (!canUploadAsrState && state == 2) {
                    return;
                }

                NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
                AppDefault appDefault = new AppDefault();
                String userid = appDefault.getUserid();
                String userkey = appDefault.getUserkey();

                // Sends the watch id, the state and the room id with credentials read again at
                // subscription time. A result is emitted only for code 0.
                BasicResult basicResult = networkClient.socketBlockingRequest(
                        BasicResult.class,
                        new UploadAsrVideoStateParams(
                                userid,
                                userkey,
                                terminalid,
                                state,
                                roomId)
                );
                if (basicResult != null && basicResult.code == 0) {
                    if(!emitter.isDisposed())
                        emitter.onNext(basicResult);
                }
                if(!emitter.isDisposed())
                    emitter.onComplete();
            }
        });
        observable = TextHelpers.applyThreadTransform(observable);
        return observable;
    }

    @Override
    public Observable<Boolean> refreshTerminalUnreadCount() {
        // Fetches unread chat messages for each loaded watch in turn and stops between watches if
        // the subscriber is disposed. With no watches loaded it emits true straight away.
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // 处理未读信息
                if(!BlankCheckUtil.isEmptyList(terminals)) {
                    for (Terminal terminal : terminals) {
                        if(emitter.isDisposed()){
                            return;
                        }
                        TerminalUtil.getUnreadChatMsg(context, userid, terminal.terminalid);
                    }
                }
                if(!emitter.isDisposed())
                    emitter.onNext(true);
            }
        });
        observable = TextHelpers.applyThreadTransform(observable);
        return observable;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public Observable<List<Terminal>> getTerminals() {
        // Returns the live subject. A PublishSubject delivers only items sent after subscription,
        // so a new subscriber sees nothing until the next refresh or watch event.
        return subject;
    }

    @Override
    public Terminal getTerminal(String terminalid) {
        // Searches the loaded list in order by terminalid and returns the first match. It returns
        // null when the list is empty or no watch matches.
        if (terminals == null || terminals.size() == 0) {
            return null;
        }
        for (Terminal terminal : terminals) {
            if (terminal.terminalid.equals(terminalid)) {
                return terminal;
            }
        }
        return null;
    }

    /**
     * Blocking status query. Any successful response stores the reported network state for the
     * watch. The method returns true only when that state is 1. For example, a state of 10 is
     * stored but returns false. An empty id, a failed response or any exception also returns
     * false.
     */
    private boolean terminalNetWorkState(final Terminal terminal) {
        try {
            final AppDefault appDefault = new AppDefault();
            final String userid = appDefault.getUserid();
            final String userkey = appDefault.getUserkey();
            if (TextUtils.isEmpty(terminal.terminalid)) {
                return false;
            }
            final TerminalDefault terminalDefault = new TerminalDefault(terminal.terminalid);

            final TerminalNetWorkStateParams networkStateParams = new TerminalNetWorkStateParams(userid, userkey, terminal.terminalid);

            TerminalNetWorkStateResult networkstateResult = networkClient.socketBlockingRequest(TerminalNetWorkStateResult.class, networkStateParams);
            if (networkstateResult != null && networkstateResult.code == 0 && networkstateResult.result != null) {
                Logger.i(terminal.name + "=>手表状态=" + (networkstateResult.result.networkstate == 10 ? "关机" : (networkstateResult.result.networkstate == 1 ? "在线" : "离线")));
                terminalDefault.setTerminalNetWorkStatus(networkstateResult.result.networkstate);
                return networkstateResult.result.networkstate == 1;
            }
        }catch (Exception e){
        }
        return false;
    }

    @Override
    public void updateTerminalNetworkState(final Terminal terminal) {
        // Cancels an earlier check that may still be sleeping, so only the newest watch is checked
        // again.
        if (updateTerminalNetworkStateDis != null && !updateTerminalNetworkStateDis.isDisposed()) {
            updateTerminalNetworkStateDis.dispose();
        }

        updateTerminalNetworkStateDis = Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        if(emitter.isDisposed()){
                            return;
                        }
                        // Queries once. If the watch is not online, it waits 20 seconds and
                        // queries once more, which gives a watch that has just come back online
                        // time to show up. Nothing is ever emitted; the result exists only as the
                        // stored status.
                        boolean online = terminalNetWorkState(terminal);
                        try{
                            // Any exception from the sleep is swallowed. The isDisposed check
                            // after it keeps a cancelled check from querying again.
                            Thread.sleep(20000);
                        }catch (Exception ee){
                        }
                        if(!online && !emitter.isDisposed())
                            terminalNetWorkState(terminal);
                    }
                })
                .compose(new ThreadTransformer<Boolean>())
                .subscribe();
        context.add(updateTerminalNetworkStateDis);
    }

    @Override
    public Observable<LocationResult.Data> queryLocationResult(Terminal param) {
        try {
            // Returns null, not an Observable, when the watch or its id is missing or when
            // building the request throws, so callers must check for null.
            if (param != null && !TextUtils.isEmpty(param.terminalid)) {
                Observable<LocationResult> observable = MyApplication.getInstance().getNetworkClient().socketRequest(LocationResult.class, new LocationParams(userkey, param.terminalid));
                Function<LocationResult, LocationResult.Data> observer = new Function<LocationResult, LocationResult.Data>() {
                    @Override
                    public LocationResult.Data apply(LocationResult locationResult) throws Exception {
                        // Only the first location is used, and only for a successful, non-empty
                        // response. For any other response the map returns null, which RxJava 2
                        // reports to subscribers as onError instead of a value.
                        if (locationResult != null && locationResult.code == 0 && locationResult.result.size() != 0) {
                            LocationResult.Data data = locationResult.result.get(0);
                            // The server sends coordinates as integer millionths of a degree. For
                            // example, 22543096 becomes 22.543096.
                            data.latLng = new LatLng(data.googleLat / 1E6, data.googleLng / 1E6);
                            String[] array = GeocodeService
                                    .getInstance()
                                    .aMapRegeocodeSearchArray(data.latLng.latitude, data.latLng.longitude);
                            // Reverse geocoding returns {township, address}. A null array leaves
                            // both as empty strings so later display code never sees null.
                            if (array == null) {
                                data.township = "";
                                data.address = "";
                            } else {
                                data.township = array[0];
                                data.address = array[1];
                            }
                            // The resolved location is cached before it is emitted, so the cache
                            // always holds the latest successful query.
                            SaveCacheUtil.setCacheLocation(data);
                            return data;
                        }
                        return null;
                    }
                };
                return observable.map(observer).compose(new ThreadTransformer<LocationResult.Data>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setCurrentTerminal(Terminal terminal) {
        // Clears the previous watch's location, step and weather data before the switch.
        lastLocation = null;
        lastStep = null;
        lastWeather = null;
        if (coreService != null) {
            try {
                Bundle data = new Bundle();
                // Sends the selected watch as message 1005 under "param_1". While unbound only the
                // latest selection is kept, so selecting twice before binding sends just the
                // second watch.
                data.putParcelable("param_1", terminal);
                Message msg = Message.obtain(null, 1005);
                msg.setData(data);
                msg.replyTo = replyTo;
                coreService.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tempTerminal = null;
        } else {
            tempTerminal = terminal;
        }
    }

    @Override
    public void queryTerminalMessage(String terminalid) {
        // Skips a repeat query for the same watch within 60,000 ms. For example, A at 0 s runs, A
        // at 30 s is skipped, B at 31 s runs, and A at 32 s runs because the last id is now B.
        if (BlankCheckUtil.isEmptyString(terminalid)) {
            return;
        }
        if (terminalid.equals(lastTerminalMessageId) && (System.currentTimeMillis() - lastTerminalMessageTime) <= 1000 * 60) {
            return;
        }
        this.lastTerminalMessageId = terminalid;
        lastTerminalMessageTime = System.currentTimeMillis();

        // Builds the message request with the current credentials, targets the chosen watch, and
        // passes it to PushManager to fetch.
        GetTerminalMessage message = new GetTerminalMessage(context, appDefault.getUserkey(), appDefault.getUserid(),null);
        message.setTargetTerminalId(lastTerminalMessageId);
        PushManager.getPushData(message);
    }

    @Override
    public void cleanTerminal() {
        callTerminal = null;
    }

    @Override
    public Terminal getCallTerminal() {
        return callTerminal;
    }

    @Override
    public void setCallTerminal(Terminal terminal, boolean isCallIn) {
        // Stores the watch and whether the call was incoming, for a call this model did not dial.
        // isCallIn reports the direction.
        callTerminal = terminal;
        this.isCallIn = isCallIn;
    }

    @Override
    public void checkTerminalInfo(final List<Terminal> terminals) {
        // Any earlier check is cancelled first, so a null or empty list still stops a check that
        // is running.
        if (checkTerminalInfoDis != null && !checkTerminalInfoDis.isDisposed()) {
            checkTerminalInfoDis.dispose();
        }
        if (BlankCheckUtil.isEmptyList(terminals)) {
            return;
        }

        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // For each watch with an id, it syncs guardians, then location, using blocking
                // requests on an io thread. It checks for disposal between steps, so cancellation
                // stops at the next step boundary while a request already running finishes.
                // Nothing is emitted.
                for (Terminal terminal : terminals) {
                    if(terminal == null || BlankCheckUtil.isEmptyString(terminal.terminalid)){
                        continue;
                    }
                    if(emitter.isDisposed()){
                        return;
                    }
                    // 监护人
                    String currentTerminalid = terminal.terminalid;
                    QueryWatcherListResult queryWatcherListResult = networkClient.socketBlockingRequest(QueryWatcherListResult.class, new QueryWatcherListParams(userid, userkey, currentTerminalid));
                    // A successful guardian query is saved and passed to chat to update the
                    // watcher list. Any failure removes the stored guardians for that watch.
                    if (queryWatcherListResult != null && queryWatcherListResult.code == 0) {
                        SaveTerminal.getInstance().saveGuardians(currentTerminalid, queryWatcherListResult.result);
                        IMUtil.queryAddWatcherList(userid, userDefault.getOnlyUserid(), terminal.terminalid, queryWatcherListResult, true);
                    } else {
                        SaveTerminal.getInstance().removeGuardians(currentTerminalid);
                    }
                    if(emitter.isDisposed()){
                        return;
                    }
                    LocationResult.Data data = AppNetwork.getLocation(terminal.terminalid);
                    // A missing location removes the stored one, so a stale position is not shown.
                    if (data != null) {
                        Logger.i("saveLocation              6");
                        SaveTerminal
                                .getInstance()
                                .saveLocation(currentTerminalid, data);

                    } else {
                        SaveTerminal.getInstance().removeLocation(currentTerminalid);
                    }
                    if(emitter.isDisposed()){
                        return;
                    }
                }
            }
        });

        checkTerminalInfoDis = observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
        context.add(checkTerminalInfoDis);
    }

    /**
     * Public subjects for the selected watch's location, steps and weather. onDestroy completes
     * them along with the list subject.
     */
    public PublishSubject<LocationResult.Data> locationSubject = PublishSubject.create();
    public PublishSubject<QueryStepDayListResult.Data> stepSubject = PublishSubject.create();
    public PublishSubject<Weather> weatherSubject = PublishSubject.create();

    public PublishSubject<ArrayList<Object>> pipiSubject = PublishSubject.create();

    /**
     * 启动手表视频通话
     *
     * @param param
     */
    @Override
    public void startVideoCall(final Terminal param, final int from) {
        // A null watch does nothing.
        if (param == null) {
            return;
        }
        Logger.i("startVideoCall");
        // When the video client's state is anything other than 2, it logs out and starts a new
        // login, then returns without calling. The user has to start the call again after the
        // login completes.
        if (MtcCli.Mtc_CliGetState() != 2) {
            JCManager.getInstance().client.logout();
            Logger.i("无法登录菊风服务器");
            justalkLogin();
            return;
        }
        // RxPermissions emits one combined value for camera and microphone, so the call proceeds
        // only when both are granted. A denial does nothing.
        context.add(new RxPermissions(context)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            callUpAsrWatch(param, from);
                        }
                    }
                }));
    }

    @Override
    public void loginJustTalkCloud(){
        // The network listener is registered only once, since the null check skips later calls.
        // onDestroy unregisters it.
        if (mNetworkHelper == null) {
            mNetworkHelper = new NetworkHelper(context);
            mNetworkHelper.setOnNetworkCallback(new OnNetworkCallback() {
                @Override
                public void network(boolean is) {
                    // Each time the network reports it is available, a login is scheduled on the
                    // main thread 10 ms later. This method does not log in straight away.
                    if (is) {
                        context.add(Observable.timer(10, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long along) throws Exception {
                                        Logger.i("network=" + true);
                                        justalkLogin();
                                    }
                                }));
                    }
                }
            });
            mNetworkHelper.register();
        }
    }

    private void justalkLogin(){
        Logger.i("justalkLogin");
        // An expired token posts LOGIN_ERROR and skips the login. A null video user id skips it
        // without any event.
        String userId = userDefault.getVedioUserid();
        String token = userDefault.getVideoAppToken();
        Logger.i("videoAppToken=" + (TextUtils.isEmpty(token) ? "empty" : "set"));
        if(isJustalkTimeOut()){
            EventBus.getDefault().post(Event.LOGIN_ERROR);
            Logger.i("菊风Token过期");
            return;
        }
        if (userId != null) {
            JCClient.LoginParam _param = new JCClient.LoginParam();
            JCManager.getInstance().client.setServerAddress("http:cn.router.justalkcloud.com:8080");
            JCManager.getInstance().client.login(userId, token, _param);
            Logger.i("登录菊风服务器");
        }
    }

    /**
     *  Token过期
     * @return
     */
    private boolean isJustalkTimeOut(){
        // A missing UserDefault counts as expired.
        if(userDefault == null){
            return true;
        }
        String videoTime = userDefault.getVideoTime();
        Logger.i("videoTime="+videoTime);
        // A missing or unparsable stored time leaves time at 0, so the elapsed time equals the
        // current epoch milliseconds and the token counts as expired.
        long time = 0;
        try {
            time = Long.parseLong(videoTime);
        }catch (Exception e){

        }

        long time1 = System.currentTimeMillis();
        // 24 × 60 × 60 × 1000 = 86,400,000 ms. A token stored 1,000,000 ms ago is valid. One
        // stored 90,000,000 ms ago is expired. At exactly the limit it is still valid because the
        // comparison is strict.
        long videoTimeout = 24*60*60*1000;

        if((time1-time)>videoTimeout){
            return true;
        }
        return false;
    }

    @Override
    public void disposeVideo() {
        // Cancels only the call-up subscription, not a call session already placed, and frees the
        // model for a new call.
        if (videoDis != null && !videoDis.isDisposed()) {
            videoDis.dispose();
        }

        isVideoCall = false;
    }

    @Override
    public void getConfig() {
        context.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Blocking storage-config fetch. The settings are saved only when both the access
                // key id and the url are non-empty, and bucket is saved as received.
                OssRequest request = new OssRequest(userid, userkey);
                OssParameterResult ossParameterResult = networkClient.socketBlockingRequest(OssParameterResult.class, request);
                if(ossParameterResult != null && ossParameterResult.code == 0){
                    OssParameterResult.Result result = ossParameterResult.result;
                    String accesskeyid = result.accesskeyid;
                    String bucket = result.bucket;
                    String url = result.url;
                    if(!TextUtils.isEmpty(accesskeyid) && !TextUtils.isEmpty(url)){
                        Logger.i("oss success");
                        AppDefault appDefault = new AppDefault();
                        appDefault.setOssConfig(accesskeyid, bucket, url);
                    }else{
                        Logger.i("oss failed");
                    }
                }else{
                    Logger.i("oss error");
                }

                new AppDefault();
                MyApplication.getInstance().getNetworkClient();

            }
        })
                .compose(new ThreadTransformer<Boolean>())
                .subscribe());
    }

    @Override
    public Observable<GetJufengTokenResult> getJCInitializeParams() {
        Observable<GetJufengTokenResult> observable = Observable.create(new ObservableOnSubscribe<GetJufengTokenResult>() {
            @Override
            public void subscribe(ObservableEmitter<GetJufengTokenResult> emitter) throws Exception {
                // Reads the credentials and the video user id when subscribed and requests the
                // video client's token with them. A result is emitted only for code 0; otherwise
                // the Observable completes with no value.
                NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();

                AppDefault appDefault = new AppDefault();
                String userid = appDefault.getUserid();
                String userkey = appDefault.getUserkey();
                UserDefault userDefault = new UserDefault(userid);
                String vediouid = userDefault.getVedioUserid();

                GetJufengTokenResult result = networkClient.socketBlockingRequest(GetJufengTokenResult.class, new GetJufengTokenParams(userid, userkey, vediouid));
                if (result != null && result.code == 0) {
                    if(!emitter.isDisposed())
                        emitter.onNext(result);
                }
                if(!emitter.isDisposed())
                    emitter.onComplete();

            }
        });
        observable = TextHelpers.applyThreadTransform(observable);

        return observable;
    }

    @Override
    public void deleteTerminalData(final String terminalid) {
        // An empty id does nothing. Otherwise all cleanup runs on an io thread with no subscriber
        // and is not tied to the screen, so it continues after the screen is destroyed.
        if(BlankCheckUtil.isEmptyString(terminalid)){
            return;
        }
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Chat types "1" and "2" are each cleared along with their clean-time records.
                deleteIMChat(terminalid, "1");
                deleteIMChat(terminalid, "2");
                IMUtil.cleanCleanTime(terminalid, "1");
                IMUtil.cleanCleanTime(terminalid, "2");
                DaoSession daoSession = MyApplication.getInstance().getDefaultSession();
                // Deletes this user's rows for the watch from eleven DAO tables, and skips all of
                // them when no database session exists.
                if(daoSession != null) {
                    DbManager.deleteIsLowbat(daoSession.getIsLowbatDao(), userid, terminalid);
                    DbManager.deleteSosMsg(daoSession.getSosMsgDao(), userid, terminalid);
                    DbManager.deletePushFencing(daoSession.getPushFencingDao(), userid, terminalid);
                    DbManager.deleteAuthPass(daoSession.getAuthPassDao(), userid, terminalid);
                    DbManager.deleteAuthPassMsg(daoSession.getAuthPassMsgDao(), userid, terminalid);
                    DbManager.deleteAuthPhone(daoSession.getAuthPhoneDao(), userid, terminalid);
                    DbManager.deleteOwnerChange(daoSession.getOwnerChangeDao(), userid, terminalid);
                    DbManager.deleteDelUserMsg(daoSession.getDelUserMsgDao(), userid, terminalid);
                    DbManager.deleteKickUser(daoSession.getKickUserDao(), userid, terminalid);
                    DbManager.deleteMsgData(daoSession.getMsgDataDao(), userid, terminalid);
                    DbManager.deleteSMSMessage(daoSession.getSMSMessageDao(), userid, terminalid);
                }
                SaveTerminal.getInstance().removeTerminal(terminalid);
                try{
                    // The watch's group icon is cached under its id plus "group_icon". Failures
                    // deleting it are logged and do not stop the cleanup.
                    ACache mACache = ACache.get(terminalid + "group_icon");
                    if(mACache != null) {
                        mACache.delete();
                        mACache.close();
                    }
                }catch (Exception e){
                    Logger.e(e);
                }
                Logger.i("删除手表数据完成=>" + terminalid);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    private void deleteIMChat(String terminalid, String chatType){
        // Gets the messages to delete for the watch and chat type. An empty result returns early.
        List<IMChatMessage> lists = DbManager.queryIMMessageDelete(
                userid,
                terminalid,
                chatType,
                true
        );
        if(lists.size() == 0){
            return;
        }
        for (IMChatMessage msg : lists) {
            // For messages with status 2 whose filetype is not "3", content is used as a local
            // file path, and the file is deleted if it exists.
            if(msg.getStatus() == 2 && !"3".equals(msg.getFiletype())){
                File file = new File(msg.getContent());
                if(file.exists()){
                    file.delete();
                }
            }
        }
        // All matched rows are deleted in a single transaction with deleteInTx.
        MyApplication.getInstance().getDefaultSession().getIMChatMessageDao().deleteInTx(lists);
    }

    @Override
    public Observable<QueryProductPictureResult.Result> queryProductPicture(Terminal terminal) {
        Function<QueryProductPictureResult, QueryProductPictureResult.Result> function2 = new Function<QueryProductPictureResult, QueryProductPictureResult.Result>() {
            @Override
            public QueryProductPictureResult.Result apply(QueryProductPictureResult result) throws Exception {
                // A non-zero code becomes a ServerExecption carrying that code, so subscribers see
                // server failures through onError.
                if (result.code != 0) {
                    throw new ServerExecption(result.code);
                }

                return result.result;
            }
        };

        NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
        // Unlike the other queries here, this request goes through socketRequestV5.
        Observable<QueryProductPictureResult> observable2 = networkClient.socketRequestV5(QueryProductPictureResult.class, new QueryProductPictureParams(userid, userkey, terminal.terminalid));
        Observable<QueryProductPictureResult.Result> observable3 = observable2.map(function2);

        observable3 = TextHelpers.applyThreadTransform(observable3);

        return observable3;
    }
}

/*
 * Runs the home screen, which shows the user's watch terminals and reacts to pushes and bus events
 * about them. afterViews registers for EventBus events, loads terminals through the model and, on
 * the first non-empty list, fetches video credentials. onStart and onDestroy add and remove this
 * activity as a PushManager listener. Notification JSON, from a tapped notification or a
 * PushNotification event, flows through checkClickNitifi, handerJsonParames and
 * handerNotificationMessage, which fetch push data, dismiss a call or open the incoming-call
 * screen. mTerminals is the shared list that most handlers search by terminalid. A call payload
 * arriving while it is still null is parked in mTempParamjson and replayed when a list arrives.
 */
package com.normezo.kwatchmanager.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.bean.NormezoMutex;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.PushNotification;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.logic.GetIMChatMessage;
import com.normezo.kwatchmanager.logic.GetTerminalMessage;
import com.normezo.kwatchmanager.logic.IMUtil;
import com.normezo.kwatchmanager.logic.PushManager;
import com.normezo.kwatchmanager.logic.call.CallManager;
import com.normezo.kwatchmanager.network.response.GetJufengTokenResult;
import com.normezo.kwatchmanager.ui.activity.BindRefuseActivity_;
import com.normezo.kwatchmanager.ui.callin.CallInActivity_;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.editTerminal.EditTerminalActivity_;
import com.normezo.kwatchmanager.ui.helper.AppMainHelper;
import com.normezo.kwatchmanager.ui.video.JCManager;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppIntentUtil;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.AuthCodeMetex;
import com.normezo.kwatchmanager.utils.GetuiUtil;
import com.normezo.kwatchmanager.utils.HomeActUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PushUtil;
import com.normezo.kwatchmanager.utils.SaveData;
import com.normezo.kwatchmanager.utils.SaveTerminal;
import com.normezo.kwatchmanager.utils.StringUtil;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.utils.VideoUtil;
import com.normezo.kwatchmanager.view.KotlinTransfer;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.obdevex.hollywood.dao.DaoSession;
import unnamed.TextHelpers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;

//process asr callin
public class HomeActivity extends BaseActivity implements PushManager.EiotMessageListener, PushManager.IMMessageListener, PushManager.SingleMessageListener {
    public static String NEED_REFRESH = "need_refresh";
    /**
     * Neither view field is assigned in this class. afterViews and most handlers use model without
     * a null check, so it must be set before they run.
     */
    public
    HomeModelImp model;
    public
    HomeViewDelegate viewDelegate;

    /**
     * Setup order matters here. mUserDefault is built first because the call handling reads it.
     * EventBus registration comes before getTerminals, so bus events posted while the list loads
     * reach this activity. CallManager gets the model as its call handler before any terminal data
     * exists.
     */
    public void afterViews() {
        mUserDefault = new UserDefault(new AppDefault().getUserid());
        EventBus.getDefault().register(this);
        JCManager.getInstance().initialize(getApplication());
        model.getConfig();

        CallManager.setCallHandler(model);

        getTerminals();
        // Each Terminal the view emits as needing a network-state update is passed back to the
        // model. The subscription is handed to add() with the activity's other subscriptions.
        add(viewDelegate.updateNetworkState().subscribe(new Consumer<Terminal>() {
            @Override
            public void accept(Terminal terminal) throws Exception {
                model.updateTerminalNetworkState(terminal);
            }
        }));

        AppUtil.checkAgreementUpdate(this);

        // Created last. The field starts null, which is why onDestroy checks it before calling
        // onDestory.
        mAppMainHelper = new AppMainHelper(this);
        mAppMainHelper.initMain();
    }


    @Override
    public Model getModel() {
        return this.model;
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return this.viewDelegate;
    }

    @Override
    public void onBackPressed() {
        // Writes 0, the same value onDestroy writes, before the default back handling runs.
        HomeActUtil.getInstance().setHomeActState(0);
        super.onBackPressed();
    }

    /**
     * Everything before super.onCreate runs first, so the base class starts its setup with these
     * already in place: home state 1, video type 0, emptied SaveTerminal and SaveData caches, and
     * a started PushManager.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        HomeActUtil.getInstance().setHomeActState(1);
        // viewDelegate may still be null at this point. The model is only handed over when it
        // exists.
        if (null != viewDelegate) {
            viewDelegate.setModel(model);
        }
        MobSDK.submitPolicyGrantResult(true, null);
        VideoUtil.getInstance().setVideoType(0);
        SaveTerminal.getInstance().clean();
        SaveData.getInstance().clean();
        PushManager.start();
        super.onCreate(savedInstanceState);
    }

    /**
     * Undoes the three listener registrations from onStart, and the EventBus registration, helper
     * and JCManager initialization from afterViews. The listeners are removed before
     * super.onDestroy and the rest after it.
     */
    @Override
    public void onDestroy() {
        HomeActUtil.getInstance().setHomeActState(0);
        PushManager.unRegisterEiotMessageListener(this);
        PushManager.unRegisterIMMessageListener(this);
        PushManager.unRegisterSingleMessageListener(this);
        super.onDestroy();
        if (mAppMainHelper != null) {
            mAppMainHelper.onDestory();
        }
        // Pairs with AppUtil.weekUpScreen, which the incoming-call path uses when the activity is
        // not in the foreground.
        AppUtil.distoryWeekUp(this);
        EventBus.getDefault().unregister(this);
        JCManager.getInstance().uninitialize();
        // Drops any stored tapped-notification payload so it is not handled after this activity is
        // gone.
        SaveData.getInstance().cleanNotifiData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, and the view delegate decides what it does.
        // Every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewDelegate.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * On returning from the stopped state, the activity re-checks the H5 cid and replays any
     * stored notification payload against the current list. It also posts a network-state request.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (viewDelegate != null) {
            viewDelegate.checkH5Cid();
        }
        checkClickNitifi();
        // Handled by this same activity in onEventMainThread(Event), which updates the network
        // state of the terminal currently selected in the view.
        EventBus.getDefault().post(Event.NET_TERMINAL_NETWORK_STATE);
        // Video type 0 makes a later '218' push eligible to open the incoming-call screen, and
        // makes a '219' hang-up push do nothing beyond clearing the call notification.
        VideoUtil.getInstance().setVideoType(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-initializes the push client on every resume, not only on first creation.
        GetuiUtil.getInstance().reInitGetui(this);

    }

    /**
     * Listeners are registered on every start but removed only in onDestroy, so they stay
     * registered while the activity is stopped.
     */
    @Override
    public void onStart() {
        HomeActUtil.getInstance().setShowHome(true);
        super.onStart();
        PushManager.registerEiotMessageListener(this);
        PushManager.registerIMMessageListener(this);
        PushManager.registerSingleMessageListener(this);
    }

    @Override
    public void onStop() {
        // Cleared before super.onStop, mirroring onStart, which sets it before super.onStart.
        HomeActUtil.getInstance().setShowHome(false);
        super.onStop();

    }

    private UserDefault mUserDefault;
    /**
     * Set by an UPDATE_TERMINAL_GROUP_ICON_BEF bus event. The next terminal list emission consumes
     * it, posts UPDATE_TERMINAL_GROUP_ICON once for needUpdateGroupTerminalId, and resets it.
     */
    private boolean needUpdateGroupIcon = false;
    private String needUpdateGroupTerminalId = "";
    /**
     * Latest list emitted by model.getTerminals(). It stays null until the first emission, and
     * handerNotificationMessage uses that null to decide whether to park a payload.
     */
    public List<Terminal> mTerminals;
    public static long callTime = 0;
    /**
     * Kept so that a new token request can cancel one still in flight.
     */
    private Disposable juFengDis = null;
    /**
     * Same role as juFengDis, for the unread-count refresh in updateMessageCount.
     */
    private Disposable refreshTerUnReadDis = null;
    /**
     * Makes getJUfengToken run only for the first non-empty list. After that, only a LOGIN_ERROR
     * event requests the token again.
     */
    private boolean isInitJF = false;

    private AppMainHelper mAppMainHelper = null;

    /**
     * Subscribes to the model's terminal stream first and only then calls refreshList, so the
     * subscription is in place before data is pushed. Each emission replaces mTerminals, replays
     * any parked payload, handles a stored notification tap, updates the view and performs any
     * pending group-icon update. The body of onNext is wrapped in try so a failure in one emission
     * is logged instead of escaping onNext.
     */
    private void getTerminals() {
        model.getTerminals().subscribe(new Observer<List<Terminal>>() {
            @Override
            public void onError(Throwable e) {
                // Any error from the terminal stream ends the session through AppUtil.logout.
                AppUtil.logout();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<Terminal> t) {
                try {
                    // A null or empty list never triggers the token request. The list is still
                    // stored and shown below.
                    if (null != t && t.size() > 0) {
                        if (!isInitJF) {
                            isInitJF = true;
                            getJUfengToken();
                        }
                    }
                    // Must be assigned before the parked payload is replayed. Otherwise
                    // handerNotificationMessage would still see null and park it again.
                    mTerminals = t;
                    if (!TextUtils.isEmpty(mTempParamjson)) {
                        // The payload is copied and cleared before it is handled. If handling
                        // parks it again (for example when t is null), the new value is not wiped
                        // afterwards.
                        String tempJson = mTempParamjson;
                        mTempParamjson = null;
                        handerJsonParames(tempJson);
                    }
                    // A notification tapped before the list existed was dropped by earlier calls.
                    // This call handles one stored since then, now that terminals can be matched.
                    checkClickNitifi();
                    viewDelegate.setTerminals(t);
                    Logger.i("mTerminals.size=" + (null == mTerminals ? 0 : mTerminals.size()));
                    if (needUpdateGroupIcon) {
                        needUpdateGroupIcon = false;
                        if (!BlankCheckUtil.isBlank(needUpdateGroupTerminalId)) {
                            EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TERMINAL_GROUP_ICON, needUpdateGroupTerminalId));
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            }

            @Override
            public void onComplete() {
            }
        });
        model.refreshList();
    }

    /**
     * Cancels any earlier request still running, then asks the model for the video init params. On
     * success the app key, token and time are saved per user and the model logs in. Errors are
     * ignored, so a failed request leaves the saved values unchanged until a LOGIN_ERROR event
     * calls this again.
     */
    private void getJUfengToken() {
        if (null != juFengDis && !juFengDis.isDisposed()) {
            juFengDis.dispose();
        }
        model.getJCInitializeParams().subscribe(new Observer<GetJufengTokenResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                juFengDis = disposable;
                addDisposable(juFengDis);
            }

            @Override
            public void onNext(GetJufengTokenResult result) {
                // Built fresh from the current AppDefault user id instead of reusing mUserDefault.
                UserDefault ud = new UserDefault(new AppDefault().getUserid());
                GetJufengTokenResult.Data data = result.result;
                ud.setVideoAppKey(data.appkey);
                ud.setVideoAppToken(data.token);
                ud.setVideoTime(data.time);
                // the token itself is a credential and is not written to the log
                Logger.i("result.token=" + (TextUtils.isEmpty(data.token) ? "" : "***"));
                Logger.i("getJUfengToken=" + data.time);
                // Runs only after all three values are saved to UserDefault.
                model.loginJustTalkCloud();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Holds a payload parked by handerNotificationMessage while mTerminals is null. getTerminals
     * replays it through handerJsonParames on the next emission and clears it.
     */
    private String mTempParamjson;

    /**
     * Consumes the payload SaveData holds for a tapped notification. With an empty list or a blank
     * payload it is simply dropped. When its terminalId matches a loaded terminal, the payload
     * goes through handerJsonParames and then AppIntentUtil.intentJson opens the matching screen.
     * An unknown or missing terminalId drops it silently. Every branch clears the stored payload,
     * so each one is handled at most once.
     */
    private void checkClickNitifi() {
        if (BlankCheckUtil.isEmptyList(mTerminals) || BlankCheckUtil.isBlank(SaveData.getInstance().getNotifiJson())) {
            SaveData.getInstance().cleanNotifiData();
        } else {
            String json = SaveData.getInstance().getNotifiJson();
            // Cleared before parsing, so malformed JSON cannot make the same payload come back on
            // the next call.
            SaveData.getInstance().cleanNotifiData();
            Logger.i("notifiJson=" + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!BlankCheckUtil.isBlank(jsonObject.optString("terminalId"))) {
                    String terminalid = jsonObject.optString("terminalId");
                    for (Terminal terminal : mTerminals) {
                        if (null != terminal && terminalid.equals(terminal.terminalid)) {
                            handerJsonParames(json);
                            AppIntentUtil.intentJson(jsonObject, terminal, this);
                            // Only the first terminal with a matching id is used.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(e);
                SaveData.getInstance().cleanNotifiData();
            }
        }
    }

    /**
     * Routes a push payload by its pushTtype and pType fields. pushTtype '1', or '218' with pType
     * '201', builds a GetIMChatMessage for the payload's terminal and passes it to
     * PushManager.getPushData. pTypes 13, 219, 218, 222 and 223 go to handerNotificationMessage.
     * Any other pType under '218' becomes a GetTerminalMessage carrying the whole JSON. Example:
     * {"pushTtype":"218","pType":"219","terminalId":"X"} arrives at handerNotificationMessage as a
     * hang-up.
     */
    private void handerJsonParames(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            AppDefault ad = new AppDefault();
            // optString returns an empty string for a missing key, which matches no case, so the
            // payload is ignored.
            switch (jsonObject.optString("pushTtype")) {
                case "1":
                    GetIMChatMessage getIMChatMessage = new GetIMChatMessage(HomeActivity.this, ad.getUserkey(), ad.getUserid(), true);
                    getIMChatMessage.setTargetTerminalId(jsonObject.optString("terminalId"));
                    PushManager.getPushData(getIMChatMessage);
                    break;
                case "218":
                    String pType = jsonObject.optString("pType");
                    switch (pType) {
                        case "201":
                            GetIMChatMessage chatMessage = new GetIMChatMessage(HomeActivity.this, ad.getUserkey(), ad.getUserid(), true);
                            chatMessage.setTargetTerminalId(jsonObject.optString("terminalId"));
                            PushManager.getPushData(chatMessage);
                            break;
                        // Of these five, handerNotificationMessage acts only on '219' and '218'.
                        // The others reach its loop but match no case there.
                        case "13":
                        case "219":
                        case "218":
                        case "222":
                        case "223":
                            handerNotificationMessage(jsonObject);
                            break;

                        default:
                            PushManager.getPushData(new GetTerminalMessage(HomeActivity.this, ad.getUserkey(), ad.getUserid(), jsonObject, true));
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles call signalling for one terminal: pType '219' is a hang-up and '218' is an incoming
     * call. The payload's terminalId is compared with each loaded terminal, and an id that matches
     * nothing has no effect.
     */
    private void handerNotificationMessage(JSONObject jsonObject) {   //ASR
        String pType = jsonObject.optString("pType");
        String terminalid = jsonObject.optString("terminalId");
        Logger.i("handerNotificationMessage.terminalid=" + terminalid);
        // Only null parks the payload. An empty list just means no terminal matches, and the
        // payload is dropped.
        if (null == mTerminals) {
            mTempParamjson = jsonObject.toString();
            return;
        }
        for (Terminal terminal : mTerminals) {
            if (terminal.terminalid.equals(terminalid)) {
                switch (pType) {
                    case "219":
                        Logger.i("asr视频通话挂断");
                        // The call notification and the stored call payload are cleared whatever
                        // the video type is.
                        PushUtil.getInstance().cancleVideoNotifi();
                        SaveData.getInstance().setVideoNotifiStr(null);
                        // With video type 0 there is nothing more to close. Any other value posts
                        // CLOSE_CALLIN_ACTIVITY with the roomid and ends the session through
                        // JCManager.termJC().
                        if (VideoUtil.getInstance().getVideoType() == 0) {
                            // This return leaves the whole method, not just the loop.
                            return;
                        } else {
                            //过了呼叫页面
                            try {
                                // optString never throws for a missing key. A payload without
                                // roomid posts an empty room id.
                                String roomId = jsonObject.optString("roomid");
                                Logger.i("roomId==" + roomId);
                                EventBus.getDefault().post(new MessageEvent(Event.CLOSE_CALLIN_ACTIVITY, roomId));
                            } catch (Exception e) {
                                Logger.e(e);
                            }
                            Logger.i("asr视频通话挂断");
                            JCManager.getInstance().termJC();
                        }
                        break;
                    case "218":
                        //call

                        SaveData.getInstance().setVideoNotifiStr(null);
                        String time = jsonObject.optString("time");
                        Logger.i("time=" + time);
                        Logger.i("videoType=" + VideoUtil.getInstance().getVideoType());
                        Logger.i("videoNotifiStr=" + SaveData.getInstance().getVideoNotifiStr());
                        try {
                            // The payload time is read as epoch milliseconds. Example: time
                            // 1,000,000 and now 1,070,000 give a difference of 70,000, which is
                            // over 60,000, so the call counts as timed out. A blank time skips the
                            // whole call handling. A non-numeric time throws
                            // NumberFormatException, which the outer catch prints.
                            long tempTime = System.currentTimeMillis();
                           if (!TextUtils.isEmpty(time)){
                               long webTime = Long.parseLong(time);
                               long mSubtract = tempTime - webTime;
                               if (mSubtract > 60 * 1000) {
                                   //已超时
                                   Logger.i("已超时");
                                   // Records a video-timeout entry for this user and terminal in
                                   // the chat history.
                                   IMUtil.addVideoTimeout(mUserDefault.getUserid(), mUserDefault.getOnlyUserid(), terminal.terminalid, true, System.currentTimeMillis());
                                   try {
                                       String roomId = jsonObject.optString("roomid");
                                       Logger.i("roomId==" + roomId);
                                       // Reports state 3 for the room, the same value the busy
                                       // branch reports below.
                                       add(model.uploadAsrVideoState(terminalid, roomId, 3).subscribe());
                                   } catch (Exception e) {
                                       Logger.e(e);
                                   }

                               } else {
                                   // The call screen opens only when video type is 0 and no call
                                   // payload is stored. Otherwise the call is answered as busy.
                                   if (VideoUtil.getInstance().getVideoType() == 0 && BlankCheckUtil.isBlank(SaveData.getInstance().getVideoNotifiStr())) {
                                       try {
                                           String roomId = jsonObject.optString("roomid");
                                           Logger.i("roomId==" + roomId);
                                           // The room id is saved to SaveData before the call
                                           // screen is started or notified.
                                           SaveData.getInstance().setRoomId(roomId);
                                       } catch (Exception e) {
                                           Logger.e(e);
                                       }
                                       TerminalUtil.updateNetConnected(terminal.terminalid);
                                       String s = jsonObject.toString();
                                       // The call screen receives the matched Terminal and the raw
                                       // JSON under the keys "terminal" and "paramJson".
                                       Intent intent = new Intent(HomeActivity.this, CallInActivity_.class);
                                       intent.putExtra("terminal", terminal);
                                       intent.putExtra("paramJson", s);
                                       // When home is in the foreground, the call screen starts
                                       // directly. Otherwise the screen is woken and the call is
                                       // announced through a notification.
                                       if (HomeActUtil.getInstance().isForeground()) {
                                           startActivity(intent);
                                       } else {
                                           AppUtil.weekUpScreen(this);
                                           boolean isVivo = AppUtil.isVivo();
                                           Logger.i("isVivo=" + isVivo);
                                           // Android 10 (API 29) and later restricts starting
                                           // activities from the background, so there the call
                                           // screen is offered only through a notification: the
                                           // full-screen style unless AppUtil.isVivo() is true.
                                           // Below API 29 the activity also starts directly unless
                                           // isVivo() is true, and a plain notification is posted
                                           // in both cases.
                                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                               Logger.i("pushVideoScreenNotifi");
                                               if (isVivo) {
                                                   PushUtil.getInstance().pushVideoNotifi(getString(R.string.call_in_video), terminal.name + getString(R.string.call_in_video_content), intent);
                                               } else {
                                                   PushUtil.getInstance().pushVideoScreenNotifi(getString(R.string.call_in_video), terminal.name + getString(R.string.call_in_video_content), intent);
                                               }

                                           } else {
                                               Logger.i("pushVideoNotifi");
                                               if (!isVivo) {
                                                   startActivity(intent);
                                               }
                                               PushUtil.getInstance().pushVideoNotifi(getString(R.string.call_in_video), terminal.name + getString(R.string.call_in_video_content), intent);
                                           }
                                           // Only the background path saves the payload as the
                                           // pending call. A later '219' hang-up clears it.
                                           SaveData.getInstance().setVideoNotifiStr(jsonObject.toString());
                                       }

                                   } else {
                                       // Busy branch: records an on-call entry in the chat history
                                       // and reports state 3 for the room.
                                       Logger.i("app正忙");
                                       //正在通话 视频通话中
                                       IMUtil.addVideoOnCall(mUserDefault.getUserid(), mUserDefault.getOnlyUserid(), terminal.terminalid, true, System.currentTimeMillis());
                                       try {
                                           String roomId = jsonObject.optString("roomid");
                                           Logger.i("roomId==" + roomId);
                                           add(model.uploadAsrVideoState(terminalid, roomId, 3).subscribe());
                                       } catch (Exception e) {
                                           Logger.e(e);
                                       }
                                   }

                               }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        }
    }


    @Override
    public void AnalyticsRecord() {
    }

    /**
     * EiotMessageListener
     */
    @Override
    public void onNewEiotMessage(String terminalId, int pushType, int[] eiotType) {
        model.getTerminal(terminalId);
        String userid = new AppDefault().getUserid();
        DaoSession session = MyApplication.getInstance().getDefaultSession();
        // A raw list, because it mixes three record types that the loop tells apart with
        // instanceof.
        List list = new ArrayList();

        // eiotType needs at least seven entries. A shorter array throws
        // ArrayIndexOutOfBoundsException here or at the later checks.
        if (eiotType[2] != 0) {
            // sos msgs
            list.addAll(DbManager.querySosMsg(session.sosMsgDao, userid, terminalId, false, true));
            eiotType[2] = 0;
        }
        if (eiotType[5] != 0) {
            // pass auth
            list.addAll(DbManager.queryAuthPass(session.authPassDao, userid, terminalId, false, true));
            eiotType[5] = 0;
        }
        if (eiotType[6] != 0) {
            // pass phone
            list.addAll(DbManager.queryAuthPhone(session.authPhoneDao, userid, terminalId, false, true));
            eiotType[6] = 0;
        }

        if (!BlankCheckUtil.isEmptyList(list)) {
            // 只展示一条拒绝
            boolean isRefused = false;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object o = iterator.next();
                if (null == o) {
                    continue;
                }

                // Each record has its own try, so one failing record does not stop the others.
                try {
                    if (o instanceof AuthPass) {
                        // Dialog
                        if (((AuthPass) o).getIspass()) {
                            // The dialog observable does nothing until it is subscribed here.
                            Disposable disposable = showDialog((AuthPass) o).subscribe();
                            add(disposable);
                        } else {
                            isRefused = true;
                        }
                    } else if (o instanceof AuthPhone) {
                        showDialog((AuthPhone) o);
                    } else if (o instanceof SosMsg) {
                        showDialog((SosMsg) o);
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            }

            // One refuse screen opens, after all records are processed.
            if (isRefused) {
                BindRefuseActivity_.intent(this).start();
            }

            // Reached only when at least one record was found.
            updateMessageCount();
        }
    }

    /**
     * Registered as a listener in onStart, but IM and single messages are ignored here.
     */
    @Override
    public void onNewIMMessage(String terminalId, int pushType) {
    }

    @Override
    public void onNewSingleMessage(String terminalId, int pushType) {
    }

    /**
     * Maps an activity type to an action for one loaded terminal. Types 1, 2, 3 and 5 open the
     * heart-rate, temperature, sleep and workout screens through the app's KotlinTransfer, using
     * the health data uid. Type 4 records analytics and starts a video call through the model. A
     * non-positive type, blank id, empty list, unknown terminal or missing healthData ends early,
     * so even a video call needs healthData. Other types do nothing.
     */
    private void sendActivityType(int activityType, String terminalId) {
        if (activityType <= 0 || BlankCheckUtil.isBlank(terminalId) || BlankCheckUtil.isEmptyList(mTerminals)) {
            return;
        }

        Terminal terminal = null;
        for (Terminal t : mTerminals) {
            if (null != t && terminalId.equals(t.terminalid)) {
                terminal = t;
                break;
            }
        }

        if (terminal == null || terminal.healthData == null) {
            return;
        }
        Logger.i("sendActivityType=" + activityType);
        KotlinTransfer kotlinTransfer;
        switch (activityType) {
            case 1: // 心率
                kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
                if (kotlinTransfer != null && terminal.healthData != null)
                    kotlinTransfer.navigateToHeartRate(this, terminal.healthData.getUid());
                break;
            case 2: // 体温
                kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
                if (kotlinTransfer != null && terminal.healthData != null)
                    kotlinTransfer.navigateToTemperature(this, terminal.healthData.getUid());
                break;
            case 3: // 睡眠
                kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
                if (kotlinTransfer != null && terminal.healthData != null)
                    kotlinTransfer.navigateToSleep(this, terminal.healthData.getUid());
                break;
            case 4: // 视频通话
                AnalyticsUtil.record("CHAT_VID_C");
                model.startVideoCall(terminal);
                break;
            case 5: // 运动
                kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
                if (kotlinTransfer != null  && terminal.healthData != null) {
                    kotlinTransfer.navigateToWorkout(this, terminal.healthData.getUid());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a lazy Observable: subscribing shows the auth-result dialog. It never emits or
     * completes, so subscribing only triggers the dialog. For a pass, the button opens
     * EditTerminalActivity for that terminal with showType 1. Dismissing the dialog any other way
     * refreshes the terminal list.
     */
    private Observable<Boolean> showDialog(final AuthPass authPass) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                final boolean isPass = authPass.getIspass();
                dialog = new CustomDialog.Builder(HomeActivity.this)
                        .setTitle(isPass ? R.string.auth_pass : R.string.auth_refuse)
                        .setText(isPass ? R.string.auth_pass_desc : R.string.auth_refuse_desc)
                        .setPositiveButton(isPass ? R.string.hollywood_bind_repeat_btn_text : R.string.sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Set before dismiss so the dismiss listener sees it and skips the
                                // refresh when the button was used. Back or outside dismissal
                                // leaves it true.
                                isNeedRefresh = false;
                                dialog.dismiss();
                                if (isPass) {
                                    EditTerminalActivity_.intent(HomeActivity.this)
                                            .terminalId(authPass.getTerminalid())
                                            .showType(1)
                                            .start();
                                }
                            }
                        })
                        .build();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (isNeedRefresh && isPass) {
                            model.refreshList();
                        }
                    }
                });
                dialog.show();
            }

            // These fields live on the anonymous ObservableOnSubscribe, so each showDialog call
            // has its own flag and dialog.
            public boolean isNeedRefresh = true;
            public CustomDialog dialog;
        });
    }

    /**
     * Saves the record in authPhone so a later HANDLE_AUTH_PHONE event can answer it, then shows
     * it only if the model knows its terminal. The field is set even when that lookup fails. Each
     * call overwrites it, so only the latest request can be answered.
     */
    private void showDialog(final AuthPhone authPhone) {
        this.authPhone = authPhone;
        // 显示
        final Terminal terminal = model.getTerminal(authPhone.getTerminalid());
        if (terminal == null) {
            return;
        }
        HomeActUtil.getInstance().terminalMsg(terminal, authPhone);
    }

    /**
     * Read by the HANDLE_AUTH_PHONE case of the MessageEvent handler.
     */
    public AuthPhone authPhone;

    /**
     * A null record or a terminal unknown to the model is skipped without any message.
     */
    private void showDialog(final SosMsg sosMsg) {
        if (sosMsg == null) {
            return;
        }
        final Terminal terminal = model.getTerminal(sosMsg.getTerminalid());
        if (terminal == null) {
            return;
        }
        HomeActUtil.getInstance().terminalMsg(terminal, sosMsg);
    }


    /**
     * Reacts to an error code carried on the bus. '0102' goes to AuthCodeMetex.metexOth0102. Any
     * other non-blank code with a non-blank time goes to KotlinTransfer.handleTokenError, with the
     * time parsed by StringUtil.toLong and 0 as the fallback. A missing code or time ends quietly.
     * An exception from the transfer, including a null transfer, is logged.
     */
    public void onEventMainThread(NormezoMutex mNormezoMutex) {
        if (mNormezoMutex == null) {
            return;
        }
        String eiotCode = mNormezoMutex.getErrorCode();
        String time = mNormezoMutex.getMutexTime();
        if (BlankCheckUtil.isBlank(eiotCode)) {
            return;
        }
        if (eiotCode.equals("0102")) {
            AuthCodeMetex.getInstance().metexOth0102(this);
            AuthCodeMetex.getInstance().metexOth0102(this);
        } else if (!BlankCheckUtil.isBlank(eiotCode) && !BlankCheckUtil.isBlank(time)) {
            try {
                KotlinTransfer kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
                kotlinTransfer.handleTokenError(eiotCode, StringUtil.toLong(time, 0L));
            } catch (Exception e) {
                Logger.e(e);
            }

        }

    }

    /**
     * Payloads from this bus event bypass handerJsonParames and go straight to call handling, so
     * only pType '218' and '219' have any effect.
     */
    public void onEventMainThread(PushNotification pushNotification) {
        JSONObject jsonObject = pushNotification.jsonObject;
        handerNotificationMessage(jsonObject);
    }

    /**
     * EventBus
     */

    public void onEventMainThread(MessageEvent messageEvent) {
        // Several cases use intMessage and terminalid as arguments. Events not listed fall through
        // with no effect.
        Event event = messageEvent.event;
        switch (event) {
            case SEEND_ACTIVITY_TYPE:
                sendActivityType(messageEvent.intMessage, messageEvent.terminalid);
                break;
            case HANDLE_AUTH_PHONE:
                // intMessage 1 accepts the stored phone request and any other value rejects it.
                // With no stored request nothing happens. The terminal passed on may be null if
                // the model does not know it.
                if (null != authPhone) {
                    Terminal terminal = model.getTerminal(authPhone.getTerminalid());
                    if (messageEvent.intMessage == 1) {
                        model.authPhone(authPhone, true, terminal);
                    } else {
                        model.authPhone(authPhone, false, terminal);
                    }
                }
                break;
            case UPDATE_TITLE_STATU:
                viewDelegate.updateTitleStatu(messageEvent.intMessage);
                break;
            case QUERY_TERMINAL_MESSAGE:
                model.queryTerminalMessage(messageEvent.terminalid);
                break;
            case REFRESH_CHAT_LIST:
            case REFRESH_CHAT_MSG_COUNT:
                // Both events refresh the unread counts and point the title at the event's
                // terminal.
                updateUnreadUi();
                updateTitleTerminalId(messageEvent.terminalid);
                break;
            case UPLOAD_ASR_VIDEO_CALL_STATE:
                // return ends the handler. Here it has the same effect as break because nothing
                // follows the switch.
                if (BlankCheckUtil.isBlank(messageEvent.terminalid) || BlankCheckUtil.isEmptyList(mTerminals)) {
                    return;
                }

                Terminal terminal = null;
                for (Terminal ter : mTerminals) {
                    if (null != ter && messageEvent.terminalid.equals(ter.terminalid)) {
                        terminal = ter;
                        break;
                    }
                }
                if (terminal != null) {
                    // The event's intMessage is reported as the call state for the matching loaded
                    // terminal.
                    upLoadCallState(terminal, messageEvent.intMessage);
                }
                break;
            case DELETE_TERMINAL_DATA:
                if (!BlankCheckUtil.isBlank(messageEvent.terminalid)) {
                    model.deleteTerminalData(messageEvent.terminalid);
                }
                break;
            case UPDATE_TERMINAL_GROUP_ICON_BEF:
                // Only remembered here. The icon update is posted after the next terminal list
                // emission.
                needUpdateGroupIcon = true;
                needUpdateGroupTerminalId = messageEvent.terminalid;
                break;
        }
    }

    public void onEventMainThread(Event event) {
        switch (event) {
            case REFRESH_TERMINAL_LIST:
                model.refreshList();
                break;
            case REFRESH_CHILD_USER_LIST:
                model.refreshTerminalListOtherInfo();
                break;
            case LOGIN_ERROR:
                // Requests the video token again, cancelling any request still in flight.
                getJUfengToken();
                break;
            case PIPI_DOT_REFRESH:
                updateMessageCount();
                break;
            case NET_TERMINAL_NETWORK_STATE:
                updateTerminalNetworkState();
                break;
            case DISPOSE_VIDEO:
                model.disposeVideo();
                break;
        }
    }

    /**
     * Copies workmode from the posted Terminal onto every loaded terminal with the same id; the
     * loop does not break, so duplicates are all updated. The list is redrawn only if something
     * matched. Other fields of the posted object are ignored.
     */
    public void onEventMainThread(Terminal ter) {
        if (ter == null || BlankCheckUtil.isBlank(ter.terminalid) || BlankCheckUtil.isEmptyList(mTerminals)) {
            return;
        }
        boolean isUpdate = false;
        for (int i = 0; i < mTerminals.size(); i++) {
            Terminal terminal = mTerminals.get(i);
            if (terminal != null && ter.terminalid.equals(terminal.terminalid)) {
                terminal.workmode = ter.workmode;
                isUpdate = true;
            }
        }
        if (isUpdate && viewDelegate != null) {
            viewDelegate.setTerminals(mTerminals);
        }
    }

    private void upLoadCallState(final Terminal terminal, final int state) {
        // video_jf values 6 and 7 report through the model's other upload method, and every other
        // value through uploadAsrVideoState. Both only log the reported state on success.
        if (terminal.video_jf == 6 || terminal.video_jf == 7) {
            add(model.uploadTencentVideoState(terminal.terminalid, state).subscribe(new Consumer<BasicResult>() {
                @Override
                public void accept(BasicResult basicResult) throws Exception {
                    TextHelpers.appendAndLog(TextHelpers.newBuilder("上报完成手表状态="), state);
                }
            }));
        } else {
            add(model.uploadAsrVideoState(terminal.terminalid, state).subscribe(new Consumer<BasicResult>() {
                @Override
                public void accept(BasicResult basicResult) throws Exception {
                    TextHelpers.appendAndLog(TextHelpers.newBuilder("上报完成手表状态="), state);
                }
            }));
        }
    }

    private void updateUnreadUi() {
        if (viewDelegate != null) {
            viewDelegate.updateChatMessageCount();
        }
    }

    private void updateTitleTerminalId(String terminalId) {
        if (viewDelegate != null) {
            viewDelegate.updateTitleTerminalId(terminalId);
        }
    }

    /**
     * Cancels any unread-count refresh still running, then starts a new one. Success and failure
     * both redraw the unread UI and reset the title with an empty terminal id. This disposable is
     * kept only in refreshTerUnReadDis, not passed to add.
     */
    private void updateMessageCount() {
        if (null != refreshTerUnReadDis && !refreshTerUnReadDis.isDisposed()) {
            refreshTerUnReadDis.dispose();
        }

        model.refreshTerminalUnreadCount().subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                refreshTerUnReadDis = disposable;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                updateUnreadUi();
                updateTitleTerminalId("");
            }

            @Override
            public void onError(Throwable throwable) {
                updateUnreadUi();
                updateTitleTerminalId("");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Acts only when the view has a selected terminal with a non-blank id.
     */
    private void updateTerminalNetworkState() {
        if (null != viewDelegate) {
            if (viewDelegate.getSelectTerminal() != null && !BlankCheckUtil.isBlank(viewDelegate.getSelectTerminal().terminalid)) {
                model.updateTerminalNetworkState(viewDelegate.getSelectTerminal());
            }
        }
    }
}

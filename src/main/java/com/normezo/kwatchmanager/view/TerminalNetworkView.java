/*
 * A FrameLayout that shows a watch's network status and, when that status is a network error and
 * the view is clickable, offers to phone the watch after checking silence mode. init inflates the
 * layout, reads the styled type and sets the initial status. UPDATE_TERMINAL_NETWORK_STATU events
 * recompute the status while the view is attached. A click opens a dialog whose dial button runs
 * checkSilence. That method makes two blocking socket requests inside an Observable and emits
 * whether the current time falls in an open silence window, which leads to either a warning dialog
 * or CallManager.callPhone. Subscriptions are collected in a CompositeDisposable that is disposed
 * on detach.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.call.CallManager;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.QuerySilenceParams;
import com.normezo.kwatchmanager.network.request.QueryUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UserDefault;

import unnamed.BlankCheckUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import de.greenrobot.event.EventBus;
import unnamed.LogTags;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.TextHelpers;
import unnamed.ViewUtils;

public class TerminalNetworkView extends FrameLayout {
    private static final int CLICK = 1;
    private static final int NOT_CLICK = 2;
    /**
     * Read from the first attribute of the TerminalNetworkView styleable, defaulting to CLICK (1).
     * Any other value hides the arrow and makes click() return early.
     */
    private int type = 0;
    private View terminalStatuesArrow;
    private TextView terminalStatues;
    private CustomDialog terminalStatusDialog;
    private CustomDialog terminalSlienceStatusDialog;
    private UserDefault userDefault = null;
    /**
     * Stays -1 until updateNetworkState runs. 10 (shut down) and 0 (network error) show the view,
     * and only 0 lets click() continue.
     */
    private int terminalNetWorkStatus = -1;
    private NetworkClient networkClient;
    private View.OnClickListener clickListener = null;
    private BaseActivity mBaseActivity = null;
    private Terminal mTerminal = null;
    private Disposable silenceDis = null;
    private CompositeDisposable mCompositeDisposable = null;

    public TerminalNetworkView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public TerminalNetworkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TerminalNetworkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Also runs with null attrs from the one-argument constructor, in which case type keeps
        // the CLICK default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TerminalNetworkView);
        if (ta != null) {
            type = ta.getInt(0, CLICK);
            ta.recycle();
        }
        // With this as root, the layout is attached to the view itself, so the findViewById calls
        // below search its children.
        View view = FrameLayout.inflate(context, R.layout.hollywood_terminal_status_layout, this);
        networkClient = MyApplication.getInstance().getNetworkClient();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        terminalStatues = view.findViewById(R.id.terminal_statues);
        terminalStatuesArrow = view.findViewById(R.id.terminal_statues_arrow);
        AppDefault appDefault = new AppDefault();
        userDefault = new UserDefault(appDefault.getUserid());
        if (context instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) context;
        }
        // At construction mTerminal is still null, so the first status comes from the no-argument
        // TerminalUtil lookup.
        updateNetworkState();
        this.clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        };
        this.setOnClickListener(this.clickListener);
    }

    /**
     * Creates the composite lazily, so after disposeDisposable nulls it, a later add (for example
     * after reattaching) starts a fresh one.
     */
    public void addDisposable(Disposable d) {
        if (d == null) {
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * Cancels every tracked subscription, including a pending silence check, so no callback can
     * open a dialog or dial after detach.
     */
    public void disposeDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Continues only with an activity context, a terminal set, CLICK type and status 0. Any
     * earlier dialog is dismissed first so only one is held in the field.
     */
    private void click() {
        if (mBaseActivity == null) {
            return;
        }
        if (mTerminal == null) {
            return;
        }
        if (type != CLICK) {
            return;
        }
        if (terminalNetWorkStatus != 0) {
            return;
        }
        if (terminalStatusDialog != null) {
            terminalStatusDialog.dismiss();
            terminalStatusDialog = null;
        }
        View customView = View.inflate(mBaseActivity, R.layout.terminal_status_dialog_layout, null);
        customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        terminalStatusDialog = new CustomDialog.Builder(mBaseActivity).setTitle(R.string.terminal_network_title)
                .setCustomView(customView).setNegativeButton(R.string.get_it, R.color.hollywood_text_color1, null)
                .setPositiveButton(R.string.dial_phone, R.color.hollywood_main_color, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this dialog before the silence check, which may open a second
                        // dialog or start a call.
                        terminalStatusDialog.dismiss();
                        checkSilence();
                    }
                }).build();
        terminalStatusDialog.show();
    }

    /**
     * 查看静默状态
     */
    private void checkSilence() {
        if (mTerminal == null) {
            return;
        }
        if (networkClient == null) {
            return;
        }
        // Cancels a check that is still running, so repeated taps cannot produce two calls or two
        // warning dialogs.
        if (silenceDis != null && !silenceDis.isDisposed()) {
            silenceDis.dispose();
        }
        TextHelpers.applySchedulers(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean isSlience = false;
                AppDefault appDefault = new AppDefault();
                String userId = appDefault.getUserid();
                String userKey = appDefault.getUserkey();
                //检查静默是否开启
                QueryUserSetTerminalParams queryUserSetTerminalParams = new QueryUserSetTerminalParams(userId, userKey,mTerminal.terminalid);
                QueryUserSetTerminalResult queryUserSetTerminalResult = networkClient.socketBlockingRequest(QueryUserSetTerminalResult.class, queryUserSetTerminalParams);
                // Silence counts only when the first request returns code 0 and silenceopen is the
                // string "1". Otherwise false is emitted and the phone is dialled. A null nested
                // result throws inside subscribe, which RxJava routes to onError, and that also
                // dials.
                if(queryUserSetTerminalResult != null&& queryUserSetTerminalResult.code == 0 && "1".equals(queryUserSetTerminalResult.result.silence.silenceopen)){
                    //静默开启，检查静默时段
                    QuerySilenceParams querySilenceParams = new QuerySilenceParams(userId, userKey,mTerminal.terminalid);
                    QuerySilenceResult silenceResult = networkClient.socketBlockingRequest(QuerySilenceResult.class, querySilenceParams);
                    // The time windows are checked only when silenceResult.result is non-empty
                    // according to BlankCheckUtil. A null silenceResult throws and ends in
                    // onError.
                    if (queryUserSetTerminalResult.code == 0 && !BlankCheckUtil.isEmpty(silenceResult.result)) {
                        //判断是否在开启的时间段
                        int currentMinute = TimeUtil.hourToNumber(TimeUtil.getTimeStr6(System.currentTimeMillis()));
                        for (QuerySilenceResult.Data silenceResultData:silenceResult.result) {
                            // Windows whose isopen is not 1 are ignored even if the current time
                            // falls inside them.
                            if (silenceResultData.isopen == 1) {
                                int startMinute = TimeUtil.hourToNumber(silenceResultData.begintime);
                                int endMinute = TimeUtil.hourToNumber(silenceResultData.endtime);
                                if ((startMinute <= currentMinute) && (endMinute >= currentMinute)) {
                                    isSlience = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                ObservableEmitter<Boolean> createEmitter = (ObservableEmitter<Boolean>) emitter;
                // Emits only while the observer is still subscribed, so a check cancelled by a
                // later tap or by detach delivers nothing.
                if (!createEmitter.isDisposed()) {
                    createEmitter.onNext(isSlience);
                }
            }
        })).subscribe(new Observer<Boolean>() {

            // A failed silence lookup does not block the call, so the phone is dialled directly.
            @Override
            public void onError(Throwable e) {
                // 失败直接拨打电话
                callNumber();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so the next checkSilence can cancel it, and added to the composite so
                // detach disposes it.
                silenceDis = d;
                addDisposable(silenceDis);
            }

            @Override
            public void onNext(Boolean isSlience) {
                // True shows the silence warning and leaves dialling to the user's choice. False
                // dials at once.
                if (isSlience) {
                    terminalSilenceState();
                } else {
                    callNumber();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Guards against the terminal being cleared to null through setTerminal while the check was
     * running.
     */
    private void callNumber() {
        if (mTerminal == null) {
            return;
        }
        CallManager.callPhone(mTerminal);
    }

    /**
     * Reached only through click(), which has already checked that mBaseActivity is non-null. The
     * negative "keep call" button dials, and the positive "cancel call" button has no listener of
     * its own.
     */
    private void terminalSilenceState() {

        if (terminalSlienceStatusDialog != null) {
            terminalSlienceStatusDialog.dismiss();
            terminalSlienceStatusDialog = null;
        }
        terminalSlienceStatusDialog = new CustomDialog.Builder(mBaseActivity).setTitle(R.string.hollywood_silent_title).setText(R.string.terminal_slience_text).setNegativeButton(R.string.keep_call, R.color.hollywood_text_color1, new OnClickListener() {
            @Override
            public void onClick(View v) {
                HMLog.info(LogTags.TAG);
                terminalSlienceStatusDialog.dismiss();
                Logger.i("拨打电话");
                callNumber();
            }
        }).setPositiveButton(R.string.cancle_call, R.color.hollywood_main_color, null).build();
        terminalSlienceStatusDialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bus is registered on attach and unregistered on detach, so it keeps no reference to
        // a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        disposeDisposable();
        super.onDetachedFromWindow();
    }

    /**
     * greenrobot EventBus delivers to onEventMainThread on the main thread, so the view can be
     * updated directly. Events other than UPDATE_TERMINAL_NETWORK_STATU are ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event) {
            case UPDATE_TERMINAL_NETWORK_STATU:
                updateNetworkState();
                break;
        }
    }

    private void updateNetworkState() {
        if (mTerminal != null) {
            // Once a terminal is set, the status is looked up by its terminalid. Before that, the
            // no-argument lookup is used.
            this.terminalNetWorkStatus = TerminalUtil.getTerminalNetWorkStatus(mTerminal.terminalid);
        } else {
            this.terminalNetWorkStatus = TerminalUtil.getTerminalNetWorkStatus();
        }
        switch (terminalNetWorkStatus) {
            case 10:
                // 手表已经关机
                ViewUtils.show(this);
                ViewUtils.hide(terminalStatuesArrow);
                terminalStatues.setText(R.string.terminal_shut_down);
                break;
            case 0:
                // 手表网络异常
                ViewUtils.show(this);
                // The arrow hints at the click dialog, so it appears only when click() would act.
                if (type == CLICK) {
                    ViewUtils.show(terminalStatuesArrow);
                } else {
                    ViewUtils.hide(terminalStatuesArrow);
                }
                terminalStatues.setText(R.string.terminal_network_error);
                break;
            // Handled the same way as the default case: the view is hidden and the text cleared.
            case Integer.MIN_VALUE:
                ViewUtils.hide(this);
                terminalStatues.setText("");
                break;
            default:
                ViewUtils.hide(this);
                terminalStatues.setText("");
                break;
        }
    }

    /**
     * The argument is ignored and the internal listener is always reinstalled, so callers, even
     * when passing null, cannot replace or remove the click behaviour.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(clickListener);
    }

    /**
     * Stores the terminal without refreshing the display. The terminal-specific status is shown
     * only after the next update event.
     */
    public void setTerminal(Terminal terminal) {
        mTerminal = terminal;
    }
}

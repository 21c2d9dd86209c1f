/*
 * Shows a bottom sheet with three choices for a terminal: unbind oneself, unbind every user, or
 * change the owner. It then carries out the chosen one. Unbinding oneself, after a confirm dialog,
 * and changing the owner both open ChangeOwnerActivity_, each with its own open type. Unbinding
 * all users, after its confirm dialog, sends a blocking reset request; on success it posts
 * EventBus events that refresh the terminal list, return home and delete the terminal's data.
 * OnUnbindCallBack lets the host close itself after these steps, and dialogs and the reset
 * subscription are registered with BaseHelper for onDestory.
 */
package com.normezo.kwatchmanager.ui.helper;

import android.view.Gravity;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.ResetTerminalParams;
import com.normezo.kwatchmanager.ui.changeowner.ChangeOwnerActivity;
import com.normezo.kwatchmanager.ui.changeowner.ChangeOwnerActivity_;
import com.normezo.kwatchmanager.ui.dialog.CustomBottomDialog3;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.PromptUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.TextHelpers;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class UnbindHelper extends BaseHelper {
    private Terminal terminal = null;
    private CustomBottomDialog3 customBottomDialog3;
    private Disposable silenceDis = null;
    private CustomDialog confirmDialog1, confirmDialog2;
    private BaseActivity context = null;
    /**
     * May be null. finishAct runs after either ChangeOwnerActivity_ route starts, and after a
     * successful reset, but not after a failed one.
     */
    private OnUnbindCallBack mOnUnbindCallBack = null;
    private NetworkClient networkClient;

    public UnbindHelper(BaseActivity context, Terminal terminal) {
        this.terminal = terminal;
        this.context = context;
        this.networkClient = MyApplication.getInstance().getNetworkClient();
        init();
    }

    public void setOnUnbindCallBack(OnUnbindCallBack callBack) {
        this.mOnUnbindCallBack = callBack;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    /**
     * Each call inflates a fresh layout and builds a new sheet after dismissing the previous one.
     * The click handlers read the customBottomDialog3 field when tapped, so they dismiss the sheet
     * built at the end of this method. The two confirm dialogs are built on first use and reused.
     */
    public void unbind() {
        View parent = View.inflate(context, R.layout.change_owner_dialog_layout, null);
        View unbindSelfContainer = parent.findViewById(R.id.unbind_self_container);
        View unbindAllContainer = parent.findViewById(R.id.unbind_all_container);
        View changeOwnerContainer = parent.findViewById(R.id.change_owner_container);

        unbindSelfContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customBottomDialog3.dismiss();
                // The confirm dialog is built once, but its button reads the terminal field when
                // tapped, so a terminal set later through setTerminal is the one passed on.
                if (confirmDialog1 == null) {
                    confirmDialog1 = new CustomDialog.Builder(context)
                            .setTitle(R.string.hollywood_unbind_title)
                            .setText(R.string.hollywood_unbind_unbind_tips_admin)
                            .setNegativeButton(R.string.hollywood_cancel, null)
                            .setPositiveButton(R.string.sure, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog1.dismiss();
                                    // CHANGE_OWNER_AND_UNBIND makes the owner change part of
                                    // unbinding oneself. finishAct runs right after the activity
                                    // is started.
                                    ChangeOwnerActivity_.intent(context)
                                            .extra("terminal", terminal)
                                            .extra("openType", ChangeOwnerActivity.CHANGE_OWNER_AND_UNBIND)
                                            .start();
                                    if (mOnUnbindCallBack != null) {
                                        mOnUnbindCallBack.finishAct();
                                    }
                                }
                            })
                            .build();
                    add(confirmDialog1);
                }
                if (confirmDialog1.isShowing()) {
                    confirmDialog1.dismiss();
                }
                confirmDialog1.show();
            }
        });

        unbindAllContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customBottomDialog3.dismiss();
                if (confirmDialog2 == null) {
                    confirmDialog2 = new CustomDialog.Builder(context)
                            .setTitle(R.string.hollywood_delete_contact_title)
                            .setContentGravity(Gravity.LEFT)
                            .setText(R.string.unbind_all_tip_content)
                            .setNegativeButton(R.string.hollywood_cancel, null)
                            .setPositiveButton(R.string.sure, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog2.dismiss();
                                    // Passes the terminal field as it is when tapped. reset
                                    // returns at once if that field is null.
                                    reset(terminal);
                                }
                            })
                            .build();
                    add(confirmDialog2);
                }
                if (confirmDialog2.isShowing()) {
                    confirmDialog2.dismiss();
                }
                confirmDialog2.show();
            }
        });

        changeOwnerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customBottomDialog3.dismiss();
                // Opens the same activity as the unbind-self route, but with CHANGE_OWNER and no
                // confirm dialog.
                ChangeOwnerActivity_.intent(context)
                        .extra("terminal", terminal)
                        .extra("openType", ChangeOwnerActivity.CHANGE_OWNER)
                        .start();
                if (mOnUnbindCallBack != null) {
                    mOnUnbindCallBack.finishAct();
                }
            }
        });

        if (customBottomDialog3 != null) {
            customBottomDialog3.dismiss();
            customBottomDialog3 = null;
        }
        customBottomDialog3 = new CustomBottomDialog3.Builder(context)
                .setCustomView(parent)
                .build();
        customBottomDialog3.show();
        // Every sheet is added to the BaseHelper list, which keeps the earlier ones too; they are
        // already dismissed, so destory passes over them.
        add(customBottomDialog3);
    }

    private void init() {

    }

    /**
     * Code 0 emits true; any other code, or a null reply, emits false; then the emitter completes.
     * An exception from the request goes to onError, which does nothing, so no toast appears in
     * that case.
     */
    private void reset(Terminal terminal) {
        if (terminal == null) {
            return;
        }
        TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                AppDefault appDefault = new AppDefault();
                String userkey = appDefault.getUserkey();
                String userid = appDefault.getUserid();
                ResetTerminalParams resetTerminalParams = new ResetTerminalParams(userkey, userid, terminal.terminalid);
                BasicResult resetTerminalResult = networkClient.socketBlockingRequest(BasicResult.class, resetTerminalParams);
                if (resetTerminalResult != null && resetTerminalResult.code == 0) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        if (isSuccess) {
                            // On success three events are posted, the last carrying the terminal
                            // id, and then the host is asked to finish.
                            EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                            EventBus.getDefault().post(Event.BACK_HOMEACTIVITY);
                            EventBus.getDefault().post(new MessageEvent(Event.DELETE_TERMINAL_DATA, terminal.terminalid));
                            if (mOnUnbindCallBack != null) {
                                mOnUnbindCallBack.finishAct();
                            }
                        } else {
                            // A refused reset only shows a toast; the host stays open.
                            PromptUtil.toast(context, R.string.hollywood_unbind_all_user_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestory() {
        super.destory();
    }

    public interface OnUnbindCallBack {
        void finishAct();
    }
}

/*
 * Drives unbinding a watch from the current user. It shows confirmation dialogs, sends delete or
 * owner-change requests through the app's NetworkClient, and on success posts EventBus events so
 * the terminal list refreshes, the home screen is shown and the terminal's stored data is dropped.
 * An admin either confirms a plain delete or is sent to ChangeOwnerActivity to hand over ownership
 * first. doChangeOwner chains the owner change and the delete, so the delete is sent only after
 * the change reports success.
 */
package com.normezo.kwatchmanager.logic;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.ChangeTerminalOwnerParams;
import com.normezo.kwatchmanager.network.request.DeleteTerminalParams;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.ui.changeowner.ChangeOwnerActivity;
import com.normezo.kwatchmanager.ui.changeowner.ChangeOwnerActivity_;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PromptUtil;

import io.reactivex.functions.Function;
import de.greenrobot.event.EventBus;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;
import unnamed.TextHelpers;

public class DeleteTerminal {

    /**
     * Each dialog is held in a field so its own click listener can dismiss it. delete also
     * dismisses any earlier deleteDialog before building a new one, so two are not stacked.
     */
    private CustomDialog deleteDialog;
    private CustomDialog confirmDialog;
    private CustomDialog changeOwnerDialog;
    private CustomDialog confirmChangeOwnerDialog;

    /**
     * Host activity, used to build dialogs, start ChangeOwnerActivity, show toasts and be finished
     * after a successful unbind.
     */
    private Activity context;

    /**
     * When true, a successful doDelete finishes the host activity; the one-argument constructor
     * leaves it false.
     */
    private boolean needFinsh;

    public DeleteTerminal(Activity context) {
        this.context = context;
    }

    public DeleteTerminal(Activity context,boolean needFinsh) {
        this.context = context;
        this.needFinsh = needFinsh;
    }

    public void delete(final Terminal terminal) {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        // isowner == 1 picks the admin wording; any other value picks the text for ordinary
        // members.
        deleteDialog = new CustomDialog.Builder(context)
                .setTitle(R.string.hollywood_unbind_title)
                .setText(terminal.isowner == 1 ? R.string.hollywood_unbind_content_admin : R.string.hollywood_unbind_unbind_tips_other)
                .setNegativeButton(R.string.hollywood_cancel, null)
                .setPositiveButton(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the request is sent, so the outcome is
                        // reported only by a toast or by the posted events.
                        deleteDialog.dismiss();
                        doDelete(terminal);
                    }
                }).build();

        deleteDialog.show();

    }

    public void changeOwnerAndDelete(final Terminal terminal) {

        confirmDialog = new CustomDialog.Builder(context)
                .setTitle(R.string.hollywood_unbind_title)
                .setContentGravity(Gravity.LEFT)
                .setText(R.string.hollywood_unbind_unbind_tips_admin)
                .setNegativeButton(R.string.hollywood_cancel, null)
                .setPositiveButton(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        // Confirming only opens ChangeOwnerActivity with the terminal and the
                        // CHANGE_OWNER_AND_UNBIND mode; no request is sent from here.
                        ChangeOwnerActivity_.intent(context).extra("terminal",terminal).extra("openType", ChangeOwnerActivity.CHANGE_OWNER_AND_UNBIND).start();
                    }
                }).build();
        confirmDialog.show();
    }

    private void doDelete(final Terminal terminal) {
        AppDefault option = new AppDefault();
        // Credentials come from AppDefault in the order userkey, userid, terminalid, which differs
        // from the order ChangeTerminalOwnerParams takes.
        DeleteTerminalParams params = new DeleteTerminalParams(option.getUserkey(),
                option.getUserid(), terminal.terminalid);
        NetworkClient client = MyApplication.getInstance().getNetworkClient();

        TextHelpers.applyThreadTransform(client.socketRequest(BasicResult.class, params)).subscribe(new Observer<BasicResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BasicResult basicResult) {
                // Code 0 means success. Three events are then posted in order (refresh the list,
                // go back home, drop data keyed by terminalid) before the optional finish.
                if (basicResult.code == 0) {
                    EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                    EventBus.getDefault().post(Event.BACK_HOMEACTIVITY);
                    EventBus.getDefault().post(new MessageEvent(Event.DELETE_TERMINAL_DATA,terminal.terminalid));
                    if (needFinsh) {
                        context.finish();
                    }
                } else {
                    // A non-zero code is passed into onError by hand, so server refusals and
                    // transport failures share the same log and toast.
                    onError(new RuntimeException());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e);
                PromptUtil.toast(context, R.string.delete_terminal_error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void doChangeOwner(final Terminal terminal, final QueryWatcherListResult.Data itemData) {
        AppDefault option = new AppDefault();
        // ChangeTerminalOwnerParams takes userid before userkey, the reverse of
        // DeleteTerminalParams; the new owner is identified by itemData.userterminalid.
        final ChangeTerminalOwnerParams changeParams = new ChangeTerminalOwnerParams(option.getUserid(), option.getUserkey(), terminal.terminalid, itemData.userterminalid);
        final DeleteTerminalParams params = new DeleteTerminalParams(option.getUserkey(),
                option.getUserid(), terminal.terminalid);
        final NetworkClient client = MyApplication.getInstance().getNetworkClient();
        // The filter drops an owner-change reply with a non-zero code, so the delete request is
        // then never sent and no onNext follows. Only after code 0 does flatMap send the delete.
        TextHelpers.applyThreadTransform(client.socketRequest(BasicResult.class, changeParams).filter(new Predicate<BasicResult>() {
            @Override
            public boolean test(BasicResult basicResult) throws Exception {
                return basicResult.code == 0;
            }
        }).flatMap(new Function<BasicResult, ObservableSource<BasicResult>>() {
            @Override
            public ObservableSource<BasicResult> apply(BasicResult basicResult) throws Exception {
                return client.socketRequest(BasicResult.class, params);
            }
        })).
                subscribe(new Observer<BasicResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BasicResult basicResult) {
                        // Runs when the delete reply arrives. It posts the same three events as
                        // doDelete and finishes the activity whatever needFinsh holds.
                        EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                        EventBus.getDefault().post(Event.BACK_HOMEACTIVITY);
                        EventBus.getDefault().post(new MessageEvent(Event.DELETE_TERMINAL_DATA,terminal.terminalid));
                        context.finish();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void showConfirmChangeOwnerDialog(final Terminal terminal, final QueryWatcherListResult.Data itemData) {
        // The format string receives the chosen member's username first and the terminal name
        // second, so its placeholders must follow that order.
        String tips = String.format(context.getString(R.string.hollywood_unbind_confirm_change_owner), itemData.username, terminal.name);
        confirmChangeOwnerDialog = new CustomDialog.Builder(context).setTitle(R.string.tips).setText(tips).setNegativeButton(R.string.hollywood_cancel, null).setPositiveButton(R.string.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmChangeOwnerDialog.dismiss();
                // Confirming starts the chained owner change and delete.
                doChangeOwner(terminal, itemData);
            }
        }).build();
        confirmChangeOwnerDialog.show();
    }
}

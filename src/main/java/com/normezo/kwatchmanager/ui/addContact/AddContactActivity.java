/*
 * Shows one caretaker or contact of a watch terminal and turns the user's edit, add, delete,
 * self-unbind and remove-caretaker actions into server calls. afterViews subscribes to five action
 * streams from the view delegate, each flat-mapped to the matching model request for the current
 * terminal id. Results lead to EventBus refresh events, closing the screen, or a toast. The
 * terminal's phonebook numbers are also loaded once into the delegate. The terminal, record and
 * hasOtherGuardian fields, plus the delegate and model, must be set before onCreate, because
 * onCreate hands them to the delegate and afterViews reads terminal.terminalid.
 */
package com.normezo.kwatchmanager.ui.addContact;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.utils.PromptUtil;

import java.util.List;

import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import de.greenrobot.event.EventBus;
import io.reactivex.functions.Function;
import unnamed.KickChilerenCareUserProvider;
import io.reactivex.ObservableSource;
import unnamed.RequestResultMessage;
import unnamed.UnBindSelfProvider;

/**
 * 修改/查看 看护人、联系人界面
 */
public class AddContactActivity extends BaseActivity {

    /**
     * Produces the user-action streams and renders the screen; it must be injected before onCreate
     * runs.
     */
    public AddContactViewDelegate viewDelegate;

    public Terminal terminal;
    public QueryWatcherListResult.Data data;
    /**
     * Passed only to the delegate; this class makes no decision on it.
     */
    public boolean hasOtherGuardian;

    public AddContactModel model;

    /**
     * Runs once the content view is set; registering with EventBus here pairs with unregistering
     * in onDestroy.
     */
    public void afterViews() {
        EventBus.getDefault().register(this);
        getPhoneList();
        // Each subscription goes to addDisposable, which ties it to the activity's lifetime. In
        // every chain below, retry resubscribes to the delegate stream after an error, so one
        // failed request does not end the stream and later taps are still handled; doOnError,
        // placed ahead of retry, sees each failure first.
        addDisposable(
                viewDelegate.updateContactInfo()
                        .flatMap(new Function<QueryWatcherListResult.Data, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(QueryWatcherListResult.Data data) throws Exception {
                                // Read when the user's action is emitted, so terminal must still
                                // be non-null at that moment.
                                return model.updateContactInfo(data, terminal.terminalid);
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only logs; a failed update shows no message.
                                HMLog.info(() -> throwable.getMessage());
                            }
                        })
                        .retry()
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) throws Exception {
                                // On success the screen stays open while listeners refresh the
                                // terminal list and this terminal's group icon; on a false result
                                // a toast is shown.
                                if (isSuccess) {
                                    EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                                    EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TERMINAL_GROUP_ICON, terminal.terminalid));
                                } else {
                                    PromptUtil.toast(AddContactActivity.this, R.string.hollywood_get_data_fail);
                                }
                                HMLog.info(new RequestResultMessage(isSuccess));
                            }
                        })
        );
        addDisposable(
                viewDelegate.addGuardianInfo()
                        .flatMap(new Function<QueryWatcherListResult.Data, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(QueryWatcherListResult.Data data) throws Exception {
                                return model.addContact(data, terminal.terminalid);
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                HMLog.info(() -> throwable.getMessage());
                                // Unlike the other streams, a failed add also shows a toast before
                                // retry resubscribes.
                                PromptUtil.toast(AddContactActivity.this, R.string.hollywood_get_data_fail);
                            }
                        })
                        .retry()
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer resultCode) throws Exception {
                                // The model reports a numeric code. 0 means added, so the list
                                // refreshes and the screen closes. 1012 means the number is
                                // already present. Any other code, for example 500, shows the
                                // generic failure toast.
                                switch (resultCode) {
                                    case 0:
                                        EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                                        finish();
                                        break;
                                    case 1012:
                                        PromptUtil.toast(AddContactActivity.this, R.string.has_phone_number);
                                        break;
                                    default:
                                        PromptUtil.toast(AddContactActivity.this, R.string.hollywood_get_data_fail);
                                        break;
                                }
                            }
                        })
        );
        addDisposable(
                viewDelegate.deleteContactInfo()
                        .flatMap(new Function<QueryWatcherListResult.Data, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(QueryWatcherListResult.Data data) throws Exception {
                                return model.deleteContact(data, terminal.terminalid);
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                HMLog.info(() -> throwable.getMessage());
                            }
                        })
                        .retry()
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) throws Exception {
                                // A successful delete refreshes the list and closes the screen; a
                                // false result keeps it open and shows a toast.
                                if (isSuccess) {
                                    EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                                    finish();
                                } else {
                                    PromptUtil.toast(AddContactActivity.this, R.string.hollywood_delete_fail);
                                }
                            }
                        })
        );
        addDisposable(
                viewDelegate.unBindSelf()
                        .flatMap(new Function<QueryWatcherListResult.Data, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(QueryWatcherListResult.Data data) throws Exception {
                                HMLog.info(UnBindSelfProvider.INSTANCE);
                                return model.unBindSelf(data, terminal.terminalid);
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                HMLog.info(() -> throwable.getMessage());
                            }
                        })
                        .retry()
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) throws Exception {
                                // Removing oneself also posts BACK_HOMEACTIVITY so listeners can
                                // return to the home screen, then this screen closes.
                                if (isSuccess) {
                                    EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                                    EventBus.getDefault().post(Event.BACK_HOMEACTIVITY);
                                    finish();
                                } else {
                                    PromptUtil.toast(AddContactActivity.this, R.string.delete_terminal_error);
                                }
                            }
                        })

        );
        addDisposable(
                viewDelegate.kickChilerenCareUser()
                        .flatMap(new Function<QueryWatcherListResult.Data, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(QueryWatcherListResult.Data data) throws Exception {
                                HMLog.info(KickChilerenCareUserProvider.INSTANCE);
                                return model.kickChilerenCareUser(data, terminal.terminalid);
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                HMLog.info(() -> throwable.getMessage());
                            }
                        })
                        .retry()
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSuccess) throws Exception {
                                // After removing another caretaker, this terminal's group icon is
                                // refreshed too, then the screen closes.
                                if (isSuccess) {
                                    EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                                    EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TERMINAL_GROUP_ICON, terminal.terminalid));
                                    finish();
                                } else {
                                    PromptUtil.toast(AddContactActivity.this, R.string.hollywood_unbind_fail);
                                }
                            }
                        })

        );
    }

    /**
     * EventBus calls this on the main thread because of its method name. Only
     * CALL_BACK_FINISH_CONTACT is handled, and it closes the screen.
     */
    public void onEventMainThread(Event event) {
        switch (event) {
            case CALL_BACK_FINISH_CONTACT:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The data reaches the delegate before super.onCreate, so it is in place before the base
        // class's setup runs.
        if (viewDelegate != null) {
            viewDelegate.setData(terminal, data, hasOtherGuardian);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取通讯录号码列表
     */
    private void getPhoneList() {
        // Asks the model for the terminal's phonebook numbers; errors are only logged.
        addDisposable(
                model.queryChilerenPhonebook(terminal.terminalid)
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> whiteList) throws Exception {
                                if (viewDelegate != null && !BlankCheckUtil.isEmpty(whiteList)) {
                                    // Needs at least two entries, and the first two go to the
                                    // delegate. For example, a three-entry list passes entries 0
                                    // and 1, while a one-entry list sets nothing.
                                    if (whiteList.size() > 1) {
                                        viewDelegate.setPhoneData(whiteList.get(0), whiteList.get(1));
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                HMLog.info(() -> throwable.getMessage());
                            }
                        })
        );
    }

    /** The picked relation, photo or crop comes back to the delegate, which asked for it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewDelegate.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exposes the injected model and delegate to the base activity.
     */
    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in afterViews, so EventBus drops its reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void AnalyticsRecord() {

    }
}

package com.normezo.kwatchmanager.ui.fragment.healthItem;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MvpBaseFragment;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.bean.HealthInfoData;
import com.normezo.kwatchmanager.bean.HealthInfoDataBean;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.HealthDataClient;
import com.normezo.kwatchmanager.network.response.UploadHealthResult;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppNetwork;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.UserDefault;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import de.greenrobot.event.EventBus;

/**
 * The health tab: the selected watch's health data, read from the health server for every watch
 * the user follows; a pull asks the watch to send its latest, then reads it again.
 */
public class HealthItemFragment extends MvpBaseFragment {
    private HealthItemFragmentViewDelegateImp viewDelegate;
    private Terminal selected;
    private ArrayList<Terminal> terminals = new ArrayList<>();
    private Disposable healthInfoRequest;
    private HealthDataClient client;
    private Disposable request;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = HealthItemFragmentViewDelegateImp_.getInstance_(getActivity(), this);
        EventBus.getDefault().register(this);
    }

    @Override
    public SimpleViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public int getTabImageId() {
        return R.drawable.home_tab_health;
    }

    @Override
    public int getTabTextId() {
        return R.string.home_tab_health;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addDisposable(viewDelegate.refreshHealthData().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                refresh();
            }
        }));
        if (selected != null) {
            changeSelectedTerminal(selected);
        } else {
            viewDelegate.resetUi();
        }
        loadHealthInfo();
    }

    @Override
    public void setTerminals(ArrayList<Terminal> terminals) {
        this.terminals = new ArrayList<>(terminals);
        loadHealthInfo();
    }

    /** After sign-in the account's token is stored; the tab reads the health data with it. */
    public void onEventMainThread(Event event) {
        if (event == Event.REFRESH_HEALTH_TAB) {
            loadHealthInfo();
        }
    }

    /**
     * Reads the health data of every followed watch's child (its childrenid is the child's user
     * on the health server) and hands each watch its own (home's health messages read it too);
     * the selected watch's is shown once the page is.
     */
    private void loadHealthInfo() {
        if (terminals.isEmpty()) {
            return;
        }
        StringBuilder uids = new StringBuilder();
        for (Terminal terminal : terminals) {
            uids.append(uids.length() == 0 ? "" : ",").append(terminal.childrenid);
        }
        HashMap<String, String> query = new HashMap<>();
        query.put("uids", uids.toString());
        HashMap<String, String> header = new HashMap<>();
        header.put("Apptoken", new UserDefault(new AppDefault().getUserid()).getAppToken());
        header.put("X-Request-Id", String.valueOf(System.currentTimeMillis()));
        String url = AppNetwork.appendGetConfig(AppConstants.NORMEZO_HOST_REL + "friend/common/healthInfo", query);
        if (healthInfoRequest != null) {
            healthInfoRequest.dispose();
        }
        healthInfoRequest = MyApplication.getInstance().getNetworkClient().HttpRequest(url, HealthInfoData.class, header)
                .subscribe(new Consumer<HealthInfoData>() {
                    @Override
                    public void accept(HealthInfoData info) throws Exception {
                        if (info.getData() != null) {
                            for (HealthInfoDataBean bean : info.getData()) {
                                for (Terminal terminal : terminals) {
                                    if (terminal.childrenid != null && terminal.childrenid.equals(bean.getUid())) {
                                        terminal.healthData = bean;
                                    }
                                }
                            }
                        }
                        if (getView() != null) {
                            viewDelegate.setFirstRefreshOver(true);
                            if (selected != null) {
                                viewDelegate.setHealthData(selected.healthData);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable);
                        if (getView() != null) {
                            viewDelegate.refreshError();
                        }
                    }
                });
        addDisposable(healthInfoRequest);
    }

    @Override
    public void changeSelectedTerminal(Terminal terminal) {
        selected = terminal;
        stopRequest();
        if (viewDelegate == null || getView() == null) {
            return;
        }
        viewDelegate.changeSelectedTerminal(terminal);
        viewDelegate.setHealthData(terminal.healthData);
    }

    /** Asks the selected watch to send its health data, and shows what the watch has. */
    private void refresh() {
        if (selected == null) {
            viewDelegate.refreshError();
            return;
        }
        stopRequest();
        AppDefault appDefault = new AppDefault();
        client = new HealthDataClient(appDefault.getUserkey(), appDefault.getUserid(), selected.terminalid);
        request = client.requestHealth().subscribe(new Consumer<UploadHealthResult.Result>() {
            @Override
            public void accept(UploadHealthResult.Result result) throws Exception {
                viewDelegate.refreshOver(true);
                loadHealthInfo();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                viewDelegate.refreshOver(false);
                viewDelegate.refreshError();
            }
        });
        addDisposable(request);
    }

    private void stopRequest() {
        if (request != null) {
            request.dispose();
            request = null;
        }
        if (client != null) {
            client.disconnect();
            client = null;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        stopRequest();
        super.onDestroy();
    }
}

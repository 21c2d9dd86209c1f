package com.normezo.kwatchmanager.ui.fragment.healthItem;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.MvpBaseFragment;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.HealthDataClient;
import com.normezo.kwatchmanager.network.response.UploadHealthResult;
import com.normezo.kwatchmanager.utils.AppDefault;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The health tab: the selected watch's health data; a pull asks the watch to send its latest.
 */
public class HealthItemFragment extends MvpBaseFragment {
    private HealthItemFragmentViewDelegateImp viewDelegate;
    private Terminal selected;
    private HealthDataClient client;
    private Disposable request;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = HealthItemFragmentViewDelegateImp_.getInstance_(getActivity(), this);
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
                viewDelegate.setHealthData(selected.healthData);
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
        stopRequest();
        super.onDestroy();
    }
}

package com.normezo.kwatchmanager.ui.fragment.settingfragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.MvpBaseFragment;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.bean.SettingInfoUpDateParameter;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.QueryUserSetTerminalParams;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.SaveTerminal;
import com.normezo.kwatchmanager.utils.ThreadTransformer;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * The "More" tab: the selected watch's settings, read from and saved to the watch server.
 */
public class SettingFragment extends MvpBaseFragment {
    private SettingFragmentViewDelegateImp viewDelegate;
    private ArrayList<Terminal> terminals;
    private Terminal selected;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = SettingFragmentViewDelegateImp_.getInstance_(getActivity(), this);
        viewDelegate.setData(this);
    }

    @Override
    public SimpleViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public int getTabImageId() {
        return R.drawable.home_tab_more;
    }

    @Override
    public int getTabTextId() {
        return R.string.home_tab_more;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addDisposable(viewDelegate.updateTerminalInfo().subscribe(new Consumer<SettingInfoUpDateParameter>() {
            @Override
            public void accept(SettingInfoUpDateParameter parameter) throws Exception {
                saveSetting(parameter);
            }
        }));
        if (terminals != null) {
            viewDelegate.setTerminalList(terminals);
        }
        if (selected != null) {
            changeSelectedTerminal(selected);
        }
    }

    @Override
    public void setTerminals(ArrayList<Terminal> terminals) {
        this.terminals = terminals;
        if (viewDelegate != null && getView() != null) {
            viewDelegate.setTerminalList(terminals);
        }
    }

    @Override
    public void changeSelectedTerminal(Terminal terminal) {
        selected = terminal;
        if (viewDelegate == null || getView() == null) {
            return;
        }
        viewDelegate.changeSelectedTerminal(terminal, false);
        queryConfig(terminal);
    }

    /** Reads the watch's settings from the server, keeps them and shows them. */
    private void queryConfig(final Terminal terminal) {
        AppDefault appDefault = new AppDefault();
        addDisposable(MyApplication.getInstance().getNetworkClient()
                .socketRequest(QueryUserSetTerminalResult.class,
                        new QueryUserSetTerminalParams(appDefault.getUserid(), appDefault.getUserkey(), terminal.terminalid))
                .compose(new ThreadTransformer<QueryUserSetTerminalResult>())
                .subscribe(new Consumer<QueryUserSetTerminalResult>() {
                    @Override
                    public void accept(QueryUserSetTerminalResult result) throws Exception {
                        if (result.code == 0 && result.result != null) {
                            SaveTerminal.getInstance().saveConfig(terminal.terminalid, result.result);
                            viewDelegate.setTerminalConfig(result.result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable);
                    }
                }));
    }

    private void saveSetting(SettingInfoUpDateParameter parameter) {
        AppDefault appDefault = new AppDefault();
        addDisposable(MyApplication.getInstance().getNetworkClient()
                .socketRequest(BasicResult.class, new UpdateUserSetTerminalParams(appDefault.getUserid(),
                        appDefault.getUserkey(), parameter.terminalid, parameter.configkey, parameter.configkeyvalue))
                .compose(new ThreadTransformer<BasicResult>())
                .subscribe(new Consumer<BasicResult>() {
                    @Override
                    public void accept(BasicResult result) throws Exception {
                        Logger.i("update setting=" + result.code);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable);
                    }
                }));
    }
}

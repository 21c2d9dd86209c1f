package com.normezo.kwatchmanager.ui.fragment.safefragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.MvpBaseFragment;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;

import java.util.ArrayList;

/**
 * The safety tab: the map with the selected watch's last place, the watch cards, and the
 * buttons to locate, call and navigate to the watch.
 */
public class SafeFragment extends MvpBaseFragment {
    private SafeFragmentViewDelegateImp viewDelegate;
    private final SafeFragmentModelImp model = new SafeFragmentModelImp();
    private ArrayList<Terminal> terminals;
    private Terminal selected;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = SafeFragmentViewDelegateImp_.getInstance_(getActivity(), this);
        viewDelegate.setData(model, this);
    }

    @Override
    public SimpleViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public int getTabImageId() {
        return R.drawable.home_tab_safe;
    }

    @Override
    public int getTabTextId() {
        return R.string.home_tab_safe;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        model.setTerminal(terminal);
        if (viewDelegate != null && getView() != null) {
            viewDelegate.changeSelectedTerminal(terminal, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewDelegate.updateNetworkState();
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}

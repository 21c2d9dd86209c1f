package com.normezo.kwatchmanager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.entities.Terminal;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


/**
 * A tab page of the home screen made of a view delegate: the page shows the delegate's layout,
 * the delegate finds its views in it (it registers through {@link #register}) and then runs its
 * afterViews. The home screen hands each page the watch list and the selected watch.
 */
public abstract class MvpBaseFragment extends BaseFragment implements HasViews {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public abstract SimpleViewDelegate getViewDelegate();

    public void register(OnViewChangedListener listener) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(listener);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /** The watches the user follows, in the home screen's order. */
    public void setTerminals(ArrayList<Terminal> terminals) {
    }

    /** The watch chosen on the home screen. */
    public void changeSelectedTerminal(Terminal terminal) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getViewDelegate().getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = getView();
        return view == null ? null : view.<T>findViewById(id);
    }

    @Override
    public void onDestroy() {
        getViewDelegate().onDestroy();
        super.onDestroy();
    }
}

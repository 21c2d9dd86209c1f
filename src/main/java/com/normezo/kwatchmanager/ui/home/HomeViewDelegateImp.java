package com.normezo.kwatchmanager.ui.home;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.MvpBaseFragment;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.listener.OnItemClickListener;
import com.normezo.kwatchmanager.ui.adapter.HomeTitleAdapter;
import com.normezo.kwatchmanager.ui.fragment.healthItem.HealthItemFragment;
import com.normezo.kwatchmanager.ui.fragment.safefragment.SafeFragment;
import com.normezo.kwatchmanager.ui.fragment.settingfragment.SettingFragment;
import com.normezo.kwatchmanager.ui.helper.CheckH5ConfigHelper;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.UserDefault;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The home screen: the followed watches along the top (the selected one shows its picture, the
 * others their names, each with a red dot for unread chat), and the safety, health and settings
 * pages under a tab bar. Choosing a watch hands it to the model and to every page.
 */
public class HomeViewDelegateImp extends SimpleViewDelegate implements HomeViewDelegate {
    public RecyclerView home_title_list;
    public ViewPager2 home_pager;
    public LinearLayout home_tabs;

    private HomeModelImp model;
    private HomeTitleAdapter titleAdapter;
    private final ArrayList<Terminal> terminals = new ArrayList<>();
    private Terminal selectTerminal;
    private final PublishSubject<Terminal> networkStateSub = PublishSubject.create();
    private List<MvpBaseFragment> pages;
    private CheckH5ConfigHelper checkH5ConfigHelper;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity;
    }

    @Override
    public void afterViews() {
        titleAdapter = new HomeTitleAdapter(context.getLayoutInflater(), context);
        titleAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                updateTitleStatu(position);
            }
        });
        home_title_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        home_title_list.setAdapter(titleAdapter);

        pages = Arrays.<MvpBaseFragment>asList(new SafeFragment(), new HealthItemFragment(), new SettingFragment());
        home_pager.setUserInputEnabled(false);
        home_pager.setOffscreenPageLimit(pages.size());
        home_pager.setAdapter(new FragmentStateAdapter(context) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages.get(position);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        home_tabs.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setText(pages.get(i).getTabTextId());
            tab.setCompoundDrawablesWithIntrinsicBounds(0, pages.get(i).getTabImageId(), 0, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            home_tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        selectTab(0);
    }

    private void selectTab(int index) {
        home_pager.setCurrentItem(index, false);
        for (int i = 0; i < home_tabs.getChildCount(); i++) {
            home_tabs.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void setModel(HomeModelImp model) {
        this.model = model;
    }

    /**
     * Keeps the selected watch (at the first load, the one the user chose last time) when it is
     * still in the new list; otherwise the first watch is selected.
     */
    @Override
    public void setTerminals(List<Terminal> list) {
        String selectedId = selectTerminal == null ? new UserDefault(new AppDefault().getUserid()).getCurrentTerminalId()
                : selectTerminal.terminalid;
        terminals.clear();
        if (list != null) {
            terminals.addAll(list);
        }
        int position = 0;
        for (int i = 0; i < terminals.size(); i++) {
            if (terminals.get(i).terminalid != null && terminals.get(i).terminalid.equals(selectedId)) {
                position = i;
            }
        }
        for (MvpBaseFragment page : pages) {
            page.setTerminals(terminals);
        }
        selectTerminal = null;
        updateTitleStatu(position);
    }

    @Override
    public Terminal getSelectTerminal() {
        return selectTerminal;
    }

    @Override
    public Observable<Terminal> updateNetworkState() {
        return networkStateSub;
    }

    /** Selects the watch at this position of the list. */
    @Override
    public void updateTitleStatu(int position) {
        if (position < 0 || position >= terminals.size()) {
            titleAdapter.setData(terminals);
            return;
        }
        Terminal terminal = terminals.get(position);
        boolean changed = selectTerminal != terminal;
        for (Terminal t : terminals) {
            t.isSelected = t == terminal;
        }
        selectTerminal = terminal;
        titleAdapter.setData(terminals);
        if (changed) {
            new UserDefault(new AppDefault().getUserid()).setCurrentTerminalId(terminal.terminalid);
            // the health screens read the selected child's details through it
            MyApplication.getInstance().getKotlinTransfer().setTerminal(terminal);
            if (model != null) {
                model.setCurrentTerminal(terminal);
            }
            for (MvpBaseFragment page : pages) {
                page.changeSelectedTerminal(terminal);
            }
            networkStateSub.onNext(terminal);
        }
    }

    @Override
    public void updateTitleTerminalId(String terminalId) {
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateChatMessageCount() {
        titleAdapter.notifyDataSetChanged();
    }

    /** Checks whether a watch code was handed to the app from a web page. */
    @Override
    public void checkH5Cid() {
        if (checkH5ConfigHelper == null) {
            checkH5ConfigHelper = new CheckH5ConfigHelper(context);
        }
        checkH5ConfigHelper.checkH5Config();
    }

    /** Back on the home screen leaves the app in the background instead of closing it. */
    @Override
    public void onBackPressed() {
        context.moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        if (checkH5ConfigHelper != null) {
            checkH5ConfigHelper.onDestory();
        }
        networkStateSub.onComplete();
    }
}

/*
 * Owns the on-screen list of silent periods and the user's selection. setSilentListData copies the
 * loaded items into silentList, which the adapter also displays. Tapping a row flips that item's
 * isSelected and enables the delete button while any item is selected. deleteSilentList emits the
 * selected items on the delete subject that the activity subscribes to through onDelete.
 * deleteSuccess then removes those items and finishes the activity once none are left.
 */
package com.normezo.kwatchmanager.ui.silentdelete;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.Title;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BlankCheckUtil;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SilentDeleteViewDelegateImp extends SimpleViewDelegate implements SilentDeleteViewDelegate {


    public SilentDeleteAdapter silentDeleteAdapter;
    public List<QuerySilenceResult.Data> silentList;
    public Terminal terminal;
    /**
     * Emits one list per delete request. onDestroy completes it, which ends the activity's
     * subscription.
     */
    public PublishSubject<List<QuerySilenceResult.Data>> delete = PublishSubject.create();

    public BaseActivity context;

    public RecyclerView silent_list;
    public MyTextView silent_delete_btn;
    public Title title;

    /**
     * Recomputed on every row click; true while at least one item is selected.
     */
    public boolean canDelete = false;

    @Override
    public int getLayoutId() {
        return R.layout.layout_silent_delete_activity;
    }

    public void afterViews() {

        title.setTitle(R.string.hollywood_silent_title);

        title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        title.setRightText(R.string.hollywood_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is loaded yet, so there is no selection to clear.
                if (silentList == null) {
                    return;
                }
                Iterator<QuerySilenceResult.Data> iterator = silentList.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isSelected = false;
                }
                silentDeleteAdapter.notifyDataSetChanged();
                silent_delete_btn.setEnabled(false);
            }
        });
        silent_list.hasFixedSize();
        silent_list.setLayoutManager(new LinearLayoutManager(context));
        silentDeleteAdapter = new SilentDeleteAdapter(context.getLayoutInflater());
        silent_list.setAdapter(silentDeleteAdapter);
        silentDeleteAdapter.setListener(new SilentDeleteAdapter.Listener() {
            @Override
            public void onClick(QuerySilenceResult.Data data) {
                canDelete = false;
                // Matches by silenceid, so silenceid must be non-null on the tapped item. The same
                // pass recomputes canDelete from all items after the toggle. For example,
                // unticking the only selected row leaves canDelete false and disables the button.
                Iterator<QuerySilenceResult.Data> iterator = silentList.iterator();
                while (iterator.hasNext()) {
                    QuerySilenceResult.Data pt = iterator.next();
                    if (data.silenceid.equals(pt.silenceid)) {
                        pt.isSelected = !pt.isSelected;
                        silentDeleteAdapter.notifyDataSetChanged();
                    }
                    if (pt.isSelected) {
                        canDelete = true;
                    }
                }
                if (canDelete) {
                    silent_delete_btn.setEnabled(true);
                }else {
                    silent_delete_btn.setEnabled(false);
                }
            }
        });
    }


    /**
     * setSilentListData must have run first, since silentList starts null. Collects the same Data
     * objects held in silentList, so deleteSuccess can find them later. With none selected,
     * nothing is emitted.
     */
    public void deleteSilentList() {
        ArrayList<QuerySilenceResult.Data> arrayList = new ArrayList<>();
        Iterator<QuerySilenceResult.Data> iterator = silentList.iterator();
        while (iterator.hasNext()) {
            QuerySilenceResult.Data pt = iterator.next();
            if (pt.isSelected) {
                arrayList.add(pt);
            }
        }
        if (BlankCheckUtil.isEmpty(arrayList)) {
            return;
        }
        delete.onNext(arrayList);
    }

    @Override
    public void setSilentListData(List<QuerySilenceResult.Data> silentList) {
        // The list is created once and refilled in place, so the same instance is handed to the
        // adapter and walked by the click handlers each time.
        if (this.silentList == null) {
            this.silentList = new ArrayList<>();
        }
        this.silentList.clear();
        this.silentList.addAll(silentList);
        silentDeleteAdapter.setData(this.silentList);
    }

    @Override
    public void deleteSuccess(List<QuerySilenceResult.Data> list) {
        if (BlankCheckUtil.isEmpty(list)) {
            return;
        }
        // List.remove matches by equals, once per element. The items come from deleteSilentList,
        // so they are the objects already in silentList.
        Iterator<QuerySilenceResult.Data> iterator = list.iterator();
        while (iterator.hasNext()) {
            QuerySilenceResult.Data next = iterator.next();
            silentList.remove(next);
        }
        // An empty list closes the screen instead of showing no rows.
        if (BlankCheckUtil.isEmpty(silentList)) {
            context.finish();
        } else {
            silentDeleteAdapter.setData(silentList);
        }
    }

    @Override
    public void setData(Terminal terminal) {
        this.terminal = terminal;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delete.onComplete();
    }

    @Override
    public Observable<List<QuerySilenceResult.Data>> onDelete() {
        return delete;
    }

}

package com.normezo.kwatchmanager.ui.fencinglist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.ui.fence.FencingActivity_;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.view.Title;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The fence list: one swipe-to-delete row a fence; a tap opens the fence, the add button opens an
 * empty one.
 */
public class FencingListViewDelegateImp extends SimpleViewDelegate implements FencingListViewDelegate {

    public BaseActivity context;

    public Title title;
    public RecyclerView fencing_list;
    public TextView fencing_add_btn;

    private final PublishSubject<FencingListResult.Data> deleteSub = PublishSubject.create();
    private FencingAdapter adapter;
    private Terminal terminal;

    @Override
    public int getLayoutId() {
        return R.layout.fencing_list_act;
    }

    @Override
    public void afterViews() {
        title.setTitle(R.string.fencing_list_title);
        title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        adapter = new FencingAdapter(context.getLayoutInflater());
        adapter.setListener(new FencingAdapter.Listener() {
            @Override
            public void onDelete(FencingListResult.Data data) {
                deleteSub.onNext(data);
            }

            @Override
            public void onClick(FencingListResult.Data data) {
                if (!data.isNull) {
                    FencingActivity_.intent(context).terminal(terminal).fencing(data).start();
                }
            }
        });
        fencing_list.setLayoutManager(new LinearLayoutManager(context));
        fencing_list.setAdapter(adapter);
    }

    public void clickAdd() {
        FencingActivity_.intent(context).terminal(terminal).start();
    }

    @Override
    public void setFencings(List<FencingListResult.Data> data, boolean isLoading) {
        List<FencingListResult.Data> list = new ArrayList<>(data);
        if (isLoading && list.isEmpty()) {
            FencingListResult.Data placeholder = new FencingListResult.Data();
            placeholder.isNull = true;
            list.add(placeholder);
        }
        adapter.setData(list);
        setAddButtonEnable(!isLoading);
    }

    @Override
    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    @Override
    public Observable<FencingListResult.Data> onDelete() {
        return deleteSub;
    }

    @Override
    public void deleteSuccess(FencingListResult.Data tmp) {
        List<FencingListResult.Data> list = new ArrayList<>(adapter.getData());
        list.remove(tmp);
        adapter.setData(list);
    }

    @Override
    public void setAddButtonEnable(boolean bool) {
        fencing_add_btn.setEnabled(bool);
    }

    @Override
    public void scorllBottom() {
        if (adapter.getItemCount() > 0) {
            fencing_list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onNetworkError(int errorCode) {
        ToastUtils.showToast(context, errorCode == FencingListActivity.OPERATION_DELETE
                ? R.string.hollywood_delete_fail : R.string.hollywood_get_data_fail);
    }

    @Override
    public void onServerError(int retCode, int errorCode) {
        onNetworkError(retCode);
    }
}

/*
 * Backs a RecyclerView chat list with one untyped list in which every row is drawn by a
 * MessageView. It stamps each IMChatMessage with a time label (simpleDateTime) only when the
 * message follows the previous row by more than five minutes. addData appends and labels the new
 * row, and remove relabels the row that slides into the gap, while setData and clear replace the
 * contents without touching labels. update and remove find rows by reference identity, so callers
 * must pass the same object instance that was added. The terminal and category are handed
 * unchanged to every bound MessageView.
 */
package com.normezo.kwatchmanager.ui.im;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.view.MessageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.TextHelpers;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private Context context;
    private Terminal terminal;
    /**
     * Created lazily by addData or setData, so it is null until one of them runs; getItemCount,
     * remove and update treat null as an empty list.
     */
    private List list;
    private SimpleDateFormat baseDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String category;

    public ChatAdapter(Context context, String category) {
        this.context = context;
        this.category = category;
    }

    public void addData(Object data) {
        if (list == null)
            list = new ArrayList();
        // -1 stands for no timestamp: with no previous message the gap is newTime + 1, so a first
        // message stamped at 300,000 ms or later still gets a label.
        long lastTime = -1;
        long newTime = -1;
        if (!BlankCheckUtil.isEmpty(list))
            if (TextHelpers.listFromEnd(list, 1) != null) {
                Object peerCall = TextHelpers.listFromEnd(list, 1);
                if (peerCall instanceof IMChatMessage)
                    lastTime = ((IMChatMessage) peerCall).getTime();
            }
        if (data instanceof IMChatMessage) {
            newTime = ((IMChatMessage) data).getTime();
        }
        // only show a time label when more than five minutes passed since the previous message
        String str = "";
        // Example: previous at 1,000,000 ms and new at 1,400,000 ms gives 400,000 > 300,000, so a
        // label is built; data that is not an IMChatMessage keeps newTime at -1 and gets none.
        if (newTime >= 0 && (newTime - lastTime) > (5 * 60 * 1000)) {
            str = AppUtil.getDateTime(context, newTime);
        }
        if (data instanceof IMChatMessage)
            ((IMChatMessage) data).simpleDateTime = str;
        list.add(data);
        // The new row is always the last one, so only its single position is announced.
        notifyItemRangeInserted(list.size() - 1, 1);
    }

    /**
     * Returns how many rows were shown before clearing; with a null list the result is 0.
     */
    public int clear() {
        int itemCount = getItemCount();
        if (list != null)
            list.clear();
        notifyDataSetChanged();
        return itemCount;
    }

    /**
     * Hands out the adapter's own list, not a copy, and null before any data was set; changing it
     * directly skips the notify calls.
     */
    public List<Object> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void remove(Object obj) {
        if (list != null) {
            int pos = -1;
            for (int i = 0; i < list.size(); i++) {
                // Matches by reference, not equals, so an equal but distinct object is not found
                // and nothing is removed.
                if (list.get(i) == obj) {
                    pos = i;
                    break;
                }
            }
            if (BlankCheckUtil.isValidIndex(list, pos)) {
                list.remove(pos);
                // If the removed row was the last, nothing slid into its slot and a plain removal
                // notice is enough; otherwise the following row may get a new label, which changes
                // its look, so the whole list is refreshed.
                if (BlankCheckUtil.isValidIndex(list, pos)) {
                    // recompute the time label of the message that moved into the removed slot
                    Object newObj = list.get(pos);
                    long lastTime = -1;
                    long nextTime = -1;
                    // At position 0 there is no row above, so lastTime stays -1 and the label test
                    // behaves as for the first message in addData.
                    if (!BlankCheckUtil.isEmpty(list) && pos > 0 && list.get(pos - 1) != null) {
                        Object peerCall = list.get(pos - 1);
                        if (peerCall instanceof IMChatMessage)
                            lastTime = ((IMChatMessage) peerCall).getTime();
                    }
                    if (newObj instanceof IMChatMessage) {
                        nextTime = ((IMChatMessage) newObj).getTime();
                    }
                    String str = "";
                    if (nextTime >= 0 && (nextTime - lastTime) > (5 * 60 * 1000)) {
                        str = AppUtil.getDateTime(context, nextTime);
                    }
                    if (newObj instanceof IMChatMessage)
                        ((IMChatMessage) newObj).simpleDateTime = str;
                    notifyDataSetChanged();
                } else {
                    notifyItemRemoved(pos);
                }
            }
        }
    }


    /**
     * Replaces the contents in place; simpleDateTime of the given messages is left as it is, so
     * labels come only from addData or remove.
     */
    public void setData(List<? extends Object> data) {
        if (list == null)
            list = new ArrayList();
        list.clear();
        if (!BlankCheckUtil.isEmpty(data))
            list.addAll(data);
        notifyDataSetChanged();
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    /**
     * Refreshes one row after its object was changed outside the adapter; an object not found by
     * reference is ignored.
     */
    public void update(Object obj) {
        if (list != null) {
            int pos = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == obj) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0)
                notifyItemChanged(pos);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates a MessageView for every row; terminal
        // is null until setTerminal is called.
        Object data = list.get(position);
        ((MessageView) holder.itemView).setData(data, terminal, position, category);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same view type, full width and as tall as its content.
        RelativeLayout view = new MessageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

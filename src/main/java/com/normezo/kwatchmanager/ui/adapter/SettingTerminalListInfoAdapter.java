/*
 * Shows one card per Terminal with its avatar, name and phone number, and opens that terminal's
 * personal-info screen when the card's details area is tapped. The card width comes from the
 * attached RecyclerView. updateItemWidth recomputes it on attach, on every setData, and on
 * createViewHolder while it is still negative. bindViewHolder applies it to each card. A single
 * terminal fills the whole inner width; two or more leave rightItemOffsetSize pixels free.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.personalinfo.PersonalInfoActivity_;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.YunOss;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.SettingDetailLabel;
import unnamed.ViewUtils;

public class SettingTerminalListInfoAdapter extends SimpleAdapter<Terminal, SettingTerminalListInfoAdapter.ViewHolder> {
    public Context context;
    private RecyclerView mRecyclerView = null;
    /**
     * -1 means no width is known yet; only a positive value is ever applied to a card.
     */
    private int itemWidth = -1;
    /**
     * 17 dp converted once to pixels for this device's density.
     */
    private int rightItemOffsetSize;
    private int rightItemPadding;

    public SettingTerminalListInfoAdapter(LayoutInflater inflater) {
        super(inflater);
        context = inflater.getContext();
        rightItemOffsetSize = BlankCheckUtil.dp2px(context, 17.0F);
        rightItemPadding = context.getResources().getDimensionPixelOffset(R.dimen.item_safe_info_padding);
    }

    private void updateItemWidth() {
        if (mRecyclerView != null) {
            int itemSize = getItemCount();
            // Inner width is the measured width minus horizontal padding; for example 1080 minus
            // 48 on each side gives 984, and with two terminals and a 51 px offset the card width
            // is 933. Before the first layout the measured width is 0, which yields 0 or a
            // negative width that bindViewHolder ignores.
            int width = mRecyclerView.getMeasuredWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
            // The item count decides the width, which is why setData recomputes it whenever the
            // list changes.
            if (itemSize == 1) {
                itemWidth = width;
            } else {
                itemWidth = width - rightItemOffsetSize;
            }
        } else {
            itemWidth = -1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        updateItemWidth();
    }

    @Override
    public void setData(List<Terminal> list) {
        // Passing the list already held skips the copy, since clearing it first would empty it.
        // Otherwise an existing list is cleared and refilled in place, so the caller's list is
        // copied, not kept, and null leaves it empty. Only the first call adopts the caller's
        // reference.
        if (this.list != list) {
            if (this.list != null) {
                this.list.clear();
                if (list != null)
                    this.list.addAll(list);
            } else {
                this.list = list;
            }
        }
        updateItemWidth();
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(Terminal terminal, ViewHolder viewHolder, int position) {
        // With no positive width yet, the card keeps the width from its layout file.
        if (itemWidth > 0) {
            ViewUtils.setWidth(viewHolder.itemView, itemWidth);
        }
        // A remote icon path is resolved through YunOss to a private URL; otherwise the terminal's
        // icon field is loaded instead.
        if (!TextUtils.isEmpty(terminal.icon_url)) {
            GlideUtil.show(viewHolder.terminal_icon, YunOss.getInstance().getPrivateUrl(terminal.icon_url));

        } else {
            GlideUtil.show(viewHolder.terminal_icon, terminal.icon);
        }
        viewHolder.terminal_name.setText(terminal.name);
        viewHolder.terminal_phone_number.setText(terminal.mobile);
        // Only the details container opens the personal-info screen; the rest of the card does not
        // react to taps.
        viewHolder.more_info_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HMLog.info(SettingDetailLabel.INSTANCE);
                PersonalInfoActivity_.intent(context).terminal(terminal).start();
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_setting_info, parent, false);
        // While itemWidth is negative, from no RecyclerView or from an unmeasured one with several
        // items, each new holder tries again to compute it.
        if (itemWidth < 0) {
            updateItemWidth();
        }
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView terminal_icon;
        public MyTextView terminal_name, terminal_phone_number;
        public LinearLayout more_info_container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            terminal_icon = itemView.findViewById(R.id.terminal_icon);
            terminal_name = itemView.findViewById(R.id.terminal_name);
            terminal_phone_number = itemView.findViewById(R.id.terminal_phone_number);
            more_info_container = itemView.findViewById(R.id.more_info_container);
        }

    }
}

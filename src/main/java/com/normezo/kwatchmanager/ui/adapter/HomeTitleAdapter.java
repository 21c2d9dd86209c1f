package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.listener.OnItemClickListener;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import unnamed.BlankCheckUtil;

public class HomeTitleAdapter extends SimpleAdapter<Terminal, HomeTitleAdapter.ViewHolder> {
    public HomeTitleAdapter(LayoutInflater inflater, Context context) {
        super(inflater);
        this.context = context;
        redPintTextMR = BlankCheckUtil.dpToPx(context, -4);
        redPintTextMT = BlankCheckUtil.dpToPx(context, 0);

        redPintImgMR = BlankCheckUtil.dpToPx(context, 1);
        redPintImgMT = BlankCheckUtil.dpToPx(context, 1);
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private int redPintTextMR = 0;
    private int redPintTextMT = 0;
    private int redPintImgMR = 0;
    private int redPintImgMT = 0;

    public Context context;

    @Override
    public void bindViewHolder(Terminal data, ViewHolder holder, int i) {
        holder.terminal_name.setText(data.name);
        if (data.isSelected) {
            if (!TextUtils.isEmpty(data.icon_url)) {
                GlideUtil.show(holder.terminal_icon, data.icon_url);
            } else {
                GlideUtil.show(holder.terminal_icon, data.icon);
            }
            holder.mark_location_lay.setVisibility(View.VISIBLE);
            holder.terminal_name.setVisibility(View.GONE);
            holder.setRedPintMargin(redPintImgMT, redPintImgMR);
        } else {
            holder.terminal_icon.setImageBitmap(null);
            holder.mark_location_lay.setVisibility(View.GONE);
            holder.terminal_name.setVisibility(View.VISIBLE);
            holder.setRedPintMargin(redPintTextMT, redPintTextMR);
        }
        int count = getItemCount();
        if (count > 1) {
            int sum = data.singleChatCount + data.groupChatCount;
            if (sum > 0) {
                holder.title_message_rod_pint.setVisibility(View.VISIBLE);
            } else {
                holder.title_message_rod_pint.setVisibility(View.GONE);
            }
        } else {
            holder.title_message_rod_pint.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_home_title, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView terminal_icon;
        private TextView terminal_name;
        private TextView title_message_rod_pint;
        private View mark_location_lay;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
            terminal_icon = itemView.findViewById(R.id.mark_location_icon);
            terminal_name = itemView.findViewById(R.id.terminal_name);
            title_message_rod_pint = itemView.findViewById(R.id.title_message_rod_pint);
            mark_location_lay = itemView.findViewById(R.id.mark_location_lay);
        }

        public void setRedPintMargin(int top, int right) {
            if (title_message_rod_pint != null) {
                try {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title_message_rod_pint.getLayoutParams();
                    if (layoutParams == null) {
                        return;
                    }
                    layoutParams.setMargins(layoutParams.leftMargin,
                            top,
                            right, layoutParams.bottomMargin);
                    title_message_rod_pint.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }
}

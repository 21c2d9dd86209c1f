/*
 * Lists the members of a guardian group as tiles with an avatar and a name, plus one special entry
 * that works as an invite button. Each item's careonlyuserid decides how its tile is drawn. The
 * invite marker replaces the avatar with an add icon and the invite label. The current-user marker
 * loads the item's own icon fields. Any other member gets an icon chosen by Controller. Clicks are
 * wired once per holder and report the holder's adapter position through OnItemClickListener, so
 * the owner can look up the item with getData.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.logic.Controller;
import com.normezo.kwatchmanager.network.response.QueryGroupInfoResult;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import java.util.List;

import unnamed.OnItemClickListener;
import unnamed.ViewUtils;

public class GuardiansAdapter extends SimpleAdapter<QueryGroupInfoResult.Data, GuardiansAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener = null;

    public GuardiansAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    public GuardiansAdapter(LayoutInflater inflater, List<QueryGroupInfoResult.Data> list) {
        super(inflater, list);
        // The context set here is the one bindViewHolder passes to Controller.getUserIcon for
        // ordinary members.
        context = inflater.getContext();
    }

    /**
     * Reads the base adapter's list directly, so a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public QueryGroupInfoResult.Data getData(int postion) {
        return list.get(postion);
    }

    public void setOnItemClickListener(final OnItemClickListener listen) {
        mOnItemClickListener = listen;
    }

    public Context context;

    @Override
    public void bindViewHolder(QueryGroupInfoResult.Data data, ViewHolder holder, int position) {
        //"@1" 是邀请好友端
        if ("@1".equals(data.careonlyuserid)) {
            // Both views are shown or hidden on every bind because holders are recycled between
            // the invite tile and member tiles.
            ViewUtils.hide(holder.icon_iv);
            ViewUtils.show(holder.add_icon_iv);
            holder.add_icon_iv.setImageResource(R.drawable.hollywood_icon_add_guardian);
            holder.chat_name.setText(R.string.invite_text);
        } else {
            ViewUtils.show(holder.icon_iv);
            ViewUtils.hide(holder.add_icon_iv);
            //当前用户
            if ("@0".equals(data.careonlyuserid)) {
                // The current user's tile prefers icon_url and falls back to the icon field when
                // icon_url is null or empty.
                if (TextUtils.isEmpty(data.icon_url)) {
                    GlideUtil.show(holder.icon_iv, data.icon);
                } else {
                    GlideUtil.show(holder.icon_iv, data.icon_url);
                }
            } else {
                GlideUtil.show(holder.icon_iv, Controller.getUserIcon(data, context));
            }
            holder.chat_name.setText(data.relation);
        }

    }
    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_guardians, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Non-static so that the click handler can read the adapter's mOnItemClickListener when the
     * tap happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon_iv;
        public final ImageView add_icon_iv;
        public final TextView chat_name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon_iv = (ImageView) itemView.findViewById(R.id.icon);
            add_icon_iv = (ImageView) itemView.findViewById(R.id.add_icon);
            chat_name = (TextView) itemView.findViewById(R.id.chat_name);
            // Set once per holder, on the avatar view and the add icon. getAdapterPosition is read at
            // click time, so it matches the row's current place.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before a listener is set are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(itemView,getAdapterPosition());
                    }
                }
            };
            icon_iv.setOnClickListener(clickListener);
            add_icon_iv.setOnClickListener(clickListener);
        }
    }
}

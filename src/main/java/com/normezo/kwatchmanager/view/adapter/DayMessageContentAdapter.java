/*
 * Shows one day's mixed list of message objects in a RecyclerView, choosing each row's layout from
 * the runtime class of its item. getItemViewType maps the item class to a type constant, and
 * createViewHolder turns that constant into the matching ViewHolder subclass. onCreateViewHolder
 * then gives each new holder the isToday flag and the current time snapshot. bindViewHolder sets
 * the row's bottom spacing and its vertical line, then lets the holder fill its time label. The
 * snapshot nowTimeMill is taken in the constructor and taken again on every update call.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.brinobex.product.ui.adapter.RecyclerAdapter;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.entities.AuthPassMsg;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.DelUserMsg;
import com.normezo.kwatchmanager.entities.IsLowbat;
import com.normezo.kwatchmanager.entities.KickUser;
import com.normezo.kwatchmanager.entities.MsgData;
import com.normezo.kwatchmanager.entities.OwnerChange;
import com.normezo.kwatchmanager.entities.PushFencing;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.SortUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.view.viewHolder.AuthPassMsgViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.AuthPassViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.AuthPhoneViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.DelUserMsgViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.IsChagerViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.IsDetachedViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.IsLowbatViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.KickUserViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.MsgDataViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.OwnerChangeViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.PushFencingViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.SosViewHolder;

import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.ViewUtils;

/**
 * 消息中心内容
 */
public class DayMessageContentAdapter extends RecyclerAdapter<Object, DayMessageContentAdapter.ViewHolder> {

    /**
     * Bottom paddings in pixels, converted from 24dp and 21dp. margin24 is used for every row
     * except the last, and margin21 is used for the last row.
     */
    private int margin24 = 0;
    private int margin21 = 0;

    /**
     * Time snapshot in milliseconds. Holders compare item times against it to build their "minutes
     * ago" labels.
     */
    private long nowTimeMill = 0;

    /**
     * Passed on to every holder; only when it is true do holders show relative times.
     */
    private boolean isToday = false;
    private Terminal mTerminal = null;

    public DayMessageContentAdapter(Context context, List<Object> list, boolean isToday, Terminal mTerminal) {
        super(context, list);
        margin24 = BlankCheckUtil.dp2px(context, 24F);
        margin21 = BlankCheckUtil.dp2px(context, 21F);
        this.isToday = isToday;
        this.mTerminal = mTerminal;
        // Takes the first snapshot, so holders created before any update still have a reference
        // time.
        updateMinut();
    }

    private void updateMinut() {
        nowTimeMill = System.currentTimeMillis();
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position gets the base class's type. So does an item of any class not
        // checked below, and createViewHolder turns that type into the plain ViewHolder.
        if (!BlankCheckUtil.isIndexValid(list, position)) {
            return super.getItemViewType(position);
        }
        Object object = list.get(position);
        // The checks run in order and the first matching class wins; this decides the type if an
        // item is an instance of more than one listed class.
        if (object instanceof IsLowbat) {
            return IS_LOWBAT;
        } else if (object instanceof SosMsg) {
            return SOS_MSG;
        } else if (object instanceof PushFencing) {
            return PUSH_FENCING;
        } else if (object instanceof AuthPass) {
            return AUTH_PASS;
        } else if (object instanceof AuthPassMsg) {
            return AUTH_PASS_MSG;
        } else if (object instanceof AuthPhone) {
            return AUTH_PHONE;
        } else if (object instanceof OwnerChange){
            return OWNER_CHANGE;
        }else if(object instanceof DelUserMsg){
            return DEL_USER_MSG;
        }else if(object instanceof MsgData){
            return HM_DATA_MSG;
        }else if(object instanceof KickUser){
            return KICK_USER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void update(Object data) {
        // The snapshot is refreshed before the base update runs, so holders created for the new
        // data compare against the current time.
        updateMinut();
        super.update(data);
    }

    @Override
    public void bindViewHolder(Object data, ViewHolder holder, int position) {
        // Every row except the last gets the larger bottom padding and a visible vertical line,
        // and the last row gets 21dp and a hidden line. For example, with 5 items, positions 0 to
        // 3 show the line and position 4 hides it.
        if (position != getItemCount() - 1) {
            View contentLay = holder.contentLay;
            int bottom = margin24;
            if (contentLay != null) {
                // Only the bottom padding changes; the left, top and right padding are read back
                // and kept.
                contentLay.setPadding(contentLay.getPaddingLeft(), contentLay.getPaddingTop(), contentLay.getPaddingRight(), bottom);
            }
            ViewUtils.show(holder.verLine);
        } else {
            View contentLay = holder.contentLay;
            int bottom = margin21;
            if (contentLay != null) {
                contentLay.setPadding(contentLay.getPaddingLeft(), contentLay.getPaddingTop(), contentLay.getPaddingRight(), bottom);
            }
            ViewUtils.hide(holder.verLine);
        }
        // The time label is filled last, after the spacing and line for this position are set.
        holder.setData(data);
    }

    /**
     * View type ids, each mapped by createViewHolder to a holder subclass. Any other value falls
     * through to the plain ViewHolder.
     */
    private static final int IS_CHAGER = 1;
    private static final int IS_LOWBAT = 2;
    private static final int SOS_MSG = 3;
    private static final int IS_DETACHED = 4;
    private static final int PUSH_FENCING = 5;
    private static final int AUTH_PASS = 6;
    private static final int AUTH_PHONE = 7;
    private static final int OWNER_CHANGE = 8;
    private static final int AUTH_PASS_MSG = 9;//授权密码
    private static final int DEL_USER_MSG = 10;//亲友管理，管理员解除
    private static final int HM_DATA_MSG = 11;
    private static final int KICK_USER = 12;//亲友管理，被管理员移除

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case IS_CHAGER:
                return new IsChagerViewHolder(inflater, parent, context, mTerminal);
            case IS_LOWBAT:
                return new IsLowbatViewHolder(inflater, parent, context, mTerminal);
            case SOS_MSG:
                return new SosViewHolder(inflater, parent, context, mTerminal);
            case IS_DETACHED:
                return new IsDetachedViewHolder(inflater, parent, context, mTerminal);
            case PUSH_FENCING:
                return new PushFencingViewHolder(inflater, parent, context, mTerminal);
            case AUTH_PASS:
                return new AuthPassViewHolder(inflater, parent, context, mTerminal);
            case AUTH_PHONE:
                return new AuthPhoneViewHolder(inflater, parent, context, mTerminal);
            case OWNER_CHANGE:
                return new OwnerChangeViewHolder(inflater, parent, context, mTerminal);
            case AUTH_PASS_MSG:
                return new AuthPassMsgViewHolder(inflater, parent, context, mTerminal);
            case DEL_USER_MSG:
                return new DelUserMsgViewHolder(inflater,parent,context,mTerminal);
            case HM_DATA_MSG:
                return new MsgDataViewHolder(inflater,parent,context,mTerminal);
            case KICK_USER:
                return new KickUserViewHolder(inflater,parent,context,mTerminal);
            default:
                // Items of unlisted classes get the bare frame with only the time label and no
                // child layout.
                return new ViewHolder(inflater, parent, context);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder != null) {
            // setTime is called only here, when a holder is created. A holder therefore keeps the
            // isToday flag and snapshot it was given at creation.
            holder.setTime(isToday, nowTimeMill);
        }
        return holder;
    }

    /**
     * Base row holder. It inflates a shared frame that holds the time label and line, and lets
     * subclasses put their own layout inside viewLay.
     */
    public static class ViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.day_message_content_lay_content_lay)
        public ViewGroup contentLay;

        @BindView(R.id.day_message_content_lay_view_lay)
        public ViewGroup viewLay;

        @BindView(R.id.day_message_content_lay_ver_line)
        public View verLine;

        @BindView(R.id.day_message_content_lay_title_time)
        public TextView title_time;

        private long nowTimeMill = 0;
        private boolean isToday = false;
        private Context mContext = null;

        public ViewHolder(LayoutInflater inflater, ViewGroup parent, Context context) {
            // viewLay is used right after this call, so the holder relies on its fields being
            // bound by the time the super constructor returns.
            super(inflater.inflate(R.layout.day_message_content_lay, parent, false));
            // Clears any click listener on the frame; item clicks are reported from the child view
            // added below.
            itemView.setOnClickListener(null);
            mContext = context;
            try {
                // A subclass returns a layout id from getChildLayout, and -1 (the default) adds no
                // child. Because this runs inside the base constructor, an override must not
                // depend on its own instance fields, which are not assigned yet.
                int child = getChildLayout();
                if (child != -1) {
                    View view = inflater.inflate(child, viewLay, false);
                    // Empties viewLay first, so the inflated child is its only content.
                    viewLay.removeAllViews();
                    viewLay.addView(view);
                    initChildView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getOnItemClickListener() != null) {
                                getOnItemClickListener().onItemClick(view, getAdapterPosition());
                            }
                        }
                    });
                }
            } catch (Exception ignore) {
            }
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * Shows the just_minute string, or "N" plus the minutes_ago_text string, when isToday is
         * set and the item is 0 to 30 whole minutes older than the snapshot. Otherwise it shows
         * TimeUtil's absolute time text. For example, an item 17.5 minutes before the snapshot
         * truncates to 17 and shows as 17 minutes ago. Because integer division truncates toward
         * zero, an item up to 59 seconds newer than the snapshot also gives 0 and shows
         * just_minute.
         */
        public void setData(Object data) {
            long time = SortUtil.getTime(data);
            long timeDiff = nowTimeMill - time;
            timeDiff = timeDiff / 60000;
            if (isToday && timeDiff <= 30 && timeDiff >= 0) {
                if (timeDiff == 0) {
                    title_time.setText(mContext.getString(R.string.just_minute));
                } else {
                    title_time.setText(timeDiff + mContext.getString(R.string.minutes_ago_text));
                }
            } else {
                title_time.setText(TimeUtil.getAPTimeStr(mContext, time));
            }
        }

        public void setTime(boolean isToday, long nowTimeMill) {
            this.isToday = isToday;
            this.nowTimeMill = nowTimeMill;
        }

        /**
         * -1 means no child layout. Subclasses override this to return a layout resource id.
         */
        public int getChildLayout() {
            return -1;
        }

        /**
         * Called once with the inflated child, before its click listener is set. The default does
         * nothing.
         */
        public void initChildView(View view) {

        }
    }

}

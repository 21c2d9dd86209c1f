/*
 * Binds fence records to swipeable list rows: createViewHolder inflates each row and looks up its
 * views once in ViewHolder, and bindViewHolder fills them for each record, picking an icon from
 * fencingcode and a size line from fencingtype. Each bind builds a ListenerWrapper around the
 * record, so a tap on the row and a tap on its delete button both reach the Listener given to
 * setListener with that record. Label strings are read from resources once in the constructor and
 * reused on every bind.
 */
package com.normezo.kwatchmanager.ui.fencinglist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.normezo.kwatchmanager.utils.ScreenUtils;
import com.normezo.kwatchmanager.view.SimpleAdapter;
import com.normezo.kwatchmanager.view.SwipeInit;
import com.normezo.kwatchmanager.view.SwipeMenuLayout;

import unnamed.TextHelpers;

public class FencingAdapter extends SimpleAdapter<FencingListResult.Data, FencingAdapter.ViewHolder> {

    /**
     * Kept from the inflater so each bind can read the screen width and convert dp to pixels.
     */
    private Context context;
    private final String diameter;
    private final String length;
    private final String width;
    private final String polygon;
    private final String set_fencing_address;

    /**
     * Caches the unit labels that prefix the size text, so binding does not look them up again for
     * every row.
     */
    public FencingAdapter(LayoutInflater inflater) {
        super(inflater);
        context=inflater.getContext();
        Resources resources = context.getResources();
        diameter = resources.getString(R.string.diameter);
        length = resources.getString(R.string.length);
        width = resources.getString(R.string.width);
        polygon = resources.getString(R.string.polygon);
        set_fencing_address=resources.getString(R.string.set_fencing_address);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private Listener listener;

    @Override
    public void bindViewHolder(FencingListResult.Data data, ViewHolder holder, int position) {

        SwipeMenuLayout mSwipeMenuLayout = holder.mSwipeMenuLayout;
        // The row may have no swipe layout, so swiping is turned on only when one exists and the
        // fence has a shape (fencingdesc set); a fence with no shape cannot be swiped to delete.
        if(mSwipeMenuLayout!=null){
            mSwipeMenuLayout.setSwipeEnable(data.fencingdesc!=null);
        }

        switch (data.fencingcode) {
            case 1:
                holder.state_iv.setImageResource(R.drawable.icon_fencing_home);
                break;
            case 2:
                holder.state_iv.setImageResource(R.drawable.icon_fencing_school);
                break;
            default:
                holder.state_iv.setImageResource(R.drawable.icon_fencing_n);
                break;
        }

        holder.name_tv.setText(data.fencingname);

        // There are three states: isNull blanks both texts, a record without fencingdesc shows the
        // prompt to set an address, and otherwise the address and a size line are shown.
        if(data.isNull){
            holder.address_tv.setText("");
            holder.size_tv.setText("");
        }else{ if (data.fencingdesc == null) {
            holder.address_tv.setText(set_fencing_address);
            holder.size_tv.setText("");
        } else {
            if(data.address==null){
                holder.address_tv.setText("");
            }else {
                holder.address_tv.setText(data.address);
            }
            // Type 1 is shown by diameter, which is twice the stored radius: a radius of 150 reads
            // as the diameter label followed by 300m.
            if (data.fencingtype == 1) {
                holder.size_tv.setText(diameter + data.radius * 2 + "m");
            } else if (data.fencingtype == 2) {
                // Type 2 shows the length label with the width value, then the width label with
                // the height value; these are the values that process in FencingListModelImp
                // rounds to 10 m and caps at 1000. Any other type shows only the polygon label.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(length);
                TextHelpers.appendIntTwo(stringBuilder, data.width, "m", ",\n");
                String text = TextHelpers.appendIntString(stringBuilder.append(width), data.height, "m");
                holder.size_tv.setText(text);
            } else {
                holder.size_tv.setText(polygon);
            }
        }
        }

        // Sets the row width to the screen width less 30 dp, so the width does not come from the
        // parent.
        holder.list_item_view.getLayoutParams().width =
                ScreenUtils.getScreenWidth(context)- DensityUtil.dip2px(context,30.0F);

        // A new wrapper on each bind keeps the clicks tied to the record now shown when a holder
        // is recycled.
        ListenerWrapper listenerWrapper = new ListenerWrapper(data, listener);
        holder.list_item_view.setOnClickListener(listenerWrapper);
        holder.swipe_delete_button.setOnClickListener(listenerWrapper);
    }


    public static class ListenerWrapper implements View.OnClickListener {

        private FencingListResult.Data data;
        private Listener listener;

        public ListenerWrapper(FencingListResult.Data data, Listener listener) {
            this.data = data;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Both views share this handler, so the view id decides the action. The listener is
            // called with no null check, so setListener must be called before any row can be
            // clicked.
            if (view.getId() == R.id.swipe_delete_button) {
                listener.onDelete(data);
            } else {
                listener.onClick(data);
            }


        }
    }

    /**
     * Implemented by the screen that shows the list; both methods receive the record of the row
     * that was tapped.
     */
    public interface Listener {
        void onDelete(FencingListResult.Data data);

        void onClick(FencingListResult.Data data);
    }

    /**
     * The inflated row is passed through SwipeInit.swipeDeleteSupport, and ViewHolder searches the
     * view that call returns for its children.
     */
    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_fencing, parent, false);
        return new ViewHolder(SwipeInit.swipeDeleteSupport(view, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View list_item_view;
        public final View swipe_delete_button;
        public final ImageView state_iv;
        public final TextView name_tv;
        public final TextView address_tv;
        public final TextView size_tv;
        public final SwipeMenuLayout mSwipeMenuLayout;

        /**
         * findViewById gives null for an id the row lacks; bindViewHolder checks for this only on
         * mSwipeMenuLayout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            list_item_view = itemView.findViewById(R.id.list_item_view);
            swipe_delete_button = itemView.findViewById(R.id.swipe_delete_button);
            state_iv = (ImageView) itemView.findViewById(R.id.state_iv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            address_tv = (TextView) itemView.findViewById(R.id.address_tv);
            size_tv = (TextView) itemView.findViewById(R.id.size_tv);
            mSwipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_layout);
        }
    }
}

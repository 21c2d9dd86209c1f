/*
 * Supplies a fixed list of ten relation choices, each a default icon with a localized label, to an
 * AdapterView, and marks the chosen one. The constructor builds the list once through initList.
 * getView recycles rows through a ViewHolder kept in each row's tag. updataList sets the isChecked
 * flags and refreshes. updataList leaves the last entry's flag untouched, and getView never turns
 * on the check icon for that last position.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.WatchRelationInfo;
import com.normezo.kwatchmanager.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class WatchRelationAdapter extends BaseAdapter {
    public Context context;
    /**
     * Order is fixed by initList, and the positions passed to updataList and getView index into it
     * directly.
     */
    public List<WatchRelationInfo> list;


    public WatchRelationAdapter(Context context) {
        this.context = context;
        // The context must already be assigned here, because initList reads string resources
        // through it.
        initList();
    }

    private void initList() {
        list = new ArrayList<WatchRelationInfo>();
        list.add(new WatchRelationInfo(R.drawable.default_icon_dad, context.getResources().getString(R.string.invite_relation_1)));
        list.add(new WatchRelationInfo(R.drawable.default_icon_mom, context.getResources().getString(R.string.invite_relation_2)));
        list.add(new WatchRelationInfo(R.drawable.default_icon_sister, context.getResources().getString(R.string.invite_relation_3)));
        list.add(new WatchRelationInfo(R.drawable.default_icon_grandpa, context.getResources().getString(R.string.invite_relation_4)));
        list.add(new WatchRelationInfo(R.drawable.default_icon_grandma, context.getResources().getString(R.string.invite_relation_5)));
        list.add(new WatchRelationInfo(R.drawable.default_icon_brother, context.getResources().getString(R.string.invite_relation_6)));
        list.add(new WatchRelationInfo(R.drawable.default_icon_grandfather, context.getResources().getString(R.string.invite_relation_7)));
        list.add(new WatchRelationInfo(R.drawable.default_icon_grandmother, context.getResources().getString(R.string.invite_relation_8)));
        list.add(new WatchRelationInfo(R.drawable.default_icon_teacher, context.getResources().getString(R.string.invite_relation_9)));

        list.add(new WatchRelationInfo(R.drawable.default_icon_other, context.getResources().getString(R.string.invite_relation_10)));
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; this stays stable because the list never changes length.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse; a reused view carries its
        // holder in its tag, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_watch_realtion_info, parent, false);
            holder = new ViewHolder();
            holder.relationIcon = convertView.findViewById(R.id.relation_image);
            holder.relationText = convertView.findViewById(R.id.relation_text);
            holder.checkedStatusIcon = convertView.findViewById(R.id.checked_status_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WatchRelationInfo relationInfo = list.get(position);
        GlideUtil.show(holder.relationIcon, relationInfo.iconRes);
        holder.relationText.setText(relationInfo.relation);
        if (relationInfo.isChecked) {
            // For the last position the icon is left as it was, so only the first nine entries can
            // show a check.
            if (position != list.size() - 1) {
                holder.checkedStatusIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.checkedStatusIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void updataList(int position) {
        // The loop stops before the last index; with ten entries i runs from 0 to 8. Passing 9 or
        // any out-of-range position unchecks all of those nine.
        for (int i = 0; i < list.size() - 1; i++) {
            if (i == position) {
                list.get(i).isChecked = true;
            } else {
                list.get(i).isChecked = false;
            }
        }
        this.notifyDataSetChanged();
    }


    /**
     * Holds the three child views of one row so that getView can refill a recycled row without
     * looking them up again.
     */
    public class ViewHolder {
        public ImageView relationIcon;
        public TextView relationText;
        public ImageView checkedStatusIcon;
    }
}

/*
 * Builds one tag row from its layout and fills the icon, the title and the selection check mark
 * from a SleepTagItem.
 */
package com.normezo.sleep.sleepstatefeel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.SleepTagItem;

/**
 * 睡眠习惯、睡眠感受ItemHolder
 */

public final class SleepBehFeelHolder extends RecyclerView.ViewHolder {
    public SleepBehFeelHolder(ViewGroup parent) {
        // The parent provides the layout params, and attachToRoot is false because the
        // RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_beh_feel_layout, parent, false));
    }

    public final void bindItem(SleepTagItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The views are looked up on every bind, with no cached references kept in the holder.
        View view = this.itemView;
        ((ImageView) view.findViewById(R.id.iconIv)).setImageResource(item.iconRes);
        ImageView selectIv = (ImageView) view.findViewById(R.id.selectIv);
        Intrinsics.checkNotNullExpressionValue(selectIv, "selectIv");
        // INVISIBLE keeps the check icon's space, so the row does
        // not shift when the selection toggles.
        selectIv.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
        // titleRes is a string resource ID, resolved through the row's context.
        titleTv.setText(view.getContext().getString(item.titleRes));
    }
}

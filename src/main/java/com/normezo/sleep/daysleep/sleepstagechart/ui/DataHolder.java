/*
 * Binds one OverlayItem into a row inflated from item_sleep_data_overlay: the title text, a
 * background chosen by the item's selected flag, a selected-marker image shown with that same
 * flag, and the item's icon at the start of the title. The holder keeps no fields and finds its
 * views through itemView on each bind.
 */
package com.normezo.sleep.daysleep.sleepstagechart.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CommonUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OverlayItem;

public final class DataHolder extends RecyclerView.ViewHolder {
    public void bind(@Nullable OverlayItem item) {
        // A null item leaves whatever the row showed before.
        if (item != null) {
		    View itemView = this.itemView;
            TextView titleView = (TextView)itemView.findViewById(R.id.titleTv);
            Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");
            titleView.setText(item.title);
            // Both branches set a background, so a recycled row never keeps the other state's
            // background.
            if(item.selected){
                titleView = (TextView)itemView.findViewById(R.id.titleTv);
                Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");
                titleView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.slp_add_info_selected_bg));
            }else {
                titleView = (TextView)itemView.findViewById(R.id.titleTv);
                Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");
                titleView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.slp_add_info_bg));
            }

            ImageView selectedView = (ImageView)itemView.findViewById(R.id.selectedIV);
            Intrinsics.checkNotNullExpressionValue(selectedView, "selectedIV");
            CommonUtilsKt.setVisibleOrGone((View)selectedView, item.selected);
            // The icon is resolved from iconRes on every bind.
            Drawable icon = ContextCompat.getDrawable(itemView.getContext(), item.iconRes);
            if (icon != null) {
                // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are
                // set here to its minimum size; without this the icon could have empty bounds.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            } else {
                icon = null;
            }

            TextView iconTitleView = (TextView)itemView.findViewById(R.id.titleTv);
            // The start side is left in left-to-right layouts and right in right-to-left ones.
            iconTitleView.setCompoundDrawablesRelative(icon, null, null, null);

		}

    }

    /**
     * Inflates with parent for layout parameters but without attaching, since RecyclerView
     * attaches the row itself.
     */
    public DataHolder(@NotNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_data_overlay, parent, false));
        Intrinsics.checkNotNullParameter(parent, "parent");
    }
}

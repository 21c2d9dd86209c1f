/*
 * Binds a SleepTag, which may be null, into a row inflated from item_sleep_tag_layout, setting the
 * title text, text colour, background and text size of its single title view.
 */
package com.normezo.sleep.daysleep.sleepstagechart.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.SleepTag;

public final class SleepTagHolder extends RecyclerView.ViewHolder {
    public void bind(@Nullable SleepTag tag) {
        View itemView = this.itemView;
        TextView titleView = (TextView)itemView.findViewById(R.id.titleTv);
        Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");
        // A null tag clears the text.
        titleView.setText(tag!=null?tag.title:null);
        ((TextView)itemView.findViewById(R.id.titleTv)).setTextColor(
                (tag != null && tag.type==-1) ? ContextCompat.getColor(itemView.getContext(), R.color.color_999999)
                : ((tag!=null && tag.selected) ? ContextCompat.getColor(itemView.getContext(), R.color.white) :ContextCompat.getColor(itemView.getContext(), R.color.sleep_common_text_color))
        );
        titleView = (TextView)itemView.findViewById(R.id.titleTv);
        Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");
	    // The red background follows only the selected flag, so a selected type -1 tag is red as
	    // well.
	    titleView.setBackground((tag!=null && tag.selected) ?  ContextCompat.getDrawable(itemView.getContext(), R.drawable.sleep_main_red_bg): ContextCompat.getDrawable(itemView.getContext(), R.drawable.sleep_main_bg));

        titleView = (TextView)itemView.findViewById(R.id.titleTv);
        Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");
        // setTextSize with a bare float uses sp: 18 for type -1 tags, 13 for all others and for
        // null.
        titleView.setTextSize((tag != null && tag.type==-1) ? 18.0f : 13.0f);
		
    }

    public SleepTagHolder(@NotNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_tag_layout, parent, false));
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

}

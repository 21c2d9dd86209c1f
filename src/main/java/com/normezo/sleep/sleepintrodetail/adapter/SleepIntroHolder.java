/*
 * View holder that finds the intro title and detail TextViews once at construction, so each bind
 * reuses them without another lookup.
 */
package com.normezo.sleep.sleepintrodetail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

public final class SleepIntroHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView detailView;

    public SleepIntroHolder(View itemView) {
        super(itemView);
        // If the inflated layout lacks intro_title or intro_detail, the field is null and the
        // first setText during binding throws.
        TextView title = (TextView) itemView.findViewById(R.id.intro_title);
        titleView = title;
        TextView detail = (TextView) itemView.findViewById(R.id.intro_detail);
        detailView = detail;
    }

    public final TextView getDetailView() {
        return detailView;
    }

    public final TextView getTitleView() {
        return titleView;
    }
}

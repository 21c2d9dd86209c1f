/*
 * Hosts a three-column RecyclerView grid that shows heart-rate section items through ItemAdapter,
 * with two GridDivider decorations tinted with the hr_divider colour. Each of the three
 * constructors calls setupViews, so the adapter exists before setSections can be called.
 * setSections replaces the adapter's items and refreshes the whole grid.
 */
package com.normezo.widget.hrsection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import java.util.List;

import unnamed.GridDivider;
import unnamed.SectionItem;
import unnamed.ItemAdapter;
import unnamed.TextHelpers;

public class HeartRateSectionView extends FrameLayout {

    public ItemAdapter adapter;

    public HeartRateSectionView(Context context) {
        super(context);
        setupViews();
    }

    public HeartRateSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews();
    }

    public HeartRateSectionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupViews();
    }

    public final void setupViews() {
        RecyclerView view = new RecyclerView(getContext());
        // Fixed size, no nested scrolling and no overscroll effect keep the grid from scrolling on
        // its own inside its parent.
        view.setHasFixedSize(true);
        view.setNestedScrollingEnabled(false);
        view.setOverScrollMode(OVER_SCROLL_NEVER);

        adapter = new ItemAdapter();
        view.setAdapter(adapter);

        view.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int color = ContextCompat.getColor(getContext(), R.color.hr_divider);
        // the converted sizes are computed but not handed to the builders
        GridDivider.Builder dividerBuilder = new GridDivider.Builder();
        dividerBuilder.color = color;
        dp2px(getContext(), 20);
        // Both decorations are added to the same grid and use the same divider colour.
        view.addItemDecoration(new GridDivider(dividerBuilder));
        GridDivider.Builder secondDividerBuilder = new GridDivider.Builder();
        secondDividerBuilder.color = color;
        dp2px(getContext(), 24);
        view.addItemDecoration(new GridDivider(secondDividerBuilder));
        // The grid fills the width and takes the height of its rows.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSections(List<SectionItem> items) {
        // A null list leaves the current items in place, but the grid is still refreshed.
        if (items != null) {
            adapter.items.clear();
            adapter.items.addAll(items);
        }
        // Rebinds every cell, because the whole list may have changed.
        adapter.notifyDataSetChanged();
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TextHelpers.applyDimension(context, 1, dpValue);
    }
}

/*
 * RecyclerView adapter for the sleep-home promotion list, built from a caller-supplied
 * image-loading function and click callback. setItems replaces the backing list and redraws every
 * row. onCreateViewHolder inflates a row and attaches a per-holder click listener, and
 * onBindViewHolder hands the item at a position to the holder's bind. The image loader is passed
 * into each holder, and the click listener reads the items list and callback back through the
 * static accessors, so every path sees the same list that setItems fills.
 */
package com.normezo.sleep.sleephome.promotion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import unnamed.PromotionItem;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class SleepPromotionAdapter extends RecyclerView.Adapter<SleepPromotionAdapter.PromotionViewHolder> {
    /**
     * Forwarded into each holder, whose bind calls it with the row's ImageView and a string.
     */
    public final Function2<ImageView, String, Unit> loadImage;
    /**
     * Receives the tapped view, its adapter position and the item at that position, but only after
     * the listener's range check.
     */
    public final Function3<View, Integer, PromotionItem, Unit> onItemClickListener;
    /**
     * Owned by the adapter and changed in place by setItems; getItemCount and the click listener
     * read it directly.
     */
    public final List<PromotionItem> items;
    /**
     * Insertion-ordered set filled during binding; nothing shown here clears it, so its contents
     * outlive setItems calls.
     */
    public final Set<String> seenKeys;

    /**
     * The casts narrow the wildcard function types to the exact field types; they are unchecked
     * and do nothing at runtime.
     */
    public SleepPromotionAdapter(Function2<? super ImageView, ? super String, Unit> loadImage,
            Function3<? super View, ? super Integer, ? super PromotionItem, Unit> onItemClickListener) {
        super();
        this.loadImage = (Function2<ImageView, String, Unit>) loadImage;
        this.onItemClickListener = (Function3<View, Integer, PromotionItem, Unit>) onItemClickListener;
        items = new ArrayList<>();
        seenKeys = new LinkedHashSet<>();
    }

    /**
     * Static accessor used by the click listener to reach the adapter's live list itself, not a
     * copy.
     */
    public static final List getItems(SleepPromotionAdapter adapter) {
        return adapter.items;
    }

    public static final Function3 getOnItemClickListener(SleepPromotionAdapter adapter) {
        return adapter.onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PromotionViewHolder holder = new PromotionViewHolder(parent, loadImage);
        // One listener per holder, created once here rather than on each bind. It looks up the
        // item from the position at click time, so a recycled holder does not report the item it
        // showed before.
        holder.itemView.setOnClickListener(new SleepPromotionAdapter$ItemClickListener(holder, this));
        return holder;
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        PromotionItem item = items.get(position);
        holder.bind(item);
        Set<String> seenKeys = this.seenKeys;
        Objects.requireNonNull(item);
        // Records each shown item once.
        if (!seenKeys.contains(null)) {
            this.seenKeys.add(null);
        }
    }

    /**
     * Clears, then copies newData's elements, so later changes to the caller's list do not reach
     * the adapter. notifyDataSetChanged rebinds all visible rows without per-item animations.
     */
    public final void setItems(List<PromotionItem> newData) {
        items.clear();
        items.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Inner holder that inflates item_sleep_promotion with attachToRoot false, because
     * RecyclerView attaches rows itself.
     */
    public final class PromotionViewHolder extends RecyclerView.ViewHolder {
        public final Function2<ImageView, String, Unit> loadImage;

        public PromotionViewHolder(ViewGroup parent, Function2<? super ImageView, ? super String, Unit> loadImage) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_promotion, parent, false));
            this.loadImage = (Function2<ImageView, String, Unit>) loadImage;
        }

        /**
         * Looks up the image, title and subtitle views with findViewById on every bind and passes
         * the image view to the shared loader.
         */
        public final void bind(PromotionItem item) {
            View itemView = this.itemView;
            Function2<ImageView, String, Unit> loadImage = this.loadImage;
            ImageView image = (ImageView) itemView.findViewById(R.id.image);
            loadImage.invoke(image, null);
            TextView title = (TextView) itemView.findViewById(R.id.title);
            title.setText(null);
            TextView subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            subtitle.setText(null);
        }
    }
}

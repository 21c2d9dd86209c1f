/*
 * Fills rows of a RecyclerView from a list of SleepQuotientParam entries. setItems replaces the
 * backing list and refreshes every row, onCreateViewHolder inflates item_sleep_quotient into a
 * SleepQuotientHolder, and onBindViewHolder copies one entry's texts and drawables into that
 * holder's five text views. An entry with needDetection set hides its value and trend texts and
 * shows a start-detection view instead; a click on that view hands the adapter's context to the
 * entry's navigateToDetect callback. A click anywhere on a row passes the context and the entry to
 * navigateToIntro.
 */
package com.normezo.sleep.daysleep.quotient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SleepQuotientParam;
import kotlin.Unit;

public final class SleepQuotientAdapter extends RecyclerView.Adapter<SleepQuotientHolder> {
    public final Context context;
    /**
     * Owned by the adapter; setItems copies the caller's elements in, so later changes to the
     * caller's list do not reach these rows until setItems is called again.
     */
    public final List<SleepQuotientParam> items = new ArrayList<>();

    public SleepQuotientAdapter(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @NotNull
    @Override
    public SleepQuotientHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_quotient, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SleepQuotientHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NotNull final SleepQuotientHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position is always below items.size() here, because RecyclerView bounds it by
        // getItemCount.
        final SleepQuotientParam item = this.items.get(position);
        holder.getNameView().setText(item.name);
        TextView view = holder.getNameView();
        Drawable nameDrawable = item.nameDrawable;
        // The name drawable goes on the end (right) side; passing null for the other sides clears
        // any drawable a recycled row had there.
        view.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, nameDrawable, (Drawable) null);
        holder.getRefView().setText(item.refInfo);
        view = holder.getRefView();
        // refInfo is read without a null check, so entries must carry a non-null string; an empty
        // string hides the reference view.
        int refLength = item.refInfo.length();
        boolean visible;
        if (refLength > 0) {
            visible = true;
        } else {
            visible = false;
        }

        CommonUtilsKt.setVisibleOrGone(view, visible);
        holder.getValueView().setText(item.valueWithUnit);
        // A trendDrawableRes of 0 puts no drawable beside the value.
        holder.getValueView().setCompoundDrawablesWithIntrinsicBounds(0, 0, item.trendDrawableRes, 0);
        holder.getTrendView().setText(item.trendInfo);
        view = holder.getValueView();
        // XOR with true negates the flag, so the value is shown only when no detection is needed.
        visible = true ^ item.needDetection;
        CommonUtilsKt.setVisibleOrGone(view, visible);
        view = holder.getTrendView();
        boolean trendVisible;
        // The trend is shown only when detection is not needed and trendInfo is non-empty; for
        // example needDetection false with trendInfo "" hides it, and so does needDetection true
        // whatever the text.
        if (!item.needDetection) {
            String trendInfo = item.trendInfo;
            if (trendInfo == null || trendInfo.length() == 0) {
                trendVisible = false;
            } else {
                trendVisible = true;
            }
        } else {
            trendVisible = false;
        }

        CommonUtilsKt.setVisibleOrGone(view, trendVisible);
        // The start-detection view is shown exactly when needDetection is true, the opposite of
        // the value view.
        CommonUtilsKt.setVisibleOrGone(holder.getStartDetectionView(), item.needDetection);
        if (item.needDetection) {
            view = holder.getStartDetectionView();
            final long clickInterval = 800L;
            Function1 actionListener;
            // Each listener captures the bound entry, so a click always refers to the entry of the
            // latest bind.
            actionListener = new SleepQuotientAdapter.ActionClickListener(item);
            CommonUtilsKt.setSmartClickListener(view, clickInterval, (actionListener));
        }

        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Set on every bind, replacing the listener a recycled row had, so a row click always
        // reports the current entry.
        CommonUtilsKt.setSmartClickListener(itemView, 800L, new SleepQuotientAdapter.ItemClickListener(item));
    }

    public final void setItems(@NotNull List<SleepQuotientParam> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items.clear();
									    this.items.addAll(list);
        // Rebinds every visible row, since no finer change notification is given.
        this.notifyDataSetChanged();
    }


    /**
     * Kotlin Function1 wrapper passed to setSmartClickListener; invoke casts its argument to View,
     * runs onClick and returns Unit.
     */
    final class ActionClickListener extends Lambda implements Function1 {
        public void onClick(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");

            // A null navigateToDetect makes the click do nothing.
            Function1 listener  = item.navigateToDetect;
            if(listener!=null){
			    listener.invoke(SleepQuotientAdapter.this.getContext());
            }

        }

        private final SleepQuotientParam item;

        ActionClickListener(SleepQuotientParam item) {
            super(1);
            this.item = item;
        }

        @Override
        public  Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same shape as ActionClickListener, but it calls the two-argument navigateToIntro with the
     * context and the bound entry.
     */
    final class ItemClickListener extends Lambda implements Function1 {
        public void onClick(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Function2 listener  =item.navigateToIntro;
			if( listener!=null){
                listener.invoke( SleepQuotientAdapter.this.getContext(),this.item);
            }

        }

        private final SleepQuotientParam item;

        ItemClickListener(SleepQuotientParam item) {
            super(1);
            this.item = item;
        }

        @Override
        public  Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
    }
}

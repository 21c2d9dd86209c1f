/*
 * Shows a list of tag items in rows built by SleepBehFeelHolder, and keeps a lazily created list
 * of selected item values in step with each item's selected flag. A row click removes the item's
 * value if it is already selected. Otherwise a "sleep_feel" item replaces the whole selection, so
 * only one can be chosen, and any other type is appended, so several can be chosen. After each
 * change the listener, if one is set, receives the adapter's live selection list. Callers can set
 * the selection from outside with selectItem or updateSelection. Both rewrite every item's flag
 * and redraw all rows.
 */
package com.normezo.sleep.sleepstatefeel.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import unnamed.SleepTagItem;

/**
 * 睡眠习惯、睡眠感受适配器
 */

public final class SleepBehFeelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the single property reference that getSelectedList reads; reading it there does not
     * affect the list returned.
     */
    public static final KProperty[] selectedListProperties;
    /**
     * Filled on first access by SelectedListFactory, so each adapter gets its own empty list, and
     * every later access returns that same list.
     */
    public final Lazy selectedList;
    public SelectionListener listener;
    /**
     * Kept as the caller's list itself, so the selected flags written here change the caller's
     * item objects.
     */
    public final List<SleepTagItem> dataItems;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SleepBehFeelAdapter.class), "mSelectedList", "getMSelectedList()Ljava/util/ArrayList;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = property;
        selectedListProperties = properties;
    }

    public interface SelectionListener {
        void onSelectionChanged(ArrayList<String> arrayList);
    }

    public SleepBehFeelAdapter(List<SleepTagItem> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.dataItems = dataList;
        this.selectedList = LazyKt.lazy(SelectedListFactory.INSTANCE);
    }

    public static final SelectionListener access$getListener$p(SleepBehFeelAdapter target) {
        return target.listener;
    }

    public static final ArrayList access$getSelectedList(SleepBehFeelAdapter target) {
        return target.getSelectedList();
    }

    @Override
    public int getItemCount() {
        return this.dataItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (!(holder instanceof SleepBehFeelHolder)) {
            return;
        }
        // The click handler captures this item and this position, so a click acts on the row as it
        // was last bound.
        final SleepTagItem item = this.dataItems.get(position);
        ((SleepBehFeelHolder) holder).bindItem(item);
        // The handler is replaced on every bind, so a recycled row view never keeps a handler for
        // an earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Deselecting works the same for both types; only this row's flag changed, so only
                // this row is refreshed.
                if (SleepBehFeelAdapter.access$getSelectedList(SleepBehFeelAdapter.this).contains(item.value)) {
                    SleepBehFeelAdapter.access$getSelectedList(SleepBehFeelAdapter.this).remove(item.value);
                    item.selected = false;
                    SleepBehFeelAdapter.this.notifyItemChanged(position);
                    SelectionListener selectionListener = SleepBehFeelAdapter.access$getListener$p(SleepBehFeelAdapter.this);
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(SleepBehFeelAdapter.access$getSelectedList(SleepBehFeelAdapter.this));
                    }
                    return;
                }
                // A "sleep_feel" item goes through selectItem, which clears any earlier choice and
                // refreshes all rows; other types are added beside the current ones.
                if (Intrinsics.areEqual(item.type, "sleep_feel")) {
                    SleepBehFeelAdapter.this.selectItem(item.value);
                } else {
                    SleepBehFeelAdapter.access$getSelectedList(SleepBehFeelAdapter.this).add(item.value);
                    item.selected = true;
                    SleepBehFeelAdapter.this.notifyDataSetChanged();
                }
                // The listener gets the adapter's own list rather than a copy, so later clicks
                // change what it holds.
                SelectionListener selectionListener2 = SleepBehFeelAdapter.access$getListener$p(SleepBehFeelAdapter.this);
                if (selectionListener2 != null) {
                    selectionListener2.onSelectionChanged(SleepBehFeelAdapter.access$getSelectedList(SleepBehFeelAdapter.this));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new SleepBehFeelHolder(parent);
    }

    public final void setListener(SelectionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Clears the selection and makes value the only entry, using "0" in its place when value is
     * null. Each item is then compared with the original argument, so with values "a" and "b" and
     * an argument of "b", only "b" is flagged.
     */
    public final void selectItem(String value) {
        ArrayList<String> selectedList = getSelectedList();
        selectedList.clear();
        selectedList.add(value != null ? value : "0");
        int dataSize = this.dataItems.size();
        for (int i = 0; i < dataSize; i++) {
            this.dataItems.get(i).selected = Intrinsics.areEqual(this.dataItems.get(i).value, value);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with selectedItems, or empties it when selectedItems is null. Each
     * item is then flagged only if its value appears in the new list.
     */
    public final void updateSelection(ArrayList<String> selectedItems) {
        ArrayList<String> selectedList = getSelectedList();
        selectedList.clear();
        if (selectedItems != null) {
            selectedList.addAll(selectedItems);
        }
        int dataSize = this.dataItems.size();
        for (int i = 0; i < dataSize; i++) {
            this.dataItems.get(i).selected = getSelectedList().contains(this.dataItems.get(i).value);
        }
        notifyDataSetChanged();
    }

    /**
     * Every call returns the same list object, which the click handler and both setters change in
     * place.
     */
    public final ArrayList<String> getSelectedList() {
        Lazy lazy = this.selectedList;
        KProperty kProperty = selectedListProperties[0];
        return (ArrayList) lazy.getValue();
    }

    /**
     * Supplies the lazy selection list with a new empty ArrayList.
     */
    public static final class SelectedListFactory extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {
        public static final SelectedListFactory INSTANCE = new SelectedListFactory();

        public SelectedListFactory() {
            super(0);
        }

        @Override
        public final ArrayList<String> invoke() {
            return new ArrayList<>();
        }
    }
}

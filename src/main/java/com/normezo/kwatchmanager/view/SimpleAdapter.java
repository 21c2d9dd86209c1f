package com.normezo.kwatchmanager.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items: subclasses make the row holders and bind one item to
 * one row.
 */
public abstract class SimpleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final LayoutInflater inflater;
    protected List<T> list = new ArrayList<>();

    public SimpleAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public SimpleAdapter(LayoutInflater inflater, List<T> data) {
        this(inflater);
        setData(data);
    }

    public abstract VH createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void bindViewHolder(T data, VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindViewHolder(list.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<T> getData() {
        return list;
    }

    /** Shows the given items; null shows none. */
    public void setData(List<T> data) {
        this.list = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Redraws the row of an item that is in the list. */
    public void update(T item) {
        int index = list.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }
}

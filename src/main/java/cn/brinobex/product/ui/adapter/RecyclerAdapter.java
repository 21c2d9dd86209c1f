package cn.brinobex.product.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import unnamed.OnItemClickListener;

/**
 * A list adapter over one data list: a subclass makes the holder of a row and binds one item to
 * it. A click on a row goes to the item click listener with the row's position.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    public List<T> list;
    public LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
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
        holder.onItemClickListener = onItemClickListener;
        bindViewHolder(list.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /** Shows the given rows in place of the old ones. */
    public void updateList(List<T> list) {
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Redraws the row that shows the given item, if the list holds it. */
    public void update(T data) {
        int index = list.indexOf(data);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public OnItemClickListener onItemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }

        public OnItemClickListener getOnItemClickListener() {
            return onItemClickListener;
        }
    }
}
